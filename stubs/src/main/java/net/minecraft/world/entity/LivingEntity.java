// Stand-in for Minecraft's LivingEntity (the host, not served here): health and attributes, damage and death with drops, effects, hands, item use and travel.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;
    /** Set by a swing; the animation code reads and clears it. */
    public boolean f_20911_;
    /** Movement input: strafe, up, forward. */
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public float f_20883_;
    public float f_20885_;
    public float f_20887_ = 0.02F;
    protected boolean f_20899_;
    private float speed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        supplier.values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(attribute, value)));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
    }

    /** Restores the attributes' base values first, so a subclass's m_7378_ reads the rest after them. */
    @Override
    protected void m_7378_(CompoundTag tag) {
        CompoundTag bases = tag.m_128469_("Attributes");
        attributes.forEach((attribute, instance) -> {
            if (bases.m_128441_(attribute.toString())) instance.m_22100_(bases.m_128459_(attribute.toString()));
        });
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }

    /** Saves the attributes' base values (not their transient modifiers), then the health. */
    @Override
    protected void m_7380_(CompoundTag tag) {
        CompoundTag bases = new CompoundTag();
        attributes.forEach((attribute, instance) -> bases.m_128347_(attribute.toString(), instance.m_22115_()));
        tag.m_128365_("Attributes", bases);
        tag.m_128350_("Health", health);
    }

    public Random m_21187_() {
        return f_19796_;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount);
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    public boolean m_6162_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (f_19853_.f_46443_ || m_21224_()) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            this.lastHurtByMob = attacker;
            this.lastHurtByMobTimestamp = f_19797_ + 1;
            attacker.lastHurtMob = this;
        }
        // The full amount is taken at once, whereas Minecraft also applies armor and resistance
        // and ignores hits during the brief invulnerability after one.
        m_21153_(m_21223_() - amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    @Nullable
    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    /** Dies: drops what it carries, then leaves the level. */
    public void m_6667_(DamageSource source) {
        if (dead) return;
        this.dead = true;
        if (!f_19853_.f_46443_) m_5907_();
        // The entity leaves the level at once, whereas Minecraft keeps a dead entity for its death
        // animation and removes it about a second later.
        m_146870_();
    }

    protected void m_5907_() {
    }

    @javax.annotation.Nullable
    protected net.minecraft.sounds.SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @javax.annotation.Nullable
    protected net.minecraft.sounds.SoundEvent m_5592_() {
        return null;
    }

    public float m_6100_() {
        return 1.0F;
    }

    public boolean m_6040_() {
        return false;
    }

    /** Whether this can be attacked at all. */
    public boolean m_5789_() {
        return true;
    }

    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_();
    }

    public boolean m_147207_(MobEffectInstance effect, @javax.annotation.Nullable Entity source) {
        return m_7292_(effect);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Any instance of the same effect is replaced, whereas Minecraft merges a new instance
        // into the existing one and keeps the stronger or longer.
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) setMainHandItem(stack);
        else offHand = stack;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offHand;
    }

    protected void setMainHandItem(ItemStack stack) {
        this.mainHand = stack;
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public void m_6674_(InteractionHand hand) {
        // Only the flag is raised, whereas Minecraft also records the arm and swing time and tells
        // nearby clients.
        this.f_20911_ = true;
    }

    /** Told that the item in the hand broke. */
    public void m_21190_(InteractionHand hand) {
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            this.f_20935_ = stack;
            this.f_20936_ = stack.m_41720_().m_8105_(stack);
            this.usedHand = hand;
        }
    }

    public boolean m_6117_() {
        return !f_20935_.m_41619_();
    }

    public ItemStack m_21211_() {
        return f_20935_;
    }

    public int m_21212_() {
        return f_20936_;
    }

    /** Finishes using the item: the item's result goes back into the hand. */
    protected void m_8095_() {
        ItemStack result = f_20935_.m_41720_().m_5922_(f_20935_, f_19853_, this);
        m_21008_(usedHand, result);
        this.f_20935_ = ItemStack.f_41583_;
        this.f_20936_ = 0;
    }

    public ItemStack m_5584_(Level level, ItemStack food) {
        FoodProperties properties = food.getFoodProperties(this);
        if (properties != null) {
            for (var effect : properties.m_38749_()) {
                if (!level.f_46443_ && level.f_46441_.nextFloat() < effect.getSecond()) {
                    m_7292_(new MobEffectInstance(effect.getFirst()));
                }
            }
        }
        if (!(this instanceof Player player && player.m_150110_().f_35937_)) {
            food.m_41774_(1);
        }
        return food;
    }

    public ImmutableList<Pose> m_7431_() {
        return ImmutableList.of(Pose.STANDING);
    }

    /** The box this entity would take in a pose, around the origin. */
    public AABB m_21270_(Pose pose) {
        double half = m_20205_() / 2.0D;
        return new AABB(-half, 0.0D, -half, half, m_20206_(), half);
    }

    public float m_6113_() {
        return speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    /** Moves by the input (strafe, up, forward) turned by the yaw, at this entity's speed. */
    public void m_7023_(Vec3 input) {
        float moveSpeed = m_6113_();
        double sin = Math.sin(Math.toRadians(m_146908_()));
        double cos = Math.cos(Math.toRadians(m_146908_()));
        // Motion is set straight from the input with no gravity, friction or drag, unlike
        // Minecraft's travel.
        Vec3 motion = new Vec3((input.f_82479_ * cos - input.f_82481_ * sin) * moveSpeed, input.f_82480_ * moveSpeed,
                (input.f_82481_ * cos + input.f_82479_ * sin) * moveSpeed);
        m_20256_(motion);
        m_6478_(MoverType.SELF, motion);
    }

    /** Limb swing for the renderer; the stand-in draws no limbs. */
    public void m_21043_(LivingEntity entity, boolean flying) {
    }

    /** Looks for blocks the entity stands in; the stand-in has none that act on entities. */
    protected void m_146872_() {
    }

    public void m_8107_() {
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6117_() && --f_20936_ <= 0 && !f_19853_.f_46443_) {
            m_8095_();
        }
        // Instant effects are never counted down or removed here, whereas Minecraft applies them
        // and drops them once their duration runs out.
        activeEffects.values().removeIf(effect -> !effect.m_19544_().m_8093_() && !effect.m_19552_());
        if (!m_146910_()) m_8107_();
    }
}
