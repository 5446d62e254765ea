// Stand-in for Minecraft's OwnerHurtByTargetGoal (the host, not served here): a tame animal targets what hurt its owner.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private int timestamp;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal);
        this.tameAnimal = tameAnimal;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = tameAnimal.m_21824_() && !tameAnimal.m_21827_() ? tameAnimal.m_142480_() : null;
        if (owner == null || owner.m_21188_() == null) return false;
        this.f_26137_ = owner.m_21188_();
        // Skips Minecraft's checks that the attacker may be targeted and that the animal wants to
        // attack it.
        return owner.m_21213_() != timestamp;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26137_);
        LivingEntity owner = tameAnimal.m_142480_();
        if (owner != null) this.timestamp = owner.m_21213_();
    }
}
