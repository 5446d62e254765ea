// Stand-in for Minecraft's DoorInteractGoal (the host, not served here): the stand-in's levels hold no doors, so it never finds one.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public abstract class DoorInteractGoal extends Goal {
    protected Mob f_25189_;

    protected DoorInteractGoal(Mob mob) {
        this.f_25189_ = mob;
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
