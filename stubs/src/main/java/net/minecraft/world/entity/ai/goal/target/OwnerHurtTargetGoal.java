// Stand-in for Minecraft's OwnerHurtTargetGoal (the host, not served here): a tame animal not ordered to sit targets what its owner last hurt.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtTargetGoal extends Goal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerLastHurt;
    /** The owner's victim already taken, so the same hit isn't answered twice. */
    private LivingEntity taken;

    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        this.tameAnimal = tameAnimal;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = tameAnimal.m_142480_();
        if (!tameAnimal.m_21824_() || tameAnimal.m_21827_() || owner == null) return false;
        this.ownerLastHurt = owner.m_21214_();
        return ownerLastHurt != null && ownerLastHurt != taken && ownerLastHurt.m_6084_() && ownerLastHurt != tameAnimal;
    }

    @Override
    public void m_8056_() {
        tameAnimal.m_6710_(ownerLastHurt);
        this.taken = ownerLastHurt;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = tameAnimal.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8041_() {
        tameAnimal.m_6710_(null);
    }
}
