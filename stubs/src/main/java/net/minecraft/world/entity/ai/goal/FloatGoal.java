// Stand-in for Minecraft's FloatGoal (the host, not served here): keeps a mob afloat while it is in water.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_20069_();
    }

    @Override
    public void m_8037_() {
        mob.m_20334_(mob.m_20184_().f_82479_, 0.04D, mob.m_20184_().f_82481_);
    }
}
