// Stand-in for Minecraft's TooltipFlag (the host, not served here).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag.Default f_42018_ = Default.NORMAL;

    boolean m_7050_();

    enum Default implements TooltipFlag {
        NORMAL, ADVANCED;

        @Override
        public boolean m_7050_() {
            return this == ADVANCED;
        }
    }
}
