// Stand-in for Minecraft's FollowOwnerGoal (the host, not served here): a tame animal not sitting follows its owner when far.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private LivingEntity owner;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        this.owner = tamable.m_142480_();
        return owner != null && !tamable.m_21827_() && tamable.m_20280_(owner) >= startDistance * startDistance;
    }

    @Override
    public boolean m_8045_() {
        return !tamable.m_21827_() && tamable.m_20280_(owner) > stopDistance * stopDistance;
    }

    @Override
    public void m_8037_() {
        // This stub only paths toward the owner and ignores canFly, whereas Minecraft teleports
        // beside an owner 12 or more blocks away.
        tamable.m_21573_().m_5624_(owner, speedModifier);
    }

    @Override
    public void m_8041_() {
        tamable.m_21573_().m_26573_();
    }
}
