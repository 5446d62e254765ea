// Stand-in for Minecraft's PathNavigation (the host, not served here): a record of where a mob was sent; it walks straight there.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected NodeEvaluator f_26508_;
    @Nullable
    private Vec3 destination;
    private double speedModifier;

    protected PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
        m_5532_(16);
    }

    protected abstract PathFinder m_5532_(int maxVisitedNodes);

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.destination = new Vec3(x, y, z);
        this.speedModifier = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    @Nullable
    public Vec3 getDestination() {
        return destination;
    }

    public double getSpeedModifier() {
        return speedModifier;
    }

    public boolean m_26571_() {
        return destination == null;
    }

    public void m_26573_() {
        this.destination = null;
    }

    /** Arrives once the mob stands within a block of the destination. */
    public void m_7638_() {
        if (destination != null && f_26494_.m_20182_().m_82557_(destination) < 1.0D) {
            destination = null;
        }
    }
}
