// Stand-in for Minecraft's Entity (the host, not served here): plain, only what the mod uses.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    public Level f_19853_;
    protected final Random f_19796_ = new Random();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_142049_() {
        return id;
    }

    public Level m_183503_() {
        return f_19853_;
    }

    public void m_8119_() {
    }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public BlockPos m_142538_() {
        return new BlockPos(m_20185_(), m_20186_(), m_20189_());
    }

    public float m_20192_() {
        return type.m_20679_() * 0.85F;
    }

    /** The block position at eye height. */
    public BlockPos m_146901_() {
        return new BlockPos(m_20185_(), m_20186_() + m_20192_(), m_20189_());
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Direction m_6350_() {
        return Direction.m_122364_(m_146908_());
    }

    public void m_146859_(GameEvent event, BlockPos pos) {
        f_19853_.m_142346_(this, event, pos);
    }

    public boolean m_146910_() {
        return removed;
    }

    public void m_146870_() {
        this.removed = true;
        f_19853_.removeEntity(this);
    }

    public boolean m_6084_() {
        return !removed;
    }
}
