// Stand-in for Minecraft's TemptGoal (the host, not served here): follows a nearby player holding the food.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    protected final PathfinderMob f_25924_;
    private final double speedModifier;
    private final Ingredient items;
    @Nullable
    protected Player f_25925_;

    /**
     * canScare is ignored here; in Minecraft it ends the goal when the player moves or turns
     * sharply.
     */
    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.f_25924_ = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        this.f_25925_ = f_25924_.f_19853_.getEntities().stream()
                .filter(e -> e instanceof Player).map(e -> (Player) e)
                .filter(p -> f_25924_.m_20280_(p) < 100.0D && (items.test(p.m_21205_()) || items.test(p.m_21206_())))
                .min(Comparator.comparingDouble(f_25924_::m_20280_)).orElse(null);
        return f_25925_ != null;
    }

    @Override
    public void m_8037_() {
        if (f_25924_.m_20280_(f_25925_) < 6.25D) f_25924_.m_21573_().m_26573_();
        else f_25924_.m_21573_().m_5624_(f_25925_, speedModifier);
    }

    @Override
    public void m_8041_() {
        // No cooldown in this stub; Minecraft waits 100 ticks before the goal can start again.
        this.f_25925_ = null;
        f_25924_.m_21573_().m_26573_();
    }
}
