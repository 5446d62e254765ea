// Stand-in for Minecraft's OwnerHurtTargetGoal (the host, not served here): a tame animal targets what its owner hurt.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity lastTarget;

    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal);
        this.tameAnimal = tameAnimal;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = tameAnimal.m_21824_() && !tameAnimal.m_21827_() ? tameAnimal.m_142480_() : null;
        // Compares by last target, so the owner hitting the same mob again does nothing; Minecraft
        // compares hit timestamps.
        if (owner == null || owner.m_21214_() == null || owner.m_21214_() == lastTarget) return false;
        this.f_26137_ = owner.m_21214_();
        return true;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26137_);
        this.lastTarget = f_26137_;
    }
}
