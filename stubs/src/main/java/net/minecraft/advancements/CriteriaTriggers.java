// Stand-in for Minecraft's CriteriaTriggers (the host, not served here): advancement triggers, recorded only.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class CriteriaTriggers {
    public static final ConsumeItemTrigger f_10592_ = new ConsumeItemTrigger();

    public static class ConsumeItemTrigger {
        public final List<ItemStack> triggered = new ArrayList<>();

        public void m_23682_(ServerPlayer player, ItemStack stack) {
            triggered.add(stack);
        }
    }
}
