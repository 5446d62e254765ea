// Stand-in for Minecraft's Entity (the host, not served here): position, rotation, motion, synched data, riding and saving; plain, only what the mod uses.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    public Level f_19853_;
    protected final Random f_19796_ = new Random();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    /** Drawn even when out of view. */
    public boolean f_19811_;
    public int f_19797_;
    public float f_19859_;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean removed;
    private boolean shiftKeyDown;
    private Pose pose = Pose.STANDING;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() {
        return type;
    }

    public net.minecraft.network.chat.Component m_5446_() {
        ResourceLocation id = type.getRegistryName();
        return new net.minecraft.network.chat.TranslatableComponent("entity." + id.m_135827_() + "." + id.m_135815_());
    }

    public int m_142049_() {
        return id;
    }

    public UUID m_142081_() {
        return uuid;
    }

    public Level m_183503_() {
        return f_19853_;
    }

    public void m_8119_() {
        f_19797_++;
        f_19859_ = yRot;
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

    public float m_20205_() {
        return type.m_20678_();
    }

    public float m_20206_() {
        return type.m_20679_();
    }

    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    /** The block position at eye height. */
    public BlockPos m_146901_() {
        return new BlockPos(m_20185_(), m_20186_() + m_20192_(), m_20189_());
    }

    public AABB m_142469_() {
        double half = m_20205_() / 2.0D;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + m_20206_(), m_20189_() + half);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** Moves by the given amount; the stand-in has no collisions. */
    public void m_6478_(MoverType type, Vec3 movement) {
        this.position = position.m_82549_(movement);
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

    protected void m_19915_(float yRot, float xRot) {
        m_146922_(yRot % 360.0F);
        m_146926_(xRot % 360.0F);
    }

    public Direction m_6350_() {
        return Direction.m_122364_(m_146908_());
    }

    public boolean m_20069_() {
        // Only the block at the feet is checked, and only for the water block; Minecraft instead
        // tracks water fluid touching the entity's box each tick.
        return f_19853_.m_8055_(m_142538_()).m_60713_(net.minecraft.world.level.block.Blocks.f_49990_);
    }

    public boolean m_6047_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
        m_20124_(shiftKeyDown ? Pose.CROUCHING : Pose.STANDING);
    }

    public boolean m_6144_() {
        return pose == Pose.CROUCHING;
    }

    public Pose m_20089_() {
        return pose;
    }

    public void m_20124_(Pose pose) {
        this.pose = pose;
    }

    public boolean m_20067_() {
        // Always false here, whereas Minecraft reads a synched silent flag.
        return false;
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /**
     * This plays nothing, whereas Minecraft plays the sound at the entity for nearby players
     * unless it is silent.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    protected void m_7355_(BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
    }

    /** Whether flowing water pushes this entity. */
    public boolean m_6063_() {
        return true;
    }

    /** Whether this side runs the entity's AI. */
    public boolean m_6142_() {
        return !f_19853_.f_46443_;
    }

    /** Adds to the motion: the input turned by the yaw, scaled by the speed. */
    public void m_19920_(float speed, Vec3 input) {
        // Input is used as given here, whereas Minecraft first scales input longer than one down
        // to length one before turning it.
        double sin = Math.sin(Math.toRadians(m_146908_()));
        double cos = Math.cos(Math.toRadians(m_146908_()));
        m_20256_(m_20184_().m_82520_((input.f_82479_ * cos - input.f_82481_ * sin) * speed, input.f_82480_ * speed,
                (input.f_82481_ * cos + input.f_82479_ * sin) * speed));
    }

    public void m_146859_(GameEvent event, BlockPos pos) {
        f_19853_.m_142346_(this, event, pos);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** Whether the other is on this one's side; with no teams in the stand-in, only tame animals have allies. */
    public boolean m_7307_(Entity other) {
        return false;
    }

    @Nullable
    public ItemEntity m_19998_(ItemLike item) {
        return m_19983_(new ItemStack(item));
    }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || f_19853_.f_46443_) return null;
        ItemEntity drop = new ItemEntity(f_19853_, m_20185_(), m_20186_(), m_20189_(), stack);
        f_19853_.m_7967_(drop);
        return drop;
    }

    // Riding.

    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    @Nullable
    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    public boolean m_20363_(Entity passenger) {
        return passengers.contains(passenger);
    }

    @Nullable
    public Entity m_20202_() {
        return vehicle;
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public boolean m_20329_(Entity mount) {
        // Riding is refused while already riding, whereas Minecraft dismounts the current vehicle
        // first.
        if (mount == this || vehicle != null || !mount.m_7310_(this)) return false;
        this.vehicle = mount;
        mount.passengers.add(this);
        mount.m_7332_(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle != null) {
            Entity mount = vehicle;
            mount.passengers.remove(this);
            this.vehicle = null;
            if (this instanceof LivingEntity living) {
                Vec3 spot = mount.m_7688_(living);
                m_6034_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
            }
        }
    }

    public void m_7332_(Entity passenger) {
        passenger.m_6034_(m_20185_(), m_20186_() + m_20206_() * 0.75D, m_20189_());
    }

    @Nullable
    public Entity m_6688_() {
        return null;
    }

    public boolean m_5807_() {
        return false;
    }

    /** Whether this side moves the entity: the local player's side when a player steers it, else the server. */
    public boolean m_6109_() {
        Entity controller = m_6688_();
        if (controller instanceof net.minecraft.world.entity.player.Player player) return player.m_7578_();
        return !f_19853_.f_46443_;
    }

    public Vec3 m_7688_(LivingEntity passenger) {
        return m_20182_();
    }

    /** The spot beside a vehicle, on the side a yaw points to, where a passenger of the given width clears it. */
    protected static Vec3 m_19903_(double vehicleWidth, double passengerWidth, float yRot) {
        double distance = (vehicleWidth + passengerWidth + 1.0E-5F) / 2.0D;
        float sin = -(float) Math.sin(Math.toRadians(yRot));
        float cos = (float) Math.cos(Math.toRadians(yRot));
        float scale = Math.max(Math.abs(sin), Math.abs(cos));
        return new Vec3(sin * distance / scale, 0.0D, cos * distance / scale);
    }

    public Vec3 m_7939_() {
        return new Vec3(0.0D, m_20192_(), m_20205_() * 0.4F);
    }

    public boolean m_6094_() {
        return false;
    }

    // State.

    public boolean m_146910_() {
        return removed;
    }

    public void m_146870_() {
        this.removed = true;
        // Removal here takes no reason, whereas Minecraft records why the entity was removed.
        f_19853_.removeEntity(this);
    }

    public boolean m_6084_() {
        return !removed;
    }

    /** Saves the entity as the game saves it, under its own keys and the subclass's. */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Minecraft writes no id in this method and stores position, motion and rotation as lists
        // under Pos, Motion and Rotation, while this writes the id, flat X, Y and Z keys, and the
        // yaw alone.
        tag.m_128359_("id", String.valueOf(type.getRegistryName()));
        tag.m_128362_("UUID", uuid);
        tag.m_128347_("X", m_20185_());
        tag.m_128347_("Y", m_20186_());
        tag.m_128347_("Z", m_20189_());
        tag.m_128350_("Rotation", yRot);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        m_146922_(tag.m_128457_("Rotation"));
        m_7378_(tag);
    }

    // Forge capabilities.

    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Always empty here, whereas Forge's entities return the capabilities attached to them.
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
    }

    // For the herbivores: seats set a passenger's position, a mount limits its passengers, and a
    // mount's step height.

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    protected boolean m_7310_(Entity passenger) {
        return passengers.isEmpty();
    }

    /** Forge's: how high a block this entity walks up; the stand-in has no collisions that read it. */
    public float getStepHeight() {
        return 0.6F;
    }
}
