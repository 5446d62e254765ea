/*
 * Runs a tamable, rideable land creature whose saddle and optional chest live in one
 * SimpleContainer. Interacting with a held item leads to one of healing, breeding, saddling,
 * adding a chest, opening the menu or mounting. Adding a chest or loading a save rebuilds the
 * container through updateInventory, which registers this entity as the new container's listener
 * so that m_5757_ keeps the synced SADDLED flag in step with slot 0. Saving writes both flags and
 * every non-empty slot. Loading reads the flags before the slots, so the container already has the
 * right size. While the owner rides, m_7023_ turns their input into movement, and m_7688_ picks a
 * spot to step off.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.menu.TrikeMenu;
import com.zalvavia.deadlydinospt.entity.Chestable;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
import com.zalvavia.deadlydinospt.entity.ai.TamableDestroyCropsGoal;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Triceratops: a tamable herbivore that takes a saddle and a chest. A sneaking owner opens its
 * inventory (TrikeMenu): slot 0 holds the saddle, and a chest adds 50 slots.
 */
public class Trike extends TamableAnimal implements ContainerListener, Saddleable, IAnimatable, Chestable {

    /**
     * Each instance gets its own factory, which GeckoLib reaches through getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * These flags are registered against Trike.class, so Grypo uses the same two accessors. Both
     * default to false in m_8097_ and are saved as "Saddled" and "Chested".
     */
    private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(Trike.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CHESTED = SynchedEntityData.m_135353_(Trike.class, EntityDataSerializers.f_135035_);
    /**
     * Built from the HERBI_FOOD item tag. The same test drives m_6898_, the tempt goal and both
     * feeding branches of m_6071_.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.HERBI_FOOD);
    /**
     * Public so the menus can be given it. updateInventory swaps in a new object each time it
     * runs, so a reference taken before a resize points at a container this entity no longer uses.
     */
    public SimpleContainer inventory;

    public Trike(EntityType<? extends Trike> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
        // Synced data is already defined here, so isChested() reads false and the first container
        // has only the saddle slot.
        this.updateInventory();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 130.0D)
                .m_22268_(Attributes.f_22281_, 14.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // When goals compete, the lower number goes first. Sitting, retaliation and melee share
        // priority 0. Strolling, following a parent and floating share 4.
        this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 1.4D, true));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(1, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new TamableDestroyCropsGoal(this, this));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        // The target goals strike back first at whatever hurt the owner, then at whatever the
        // owner attacked.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Moving: run while aggressive or ridden, else walk. Still: sit or idle.
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation(this.m_5912_() || this.m_20160_() ? "run" : "walk", ILoopType.EDefaultLoopTypes.LOOP));
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation(this.m_21825_() ? "sit" : "idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // Starts once per swing, from a stopped controller, as the other herbivores do.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The number is each controller's transition length in ticks: movement animations blend
        // over 3, the attack over 1.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public boolean m_6898_(ItemStack itemStack) {
        return FOOD_ITEMS.test(itemStack);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A sneaking player's hit toggles sitting instead of dealing damage.
        if (source.m_7639_() instanceof Player player && player.m_6047_()) {
            // This flips the flag read by m_21827_, which also blocks riding in m_6071_. Returning
            // false means the hit deals no damage.
            this.m_21839_(!this.m_21827_());
            return false;
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Tamed: food heals, and at full health starts breeding; then a saddle, a chest, and last the
     * menu (sneaking) or a ride. Wild: a baby fed is tamed one time in three, else grows.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        if (this.m_21824_()) {
            // A tamed creature below full health heals by the food's nutrition. For example,
            // nutrition 4 at 100 of 130 health gives 104. At full health it may start breeding
            // instead. If it cannot, the food does nothing and the call falls to the last return.
            if (this.m_6898_(itemStack)) {
                if (this.m_21223_() < this.m_21233_()) {
                    // Read before the item is used: the last one used up leaves an empty stack.
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemStack);
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                } else if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemStack);
                    this.m_27595_(player);
                    return InteractionResult.SUCCESS;
                }
            } else if (itemStack.m_150930_(Items.f_42450_) && this.m_6741_()) {
                // The held saddle's own use on this entity does the equipping, and m_6741_ limits
                // that to a living, grown, tamed creature.
                itemStack.m_41647_(player, this, hand);
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            } else if (itemStack.m_150930_(Items.f_42009_) && this.isChestable() && !this.isChested()) {
                this.m_142075_(player, hand, itemStack);
                this.setChested(true);
                this.equipChest(SoundSource.NEUTRAL);
                this.updateInventory();
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            } else if (!this.f_19853_.f_46443_) {
                if (player.m_6144_()) {
                    // Written as inventory size, then entity id; the menu's create reads them so.
                    NetworkHooks.openGui((ServerPlayer) player, new SimpleMenuProvider((containerId, inventory, menuPlayer) ->
                            this.createMenu(containerId, inventory), this.m_5446_()), data -> {
                        data.writeInt(this.getInventorySize());
                        data.writeInt(this.m_142049_());
                    });
                    return InteractionResult.SUCCESS;
                } else if (this.m_6254_() && !this.m_21827_()) {
                    player.m_146922_(this.m_146908_());
                    player.m_146926_(this.m_146909_());
                    player.m_20329_(this);
                    return InteractionResult.SUCCESS;
                }
            }
        } else if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            int nutrition = itemStack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemStack);
            // nextInt(3) yields 0, 1 or 2, so taming succeeds on one try in three unless the Forge
            // tame event cancels it. A failed try still ages the baby by the nutrition read above,
            // for example 4.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
            } else {
                this.m_146758_(nutrition);
            }
            return InteractionResult.SUCCESS;
        }
        // Reached when no branch applied, such as a wild adult, or a tamed creature at full health
        // that cannot breed.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The slot-0 saddle restored below changes the container, which runs the listener and sets
        // SADDLED again from the item.
        this.setSaddled(tag.m_128471_("Saddled"));
        this.setChested(tag.m_128471_("Chested"));
        // Sized from "Chested" before the saved stacks go back.
        this.updateInventory();
        // 10 is the compound tag type, so only compound entries are read.
        ListTag listTag = tag.m_128437_("Items", 10);
        for (int i = 0; i < listTag.size(); ++i) {
            CompoundTag compoundTag = listTag.m_128728_(i);
            // Slots are stored as signed bytes, and masking with 255 turns a stored -1 into 255.
            // Any index at or beyond the current size is skipped, for example 60 on a 51-slot
            // container.
            int slot = compoundTag.m_128445_("Slot") & 255;
            if (slot < this.inventory.m_6643_()) {
                this.inventory.m_6836_(slot, ItemStack.m_41712_(compoundTag));
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Saddled", this.m_6254_());
        tag.m_128379_("Chested", this.isChested());
        // Only non-empty slots are written, each with its index as a byte. All 51 indexes fit in a
        // byte.
        ListTag listTag = new ListTag();
        for (int i = 0; i < this.inventory.m_6643_(); ++i) {
            ItemStack itemStack = this.inventory.m_8020_(i);
            if (!itemStack.m_41619_()) {
                CompoundTag compoundTag = new CompoundTag();
                compoundTag.m_128344_("Slot", (byte) i);
                itemStack.m_41739_(compoundTag);
                listTag.add(compoundTag);
            }
        }
        tag.m_128365_("Items", listTag);
    }

    /** The menu a sneaking owner opens over this creature's inventory. */
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new TrikeMenu(containerId, inventory, this.inventory, this);
    }

    public boolean m_7848_(Animal animal) {
        // The class must match exactly, so a Trike and a Grypo never pair. Both partners must pass
        // m_27593_, and an animal never pairs with itself.
        return animal != this && animal.getClass() == this.getClass() && this.m_27593_() && animal.m_27593_();
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Of this creature's own type, so a Grypo breeds Grypos.
        return (AgeableMob) this.m_6095_().m_20615_(level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // These must be registered before any read. The constructor's updateInventory already
        // relies on CHESTED having its default.
        this.f_19804_.m_135372_(SADDLED, false);
        this.f_19804_.m_135372_(CHESTED, false);
    }

    // Slot 0 holds the saddle; a chest adds 50 storage slots.
    private int getInventorySize() {
        // Gives 1 or 51. The menu's create reads this count from the buffer written in m_6071_.
        return this.isChested() ? 51 : 1;
    }

    /** A new container sized from isChested(), keeping the stacks that still fit. */
    private void updateInventory() {
        SimpleContainer old = this.inventory;
        this.inventory = new SimpleContainer(this.getInventorySize());
        if (old != null) {
            // The old container stops calling m_5757_, so its later changes no longer touch
            // SADDLED.
            old.m_19181_(this);
            // Shrinking from 51 to 1 keeps only slot 0. Growing from 1 to 51 carries slot 0 over
            // and leaves slots 1 to 50 empty.
            for (int i = 0; i < Math.min(old.m_6643_(), this.inventory.m_6643_()); ++i) {
                this.inventory.m_6836_(i, old.m_8020_(i).m_41777_());
            }
        }
        // From here on, every change to this container runs m_5757_.
        this.inventory.m_19164_(this);
    }

    @Override
    protected void m_5907_() {
        super.m_5907_();
        // The chest item is not held in the container, so it drops separately. Then the
        // container's stacks, saddle included, spill out.
        if (this.isChested()) {
            this.m_19998_(Items.f_42009_);
        }
        Containers.m_18998_(this.f_19853_, this, this.inventory);
    }

    @Override
    public void m_7023_(Vec3 vec3) {
        // This branch runs only when ridden and steered by the owner. Otherwise the normal
        // movement handles the input.
        if (this.m_20160_() && this.m_5807_()) {
            // The owner in front steers: the mount turns with them and walks on their input.
            LivingEntity rider = (LivingEntity) this.m_6688_();
            this.m_146922_(rider.m_146908_());
            this.f_19859_ = this.m_146908_();
            // The mount's pitch is half the rider's.
            this.m_146926_(rider.m_146909_() * 0.5F);
            this.m_19915_(this.m_146908_(), this.m_146909_());
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.f_20883_;
            // Rider input is scaled: full forward 1.0 gives 0.4 and full strafe 1.0 gives 0.2.
            // Backing up is cut to a further quarter, so -1.0 gives -0.4 and then -0.1.
            float strafe = rider.f_20900_ * 0.2F;
            float forward = rider.f_20902_ * 0.4F;
            if (forward <= 0.0F) {
                forward *= 0.25F;
            }
            // When m_6109_ holds, speed comes from the movement attribute (0.2 here, 0.22 on a
            // Grypo). The vertical part of the incoming vector is kept.
            if (this.m_6109_()) {
                this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
                super.m_7023_(new Vec3(strafe, vec3.f_82480_, forward));
            } else if (rider instanceof Player) {
                // Otherwise a player-ridden mount has its motion zeroed.
                this.m_20256_(Vec3.f_82478_);
            }
        } else {
            super.m_7023_(vec3);
        }
    }

    @Override
    public boolean m_5807_() {
        // False whenever m_6688_ returns null, so a passenger who is not the owner never steers
        // and the mount's own goals keep moving it.
        return this.m_6688_() instanceof LivingEntity;
    }

    // Only the owner, riding in front, steers.
    @Nullable
    @Override
    public Entity m_6688_() {
        return this.m_142480_() == this.m_146895_() ? this.m_146895_() : null;
    }

    /** The rider steps off on its main arm's side, else the other side, else where the mount stands. */
    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        // Example: with the mount at yaw 0, a right-armed rider first tries yaw 90, then -90. If
        // neither side has room, the rider is placed at the mount's own position.
        Vec3 spot = this.getDismountLocationInDirection(m_19903_(this.m_20205_(), passenger.m_20205_(), this.m_146908_() + (passenger.m_5737_() == HumanoidArm.RIGHT ? 90.0F : -90.0F)), passenger);
        if (spot == null) {
            spot = this.getDismountLocationInDirection(m_19903_(this.m_20205_(), passenger.m_20205_(), this.m_146908_() + (passenger.m_5737_() == HumanoidArm.LEFT ? 90.0F : -90.0F)), passenger);
        }
        return spot != null ? spot : this.m_20182_();
    }

    /** From the mount's feet up to 0.75 above its back, the first floor beside it where one of the rider's poses fits. */
    @Nullable
    private Vec3 getDismountLocationInDirection(Vec3 offset, LivingEntity passenger) {
        double x = this.m_20185_() + offset.f_82479_;
        double z = this.m_20189_() + offset.f_82481_;
        // This is the search ceiling. For example, a box top at 66.0 gives 66.75, and the scan
        // stops once a floor would rise above it.
        double top = this.m_142469_().f_82292_ + 0.75D;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Each pose the passenger can take is tried in turn. For each one the scan restarts at the
        // mount's feet and moves up one block at a time.
        for (Pose pose : passenger.m_7431_()) {
            for (pos.m_122169_(x, this.m_142469_().f_82289_, z); pos.m_123342_() < top; pos.m_122173_(Direction.UP)) {
                double floor = this.f_19853_.m_45573_(pos);
                if (pos.m_123342_() + floor > top) {
                    break;
                }
                Vec3 spot = new Vec3(x, pos.m_123342_() + floor, z);
                // DismountHelper must accept the floor height, and the passenger's box for this
                // pose must fit at the spot. The pose that works is then set on the passenger.
                if (DismountHelper.m_38439_(floor) && DismountHelper.m_38456_(this.f_19853_, passenger, passenger.m_21270_(pose).m_82383_(spot))) {
                    passenger.m_20124_(pose);
                    return spot;
                }
            }
        }
        // A null result makes m_7688_ try the other side.
        return null;
    }

    @Override
    public boolean m_6741_() {
        // Same checks as isChestable, so a saddle and a chest both need a living, grown, tamed
        // creature.
        return this.m_6084_() && !this.m_6162_() && this.m_21824_();
    }

    @Override
    public void m_5853_(@Nullable SoundSource source) {
        // The saddle in slot 0 marks it saddled, through the container listener.
        this.inventory.m_6836_(0, new ItemStack(Items.f_42450_));
        if (source != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_12034_, source, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean m_6254_() {
        return this.f_19804_.m_135370_(SADDLED);
    }

    private void setSaddled(boolean saddled) {
        // Called only from loading and from the slot-0 listener.
        this.f_19804_.m_135381_(SADDLED, saddled);
    }

    @Override
    public boolean isChestable() {
        return this.m_6084_() && !this.m_6162_() && this.m_21824_();
    }

    @Override
    public void equipChest(@Nullable SoundSource source) {
        // The flag and the resize happen in m_6071_. This only plays the chest sound, and only
        // when a source is given.
        if (source != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_12078_, source, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean isChested() {
        return this.f_19804_.m_135370_(CHESTED);
    }

    private void setChested(boolean chested) {
        // Called only from loading and from the chest branch of m_6071_.
        this.f_19804_.m_135381_(CHESTED, chested);
    }

    /** On the server the saddled flag follows slot 0, so taking the saddle out unsaddles it. */
    @Override
    public void m_5757_(Container container) {
        // Only the server writes the flag, and clients receive it through synced data.
        if (!this.f_19853_.f_46443_) {
            this.setSaddled(!this.inventory.m_8020_(0).m_41619_());
        }
    }
}
