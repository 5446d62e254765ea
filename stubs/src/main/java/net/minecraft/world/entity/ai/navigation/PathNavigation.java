// Stand-in for Minecraft's PathNavigation (the host, not served here): a record of where a mob was sent; the stand-in follows no paths.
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
    private boolean inProgress;

    protected PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
        m_5532_(16);
    }

    protected abstract PathFinder m_5532_(int maxVisitedNodes);

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.destination = new Vec3(x, y, z);
        this.speedModifier = speed;
        this.inProgress = true;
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
        return !inProgress;
    }

    public void m_26573_() {
        this.inProgress = false;
    }

    /** One tick: with no paths to follow, a trip is over once it has been recorded. */
    public void m_7638_() {
        this.inProgress = false;
    }
}
