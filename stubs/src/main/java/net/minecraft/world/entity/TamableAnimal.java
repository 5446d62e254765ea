// Stand-in for Minecraft's TamableAnimal (the host, not served here): owner, tame, ordered to sit and sitting pose.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private boolean tame;
    private boolean inSittingPose;
    private boolean orderedToSit;
    @Nullable
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() {
        return tame;
    }

    public void m_7105_(boolean tame) {
        this.tame = tame;
    }

    public void m_21828_(Player player) {
        m_7105_(true);
        m_21816_(player.m_142081_());
    }

    @Nullable
    public UUID m_21805_() {
        return ownerUUID;
    }

    public void m_21816_(@Nullable UUID uuid) {
        this.ownerUUID = uuid;
    }

    /**
     * This stub accepts any living entity carrying the owner's UUID, whereas Minecraft's
     * TamableAnimal looks the UUID up among players only.
     */
    @Nullable
    public LivingEntity m_142480_() {
        return ownerUUID == null ? null : f_19853_.getEntities().stream()
                .filter(e -> e instanceof LivingEntity && ownerUUID.equals(e.m_142081_()))
                .map(e -> (LivingEntity) e).findFirst().orElse(null);
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity == m_142480_();
    }

    /** A tame animal sides with its owner, and with whoever its owner sides with. */
    @Override
    public boolean m_7307_(Entity other) {
        LivingEntity owner = m_21824_() ? m_142480_() : null;
        if (owner != null) return other == owner || owner.m_7307_(other);
        return super.m_7307_(other);
    }

    public boolean m_21827_() {
        return orderedToSit;
    }

    public void m_21839_(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    public boolean m_21825_() {
        return inSittingPose;
    }

    public void m_21837_(boolean inSittingPose) {
        this.inSittingPose = inSittingPose;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            m_21816_(tag.m_128342_("Owner"));
            m_7105_(true);
        }
        this.orderedToSit = tag.m_128471_("Sitting");
        m_21837_(orderedToSit);
    }
}
