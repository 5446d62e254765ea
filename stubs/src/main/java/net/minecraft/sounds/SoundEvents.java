// Stand-in for Minecraft's SoundEvents (the host, not served here): one distinct object per field the mod names, registered under minecraft:<field name> unless the mod makes the vanilla id plain.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent f_11689_ = register("f_11689_");
    public static final SoundEvent f_11701_ = register("f_11701_");
    public static final SoundEvent f_11750_ = register("f_11750_");
    public static final SoundEvent f_11754_ = register("f_11754_");
    public static final SoundEvent f_11789_ = register("f_11789_");
    public static final SoundEvent f_11799_ = register("f_11799_");
    public static final SoundEvent f_11815_ = register("f_11815_");
    public static final SoundEvent f_11830_ = register("f_11830_");
    public static final SoundEvent f_11853_ = register("f_11853_");
    public static final SoundEvent f_11861_ = register("f_11861_");
    public static final SoundEvent f_11878_ = register("f_11878_");
    public static final SoundEvent f_11890_ = register("f_11890_");
    public static final SoundEvent f_11894_ = register("f_11894_");
    public static final SoundEvent f_11911_ = register("f_11911_");
    public static final SoundEvent f_11919_ = register("f_11919_");
    public static final SoundEvent f_11956_ = register("f_11956_");
    public static final SoundEvent f_11971_ = register("f_11971_");
    public static final SoundEvent f_11973_ = register("f_11973_");
    public static final SoundEvent f_11974_ = register("f_11974_");
    public static final SoundEvent f_11999_ = register("f_11999_");
    public static final SoundEvent f_12034_ = register("f_12034_");
    public static final SoundEvent f_12043_ = register("f_12043_");
    public static final SoundEvent f_12048_ = register("f_12048_");
    public static final SoundEvent f_12078_ = register("f_12078_");
    public static final SoundEvent f_12112_ = register("f_12112_");
    public static final SoundEvent f_12184_ = register("f_12184_");
    public static final SoundEvent f_12188_ = register("f_12188_");
    public static final SoundEvent f_12189_ = register("f_12189_");
    public static final SoundEvent f_12192_ = register("f_12192_");
    public static final SoundEvent f_12227_ = register("f_12227_");
    public static final SoundEvent f_12229_ = register("f_12229_");
    public static final SoundEvent f_12231_ = register("f_12231_");
    public static final SoundEvent f_12233_ = register("f_12233_");
    public static final SoundEvent f_12239_ = register("f_12239_");
    public static final SoundEvent f_12247_ = register("f_12247_");
    public static final SoundEvent f_12284_ = register("f_12284_");
    public static final SoundEvent f_12285_ = register("f_12285_");
    public static final SoundEvent f_12307_ = register("f_12307_");
    public static final SoundEvent f_12341_ = register("f_12341_");
    public static final SoundEvent f_12356_ = register("f_12356_");
    public static final SoundEvent f_12363_ = register("f_12363_");
    public static final SoundEvent f_12384_ = register("f_12384_");
    public static final SoundEvent f_12407_ = register("f_12407_");
    public static final SoundEvent f_12419_ = register("f_12419_");
    public static final SoundEvent f_12423_ = register("f_12423_");
    public static final SoundEvent f_12432_ = register("f_12432_");
    public static final SoundEvent f_12451_ = register("f_12451_");
    public static final SoundEvent f_12499_ = register("f_12499_");
    public static final SoundEvent f_12503_ = register("f_12503_");
    public static final SoundEvent f_12530_ = register("f_12530_");
    public static final SoundEvent f_12548_ = register("f_12548_");
    public static final SoundEvent f_12554_ = register("f_12554_");
    public static final SoundEvent f_12559_ = register("f_12559_");
    public static final SoundEvent f_12576_ = register("f_12576_");
    public static final SoundEvent f_12592_ = register("f_12592_");
    public static final SoundEvent f_12598_ = register("f_12598_");
    public static final SoundEvent f_12615_ = register("f_12615_");
    public static final SoundEvent f_12624_ = register("f_12624_");

    /**
     * These sounds reach the registry only when this class first loads, whereas the game registers
     * all its sounds at startup.
     */
    private static SoundEvent register(String id) {
        SoundEvent sound = new SoundEvent(new ResourceLocation(id));
        ForgeRegistries.SOUND_EVENTS.register(new ResourceLocation(id), sound);
        return sound;
    }
}
