// Stand-in for Minecraft's BreedGoal (the host, not served here): an animal in love finds a partner nearby and, after a while together, they breed.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal f_25113_;
    private final double speedModifier;
    @Nullable
    protected Animal f_25115_;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this.f_25113_ = animal;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!f_25113_.m_27593_()) return false;
        this.f_25115_ = f_25113_.f_19853_.getEntities().stream()
                .filter(e -> e instanceof Animal a && f_25113_.m_20280_(a) < 64.0D && f_25113_.m_7848_(a))
                .map(e -> (Animal) e).min(Comparator.comparingDouble(f_25113_::m_20280_)).orElse(null);
        return f_25115_ != null;
    }

    @Override
    public boolean m_8045_() {
        return f_25115_.m_6084_() && f_25115_.m_27593_() && loveTime < 60;
    }

    @Override
    public void m_8041_() {
        this.f_25115_ = null;
        this.loveTime = 0;
    }

    @Override
    public void m_8037_() {
        // This stub only walks to the partner, whereas Minecraft's BreedGoal also turns the head
        // toward it each tick.
        f_25113_.m_21573_().m_5624_(f_25115_, speedModifier);
        ++this.loveTime;
        if (loveTime >= 60 && f_25113_.m_20280_(f_25115_) < 9.0D) {
            f_25113_.m_27563_((ServerLevel) f_25113_.f_19853_, f_25115_);
        }
    }
}
