// Stand-in for Minecraft's OwnerHurtByTargetGoal (the host, not served here): a tame animal not ordered to sit targets whoever hurt its owner.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtByTargetGoal extends Goal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerLastHurtBy;
    private int timestamp;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        this.tameAnimal = tameAnimal;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = tameAnimal.m_142480_();
        if (!tameAnimal.m_21824_() || tameAnimal.m_21827_() || owner == null) return false;
        this.ownerLastHurtBy = owner.m_21188_();
        return ownerLastHurtBy != null && ownerLastHurtBy.m_6084_() && owner.m_21213_() != timestamp;
    }

    @Override
    public void m_8056_() {
        tameAnimal.m_6710_(ownerLastHurtBy);
        this.timestamp = tameAnimal.m_142480_().m_21213_();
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
