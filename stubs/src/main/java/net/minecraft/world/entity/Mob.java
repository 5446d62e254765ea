// Stand-in for Minecraft's Mob (the host, not served here): goal selectors ticked as the host ticks them, target, navigation and spawning.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected PathNavigation f_21344_;
    @Nullable
    private LivingEntity target;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = m_6037_(level);
        m_7910_((float) m_21133_(Attributes.f_22279_));
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22266_(Attributes.f_22277_).m_22266_(Attributes.f_22281_);
    }

    @Nullable
    protected net.minecraft.sounds.SoundEvent m_7515_() {
        return null;
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public boolean m_5912_() {
        return aggressive;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    /** Whether the mob is running; the stand-in's mobs never sprint. */
    public boolean m_20142_() {
        return false;
    }

    /**
     * Returns the group data untouched in this stub, whereas Minecraft's Mob also adds a random
     * follow-range bonus and picks handedness here.
     */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        return groupData;
    }

    /**
     * This stub only swings and deals the attack damage attribute, whereas Minecraft's Mob also
     * adds enchantment bonuses, knockback and fire aspect and records the last hurt mob.
     */
    public boolean m_7327_(Entity target) {
        m_6674_(net.minecraft.world.InteractionHand.MAIN_HAND);
        return target.m_6469_(DamageSource.m_19370_(this), (float) m_21133_(Attributes.f_22281_));
    }

    /** The host's AI step: targets first, then the other goals, then travel. */
    @Override
    public void m_8107_() {
        if (!f_19853_.f_46443_) {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
            f_21344_.m_7638_();
        }
        super.m_8107_();
    }
}
