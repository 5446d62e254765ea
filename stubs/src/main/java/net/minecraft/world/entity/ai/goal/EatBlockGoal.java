// Stand-in for Minecraft's EatBlockGoal (the host, not served here): grazing on grass; the stand-in's levels grow no grass, so it never starts.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class EatBlockGoal extends Goal {
    public EatBlockGoal(Mob mob) {
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
