/*
 * Models a tamable herbivore that can be saddled, ridden by its owner and fitted with a chest, and
 * is animated by two GeckoLib controllers. Variant, saddled and chested flags live in synched
 * entity data; they are registered in m_8097_, written by m_7380_ and read back by m_7378_. The
 * SimpleContainer is rebuilt by updateInventory in the constructor, after loading and when a
 * saddle or chest is applied, and each rebuild re-registers this entity as listener and replaces
 * the Forge item-handler capability. m_5757_ then sets the saddled flag from slot 0, m_6071_
 * routes player clicks, m_7023_ steers from rider input and m_7688_ searches for a dismount spot.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.menu.AmargaMenu;
import com.zalvavia.deadlydinospt.client.model.AmargaModel;
import com.zalvavia.deadlydinospt.entity.Chestable;
import com.zalvavia.deadlydinospt.entity.ai.DinoExtremeMeleeGoal;
import com.zalvavia.deadlydinospt.entity.ai.TamableDestroyCropsGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.Containers;
import net.minecraft.world.DifficultyInstance;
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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.SpawnGroupData;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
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

public class Amarga extends TamableAnimal implements ContainerListener, Saddleable, IAnimatable, Chestable {
    /**
     * Holds GeckoLib's per-instance animation state; handed out through getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Synced to clients so rendering and riding checks agree; on the server m_5757_ resets it from
     * whether slot 0 is empty.
     */
    private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(Amarga.class, EntityDataSerializers.f_135035_);
    /**
     * Decides the container size in getInventorySize: 1 slot when false, 51 when true.
     */
    private static final EntityDataAccessor<Boolean> CHESTED = SynchedEntityData.m_135353_(Amarga.class, EntityDataSerializers.f_135035_);
    /**
     * One food test shared by TemptGoal, m_6898_, healing, breeding and taming, all backed by the
     * vegetables item tag.
     */
    private static final Ingredient FOOD_ITEMS =  Ingredient.m_204132_(DDPTTags.Items.VEGETABLES);

    /**
     * updateInventory swaps in a new container instead of resizing, so the object stored here
     * changes after a chest is fitted or data is loaded.
     */
    public SimpleContainer inventory;
    /**
     * Null until the first updateInventory and again after invalidateCaps; getCapability checks
     * for null before using it.
     */
    private LazyOptional<?> itemHandler = null;

    /**
     * Ordinal into AmargaModel.Variant, chosen at random in m_6518_ and turned into a texture by
     * getTextureLocation.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Amarga.class, EntityDataSerializers.f_135028_);

    public Amarga(EntityType<? extends Amarga> type, Level worldIn) {
        super(type, worldIn);
        this.f_19811_ = true;

        // The synched defaults are already registered when this runs, so isChested is false and a
        // 1-slot container is built; with no old container, nothing is copied.
        this.updateInventory();
    }

    /**
     * m_22268_ overrides each attribute on Mob's defaults; the 0.22 value under f_22279_ is read
     * again in m_7023_ as the ridden speed.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 120.0)
                .m_22268_(Attributes.f_22281_, 14.0)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    protected SoundEvent m_7515_() {

        return SoundEvents.f_11974_;

    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource ds) {

        return SoundEvents.f_12285_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Arguments are sound, volume 0.15 and pitch 0.5, so steps are quiet and low.
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
    }

    /**
     * Lower numbers win. HurtByTargetGoal, DinoExtremeMeleeGoal and BreedGoal all share priority 1,
     * so they do not displace one another; strolling at 4 gives way to them.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new TamableDestroyCropsGoal(this, this));
        this.f_21345_.m_25352_(1, new DinoExtremeMeleeGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(1, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));

        // Priority 0 beats every other goal in f_21345_, so once m_21839_ sets the flag that
        // m_6469_ toggles, this goal holds over following and strolling.
        this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        // These two go into the separate target selector f_21346_, so their priorities compete
        // only with each other.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // While moving, "walk" plays unless m_5912_ or m_20160_ is true, which switches to "run";
        // when still, "sit" takes precedence over "idle" if m_21825_ holds.
        if (event.isMoving()) {
            if (!this.m_5912_() && !this.m_20160_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else if (this.m_21825_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("sit", ILoopType.EDefaultLoopTypes.LOOP));
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }

        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // The attack starts only once this controller has stopped; until then f_20911_ stays true,
        // so a swing during a running attack is kept and plays afterward. markNeedsReload restarts
        // the PLAY_ONCE clip from its first frame.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The two controllers run independently, so the attack clip overlays movement; 3 and 1 are
        // their transition lengths in ticks.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    public boolean m_6898_(ItemStack stack) {
        return FOOD_ITEMS.test(stack);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A hit from a player for whom m_6047_ is true acts as a sit toggle: m_21827_ true becomes
        // false and false becomes true. Returning false without calling super means that hit deals
        // no damage.
        if (source.m_7639_() instanceof Player) {
            Player player = (Player) source.m_7639_();
            if (player.m_6047_()) {
                if (this.m_21827_()) {
                    this.m_21839_(false);
                } else {
                    this.m_21839_(true);
                }
                return false;
            }
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // The tamed branch tries food, then saddle, then chest, then menu or mounting, in that
        // order; the first matching item check wins.
        if (this.m_21824_()) {
            if (this.m_6898_(itemstack)) {
                // Healing comes first: below m_21233_, food restores the food item's m_38744_
                // value; only at full health does the item go to the m_5957_ and m_27595_ breeding
                // path.
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemstack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemstack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                } else if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemstack);
                    this.m_27595_(player);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            } else if (itemstack.m_150930_(Items.f_42450_) && this.m_6741_()) {
                // m_41647_ hands the saddle item its own use on this entity; setSaddled runs
                // before updateInventory, and the rebuild copies slot 0 forward.
                itemstack.m_41647_(player, this, hand);
                this.setSaddled(true);
                this.updateInventory();
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            } else if (itemstack.m_150930_(Items.f_42009_) && this.isChestable() && !this.isChested()) {
                this.m_142075_(player, hand, itemstack);
                // The flag is set before updateInventory so getInventorySize already returns 51;
                // slot 0 is copied into the new container and slots 1 to 50 start empty.
                this.setChested(true);
                    this.equipChest(SoundSource.NEUTRAL);
                this.updateInventory();
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            } else if (!this.f_19853_.f_46443_) {
                if (player.m_6144_()) {
                    // The extra buffer carries the inventory size and then m_142049_; whatever
                    // reads it must take the two ints in this same order.
                    NetworkHooks.openGui((ServerPlayer) player, new SimpleMenuProvider((containerId, playerInventory, menuPlayer) -> new AmargaMenu(containerId, playerInventory, this.inventory, this), this.m_5446_()), data -> {
                        data.writeInt(this.getInventorySize());
                        data.writeInt(this.m_142049_());
                    });
                    return InteractionResult.SUCCESS;
                } else if (this.m_6254_() && !this.m_21827_()) {
                    this.doPlayerRide(player);
                    return InteractionResult.SUCCESS;
                } else {
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }
            } else {
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }
        }else if (this.m_6898_(itemstack) && !this.f_19853_.f_46443_) {
            this.m_142075_(player, hand, itemstack);
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        return AmargaModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variantID) {
        this.f_19804_.m_135381_(VARIANT, variantID);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Missing keys keep the defaults from m_8097_.
        if (compound.m_128441_("Variant")) {
            this.setVariant(compound.m_128451_("Variant"));
        }

        if (compound.m_128441_("Saddled")) {
            this.setSaddled(compound.m_128471_("Saddled"));
        }

        if (compound.m_128441_("Chested")) {
            this.setChested(compound.m_128471_("Chested"));
        }

        // The container is rebuilt before items are read so its size matches the restored chested
        // flag: with Chested false it has 1 slot, and stored items for slots 1 to 50 fail the
        // bound check below and are skipped.
        this.updateInventory();

        // Tag type 10 asks for a list of compound tags.
        ListTag listTag = compound.m_128437_("Items", 10);

        for(int i = 0; i < listTag.size(); ++i) {
            CompoundTag itemTag = listTag.m_128728_(i);
            // The slot is written as a signed byte; & 255 reads it back as 0 to 255. Indexes up to
            // 50 fit either way.
            int slot = itemTag.m_128445_("Slot") & 255;
            if (slot < this.inventory.m_6643_()) {
                this.inventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);

        compound.m_128405_("Variant", this.getVariant());
        compound.m_128379_("Saddled", this.m_6254_());
        compound.m_128379_("Chested", this.isChested());

        // Items are written chested or not, slot 0's saddle too. Empty slots are left out, and
        // "Slot" keeps each stack's index.
        ListTag listTag = new ListTag();

        for(int i = 0; i < this.inventory.m_6643_(); ++i) {
            ItemStack itemstack = this.inventory.m_8020_(i);
            if (!itemstack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128344_("Slot", (byte)i);
                itemstack.m_41739_(itemTag);
                listTag.add(itemTag);
            }
        }
        compound.m_128365_("Items", listTag);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Picks a uniform index over all Variant values before the normal spawn setup in super
        // runs.
        this.setVariant(new Random().nextInt(AmargaModel.Variant.values().length));
        return super.m_6518_(worldIn, difficulty, reason, spawnData, dataTag);
    }

    public boolean canBeParent() {
        // Needs m_6162_ false, health at or above m_21233_ and m_27593_ true; a hurt animal cannot
        // breed until healed.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    @Override
    public boolean m_7848_(Animal otherAnimal) {
        if (otherAnimal == this) {
            return false;
        } else if (!(otherAnimal instanceof Amarga)) {
            return false;
        } else {
            // Both partners must pass canBeParent, and the partner must also be an Amarga.
            return this.canBeParent() && ((Amarga) otherAnimal).canBeParent();
        }
    }

    public Amarga getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        return EntityTypes.AMARGA_ENTITY.get().m_20615_(serverLevel);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // These defaults give a new entity variant 0 and no saddle or chest until spawn setup or
        // loading changes them.
        this.f_19804_.m_135372_(VARIANT, 0);
        this.f_19804_.m_135372_(SADDLED, false);
        this.f_19804_.m_135372_(CHESTED, false);
    }

    // Seats the rider on the back, offset rotated by the body yaw
    public void m_7332_(Entity passenger) {
        // The offset (0, 3.4, -0.5) is rotated in the horizontal plane by the yaw. At yaw 0 it
        // gives newX 0 and newZ -0.5; at yaw 90 the angle is pi/2, so newX = 0 - (-0.5)(1) = 0.5
        // and newZ = 0 + (-0.5)(0) = 0, and the rider sits at x+0.5, y+3.4, z.
        if (this.m_20363_(passenger)) {
            double x = 0;
            double y = 3.4;
            double z = -0.5;
            double radianAngle = Math.toRadians(this.m_146908_());
            double newX = x * Math.cos(radianAngle) - z * Math.sin(radianAngle);
            double newY = y;
            double newZ = x * Math.sin(radianAngle) + z * Math.cos(radianAngle);
            x = this.m_20185_() + newX;
            y = this.m_20186_() + newY;
            z = this.m_20189_() + newZ;
            passenger.m_6034_(x, y, z);
        }
    }

    // Slot 0 holds the saddle; the rest are chest slots
    private int getInventorySize() {
        // 51 is the saddle slot plus 50 chest slots.
        return this.isChested() ? 51 : 1;
    }

    private void updateInventory() {
        SimpleContainer temp = this.inventory;
        this.inventory = new SimpleContainer(this.getInventorySize());
        if (temp != null) {
            // The old container stops notifying this entity, so edits to it no longer reach
            // m_5757_.
            temp.m_19181_(this);
            // Only the overlap is copied: 1 to 51 copies slot 0, and 51 to 1 also copies only slot
            // 0, so items in slots 1 to 50 do not reach the new container.
            int slotsToCopy = Math.min(temp.m_6643_(), this.inventory.m_6643_());

            for(int j = 0; j < slotsToCopy; ++j) {
                ItemStack itemstack = temp.m_8020_(j);
                if (!itemstack.m_41619_()) {
                    this.inventory.m_6836_(j, itemstack.m_41777_());
                }
            }

        }
        // Registering here makes every change to the new container call m_5757_, which keeps
        // SADDLED matched to slot 0.
        this.inventory.m_19164_(this);
        // Holders of the old capability see it invalidated; the new one wraps the container now
        // stored in the field when first resolved.
        if (this.itemHandler != null) this.itemHandler.invalidate();
        this.itemHandler = LazyOptional.of(() -> new InvWrapper(this.inventory));
    }

    @Override
    protected void m_5907_() {
        if (!this.f_19853_.f_46443_) {
            super.m_5907_();
            if (this.isChested()) {
                this.m_19998_(Items.f_42009_);
            }
            Containers.m_18998_(this.f_19853_, this, this.inventory);
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        // A handler is returned only while m_6084_ is true and one exists; otherwise super
        // decides.
        if (this.m_6084_() && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && this.itemHandler != null) {
            return this.itemHandler.cast();
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        if (this.itemHandler != null) {
            // The field is cleared before the old handler is invalidated, so getCapability, which
            // checks for null, stops handing it out.
            LazyOptional<?> oldHandler = this.itemHandler;
            this.itemHandler = null;
            oldHandler.invalidate();
        }
    }

    public float getStepHeight() {
        return 1.0F;
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_6084_()) {
            // Steering applies only when ridden and m_5807_ holds. The rider's yaw is copied to
            // body and head, and pitch is halved.
            if (this.m_20160_() && this.m_5807_()) {
                LivingEntity rider = (LivingEntity)this.m_6688_();
                this.m_146922_(rider.m_146908_());
                this.f_19859_ = this.m_146908_();
                this.m_146926_(rider.m_146909_() * 0.5F);
                this.m_19915_(this.m_146908_(), this.m_146909_());
                this.f_20883_ = this.m_146908_();
                this.f_20885_ = this.f_20883_;
                // Input is scaled, and backward input is cut further: forward -1 becomes -0.5 and
                // then -0.125, so reversing is slow.
                float strafe = rider.f_20900_ * 0.3F;
                float forward = rider.f_20902_ * 0.5F;
                if (forward <= 0.0F) {
                    forward *= 0.25F;
                }
                this.f_20887_ = this.m_6113_() * 0.1F;
                // When m_6109_ holds, speed is set from the attribute, 0.22 by default, and super
                // moves by the scaled input, keeping travelVector's vertical part. Otherwise, with
                // a Player rider, velocity is zeroed.
                if (this.m_6109_()) {
                    this.m_7910_((float)this.m_21133_(Attributes.f_22279_));
                    super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forward));
                } else if (rider instanceof Player) {
                    this.m_20256_(Vec3.f_82478_);
                }

                this.m_21043_(this, false);
                this.m_146872_();
            } else {
                // With no steering rider, f_20887_ is set back to 0.02 before normal movement.
                this.f_20887_ = 0.02F;
                super.m_7023_(travelVector);
            }
        }
    }

    @Override
    public boolean m_5807_() {
        // m_6688_ returns the owner or null, so this holds only when the owner is the passenger it
        // checks.
        return this.m_6688_() instanceof LivingEntity;
    }

    public boolean m_6094_() {
        return !this.m_20160_();
    }

    public boolean m_6741_() {
        // Same conditions as isChestable, so any entity that may be saddled may also take a chest.
        return this.m_6084_() && !this.m_6162_() && this.m_21824_();
    }

    public void m_5853_(@Nullable SoundSource source) {
        // A fresh saddle overwrites slot 0; the container change reaches m_5757_, which sets
        // SADDLED when f_19853_.f_46443_ is false. A null source means no sound.
        this.inventory.m_6836_(0, new ItemStack(Items.f_42450_));
        if (source != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_12034_, source, 0.5F, 1.0F);
        }
    }

    public boolean m_6254_() {
        return this.f_19804_.m_135370_(SADDLED);
    }

    private void setSaddled(boolean saddled) {
        this.f_19804_.m_135381_(SADDLED, saddled);
    }

    @Override
    public boolean isChestable() {
        return this.m_6084_() && !this.m_6162_() && this.m_21824_();
    }

    @Override
    public void equipChest(@Nullable SoundSource source) {
        if (source != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_12078_, source, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean isChested() {
        return this.f_19804_.m_135370_(CHESTED);
    }

    private void setChested(boolean chested) {
        this.f_19804_.m_135381_(CHESTED, chested);
    }

    protected void doPlayerRide(Player player) {
        // Player rotation is copied before mounting so the camera starts facing the animal's
        // heading.
        if (!this.f_19853_.f_46443_) {
            player.m_146922_(this.m_146908_());
            player.m_146926_(this.m_146909_());
            player.m_20329_(this);
        }
    }

    // Only the owner can steer
    @Override
    @Nullable
    public Entity m_6688_() {
        // A passenger other than the owner gets null and cannot steer. If m_146895_ and m_142480_
        // are both null, the result is also null.
        return this.m_146895_() == this.m_142480_() ? this.m_142480_() : null;
    }

    @Nullable
    private Vec3 getDismountLocationInDirection(Vec3 direction, LivingEntity livingEntity) {
        // For each pose from m_7431_, the scan starts at the bottom of this entity's box and
        // climbs one block at a time up to 0.75 above its top. It stops when floor height passes
        // that limit and accepts the first spot where both DismountHelper checks pass. The pose
        // found is applied to the rider.
        double x = this.m_20185_() + direction.f_82479_;
        double y = this.m_142469_().f_82289_;
        double z = this.m_20189_() + direction.f_82481_;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for(Pose pose : livingEntity.m_7431_()) {
            pos.m_122169_(x, y, z);
            double maxY = this.m_142469_().f_82292_ + 0.75D;

            do {
                double floorHeight = this.f_19853_.m_45573_(pos);
                if (pos.m_123342_() + floorHeight > maxY) {
                    break;
                }

                if (DismountHelper.m_38439_(floorHeight)) {
                    AABB aabb = livingEntity.m_21270_(pose);
                    Vec3 dismountPos = new Vec3(x, pos.m_123342_() + floorHeight, z);
                    if (DismountHelper.m_38456_(this.f_19853_, livingEntity, aabb.m_82383_(dismountPos))) {
                        livingEntity.m_20124_(pose);
                        return dismountPos;
                    }
                }

                pos.m_122173_(Direction.UP);
            } while (pos.m_123342_() < maxY);
        }

        return null;
    }

    public Vec3 m_7688_(LivingEntity passenger) {
        // m_19903_ builds an offset from both widths and an angle. A right-armed rider is tried at
        // yaw +90 first, any other at -90; the other side comes next, and this entity's own
        // position m_20182_ is the last fallback.
        Vec3 mainSide = m_19903_(this.m_20205_(), passenger.m_20205_(), this.m_146908_() + (passenger.m_5737_() == HumanoidArm.RIGHT ? 90.0F : -90.0F));
        Vec3 mainSidePos = this.getDismountLocationInDirection(mainSide, passenger);
        if (mainSidePos != null) {
            return mainSidePos;
        } else {
            Vec3 otherSide = m_19903_(this.m_20205_(), passenger.m_20205_(), this.m_146908_() + (passenger.m_5737_() == HumanoidArm.LEFT ? 90.0F : -90.0F));
            Vec3 otherSidePos = this.getDismountLocationInDirection(otherSide, passenger);
            return otherSidePos != null ? otherSidePos : this.m_20182_();
        }
    }
    @Override
    public void m_5757_(Container container) {
        // The flag is read before slot 0 is checked, so the saddle sound plays only on a change
        // from false to true, and only after tick 20; a saddle restored during loading makes no
        // sound.
        boolean wasSaddled = this.m_6254_();
        if (!this.f_19853_.f_46443_) {
            this.setSaddled(!this.inventory.m_8020_(0).m_41619_());
        }

        if (this.f_19797_ > 20 && !wasSaddled && this.m_6254_()) {
            this.m_5496_(SoundEvents.f_12034_, 0.5F, 1.0F);
        }
    }

    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Offspring come only from getBreedOffspring, which builds a new entity of this type.
        return this.getBreedOffspring(serverLevel, ageableMob);
    }
}
