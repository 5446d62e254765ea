// Stand-in for Minecraft's PotionUtils (the host, not served here): the custom effects a stack's tag holds.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        List<MobEffectInstance> effects = new ArrayList<>();
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            ListTag list = tag.m_128437_("CustomPotionEffects", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                MobEffectInstance effect = MobEffectInstance.m_19560_(list.m_128728_(i));
                if (effect != null) effects.add(effect);
            }
        }
        return effects;
    }

    public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
        // In this stub the list replaces any already in the tag and is written even when empty;
        // the game appends to the old list and leaves the stack alone when given no effects.
        ListTag list = new ListTag();
        effects.forEach(e -> list.add(e.m_19555_(new CompoundTag())));
        stack.m_41784_().m_128365_("CustomPotionEffects", list);
        return stack;
    }
}
