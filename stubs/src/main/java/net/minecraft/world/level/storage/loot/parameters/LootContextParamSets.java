// Stand-in for Minecraft's LootContextParamSets (the host, not served here): plain, only the sets the mod names.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    /** Block loot: what a broken block drops. */
    public static final LootContextParamSet f_81421_ = new LootContextParamSet(new ResourceLocation("block"));
}
