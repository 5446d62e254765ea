/*
 * Defines a tameable, rideable herbivore mob that carries a saddle slot and an optional chest and
 * is animated through GeckoLib. Three synced data values (variant, saddled, chested) drive the
 * texture, the rider logic and the size of a SimpleContainer. updateInventory rebuilds that
 * container whenever the chested flag changes, copying the old stacks across and re-wrapping it in
 * a Forge item-handler capability. The container listener callback recomputes the saddled flag
 * from slot 0, so saddling through the menu and saddling by hand end in the same state. Up to
 * three passengers sit at yaw-rotated seats, and movement input is taken only from the front
 * passenger when it matches m_142480_.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.menu.AnkyMenu;
import com.zalvavia.deadlydinospt.client.model.AnkyModel;
import com.zalvavia.deadlydinospt.entity.Chestable;
import com.zalvavia.deadlydinospt.entity.ai.DinoExtremeMeleeGoal;
import com.zalvavia.deadlydinospt.entity.ai.TamableDestroyWaterPlantsGoal;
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
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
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

public class Anky extends TamableAnimal implements ContainerListener, Saddleable, IAnimatable, Chestable {

    /**
     * One animation factory per instance, returned by getFactory for both controllers.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * The saddled and chested flags live in synced entity data rather than plain fields, so every
     * side reads the same value; both start false in m_8097_.
     */
    private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(Anky.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CHESTED = SynchedEntityData.m_135353_(Anky.class, EntityDataSerializers.f_135035_);
    /**
     * Built from the HERBI_FOOD tag and shared by TemptGoal, m_6898_ and the feeding branches of
     * the interaction handler.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.HERBI_FOOD);
    /**
     * updateInventory replaces this object rather than resizing it, so any reference held
     * elsewhere goes stale after a chest is added or data is loaded.
     */
    public SimpleContainer inventory;
    /**
     * Stays null until the first updateInventory call and again after invalidateCaps;
     * getCapability checks for null before using it.
     */
    private LazyOptional<?> itemHandler = null;

    /**
     * Holds an ordinal into AnkyModel.Variant; it is rolled in m_6518_ and saved under "Variant".
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Anky.class, EntityDataSerializers.f_135028_);

    public Anky(EntityType<? extends Anky> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
        // updateInventory reads the chested flag, so the synced data must already be defined when
        // construction reaches this call; at this point the flag is false and the container gets 1
        // slot.
        this.updateInventory();
    }

    @Override
    public Vec3 m_7939_() {
        // The offset scales with the entity's size, with y at 0.7 of m_20192_ and z equal to
        // m_20205_; for example, values of 3.0 and 2.0 give (0, 2.1, 2.0).
        return new Vec3(0, (double)this.m_20192_() * 0.7F, (double)this.m_20205_() * 1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Seven values are layered over Mob.m_21552_(); the f_22279_ value of 0.2 is also read
        // back as the ridden speed in m_7023_.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 150.0D)
                .m_22268_(Attributes.f_22281_, 16.0D)
                .m_22268_(Attributes.f_22282_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22285_, 10.0D)
                .m_22268_(Attributes.f_22284_, 40.0D);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11974_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12285_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Plays at volume 0.15 and pitch 0.5 on every step.
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
    }

    public float getStepHeight() {
        return 1.0F;
    }

    @Override
    protected void m_8099_() {
        // Goals are added after the ones registered by super. Lower numbers win when goals
        // compete, and HurtByTargetGoal, the melee goal and SitWhenOrderedToGoal all share
        // priority 0. Only the two owner-target goals go on f_21346_.
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1));
        this.f_21345_.m_25352_(2, new TamableDestroyWaterPlantsGoal(this, this));
        this.f_21345_.m_25352_(0, new DinoExtremeMeleeGoal(this, 1.6D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(1, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this,1,10,2, false));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
    }

    /**
     * Moving picks "run" when m_5912_ or m_20160_ holds and "walk" otherwise; standing still picks
     * "sit" when m_21825_ holds and "idle" otherwise. All four loop.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            if(this.m_5912_() || this.m_20160_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            } else event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
        }  else if (this.m_21825_()) event.getController().setAnimation(new AnimationBuilder().addAnimation("sit", ILoopType.EDefaultLoopTypes.LOOP));
        else event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // Starts the attack clip only when f_20911_ is set and the previous clip has stopped.
        // Clearing the flag afterwards means each swing plays once, and markNeedsReload restarts
        // the clip from its beginning.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The main controller blends over 3 ticks, while the attack controller uses 0 so the swing
        // begins at once.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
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
        // A sneaking player's hit toggles sitting instead of dealing damage
        if (source.m_7639_() instanceof Player player && player.m_6047_()) {
            if(this.m_21827_()) this.m_21839_(false);
            else this.m_21839_(true);
            // Returning false here skips super entirely, so the hit deals no damage.
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // When m_21824_ holds, food heals or breeds, a saddle or chest equips, a sneaking player
        // opens the menu, and any other player mounts. Otherwise only food given on the server
        // while m_6162_ holds does anything.
        if(this.m_21824_()) {
            if(m_6898_(itemStack)) {
                // Heals by the food's nutrition while below m_21233_. Only at full health does the
                // item go to the m_5957_/m_27595_ path, which runs on the server only.
                if(this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemStack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                } else if(this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemStack);
                    this.m_27595_(player);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            } else {
                // Requires m_6741_, which is alive, not m_6162_, and m_21824_. updateInventory
                // runs after the flag is set so the container listener is reattached to a fresh
                // container.
                if(itemStack.m_150930_(Items.f_42450_) && this.m_6741_()) {
                    itemStack.m_41647_(player, this, hand);
                    this.setSaddled(true);
                    this.updateInventory();
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                } else if(itemStack.m_150930_(Items.f_42009_) && isChestable() && !isChested()) {
                    this.m_142075_(player, hand, itemStack);
                    this.setChested(true);
                    this.equipChest(SoundSource.NEUTRAL);
                    this.updateInventory();
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                } else if(!this.f_19853_.f_46443_) {
                    if(player.m_6144_()) {
                        // Two ints follow the menu open, the size first and then m_142049_;
                        // whatever reads this buffer must take them in the same order.
                        NetworkHooks.openGui((ServerPlayer) player, new SimpleMenuProvider((containerId, inventory, serverPlayer) -> {
                            return new AnkyMenu(containerId, inventory, this.inventory, this);
                        }, this.m_5446_()), (data) -> {
                            data.writeInt(this.getInventorySize());
                            data.writeInt(this.m_142049_());
                        });
                        return InteractionResult.SUCCESS;
                    } else if (this.m_6254_() && !this.m_21827_()) {
                        this.doPlayerRide(player);
                        return InteractionResult.SUCCESS;
                    }
                }
            }
        } else if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            int nutrition = itemStack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemStack);
            // Taming needs a 1-in-3 roll (nextInt(3) == 0) and ForgeEventFactory.onAnimalTame must
            // return false. A failed try still consumes the item and passes its nutrition to
            // m_146758_.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            } else {
                if (this.m_6162_()) {
                    this.m_146758_(nutrition);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
        }
        // Every path not handled above ends here with the side-dependent result and no effect.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        // Maps the stored ordinal to its Variant entry and returns that entry's texture.
        return AnkyModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is optional, and a missing key keeps the value set in m_8097_.
        if (tag.m_128441_("Variant")) this.setVariant(tag.m_128451_("Variant"));
        if (tag.m_128441_("Saddled")) this.setSaddled(tag.m_128471_("Saddled"));
        if (tag.m_128441_("Chested")) this.setChested(tag.m_128471_("Chested"));
        // The container is rebuilt after Chested is read so it already has 51 slots. Without this,
        // the bound check below would drop every saved stack beyond slot 0.
        this.updateInventory();
        ListTag listTag = tag.m_128437_("Items", 10);
        for(int i = 0; i < listTag.size(); ++i) {
            CompoundTag compoundTag = listTag.m_128728_(i);
            // Masking turns the signed byte into 0 to 255; a stored byte of -1 becomes 255, fails
            // the size check and is skipped.
            int slot = compoundTag.m_128445_("Slot") & 255;
            if(slot < this.inventory.m_6643_()) {
                this.inventory.m_6836_(slot, ItemStack.m_41712_(compoundTag));
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Variant", this.getVariant());
        tag.m_128379_("Saddled",this.m_6254_());
        tag.m_128379_("Chested", this.isChested());
        // "Items" is written chested or not, so slot 0's saddle is saved too.
        ListTag listTag = new ListTag();
        // Empty stacks are not written. Slot indices up to 50 fit easily in the byte used for
        // "Slot".
        for(int i = 0; i < this.inventory.m_6643_(); ++i) {
            ItemStack itemStack = this.inventory.m_8020_(i);
            if(!itemStack.m_41619_()){
                CompoundTag compoundTag = new CompoundTag();
                compoundTag.m_128344_("Slot", (byte)i);
                itemStack.m_41739_(compoundTag);
                listTag.add(compoundTag);
            }
        }
        tag.m_128365_("Items", listTag);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType type, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Picks uniformly among all Variant entries, so with n entries the result is 0 to n-1.
        // This runs before super so the choice is in place however super proceeds.
        this.setVariant(new Random().nextInt(AnkyModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, type, data, tag);
    }

    public boolean canBeParent() {
        // A parent must not be m_6162_, must be at full health, and must satisfy m_27593_.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    @Override
    public boolean m_7848_(Animal animal) {
        // Rejects pairing with itself and with any other species before checking both partners.
        if(animal == this || !(animal instanceof Anky)) {
            return false;
        }
        return this.canBeParent() && ((Anky) animal).canBeParent();
    }

    public Anky getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        // The offspring is a new entity of the registered type; neither parent's variant is copied
        // here.
        return EntityTypes.ANKY_ENTITY.get().m_20615_(serverLevel);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults are variant 0 and no saddle or chest; load and spawn logic overwrite them
        // later.
        this.f_19804_.m_135372_(VARIANT, 0);
        this.f_19804_.m_135372_(SADDLED, false);
        this.f_19804_.m_135372_(CHESTED, false);
    }

    // Slot 0 holds the saddle; a chest adds 50 storage slots
    private int getInventorySize() {
        return this.isChested() ? 51 : 1;
    }

    private void updateInventory() {
        // Copies as many slots as both containers share; growing from 1 to 51 keeps slot 0, and
        // shrinking from 51 to 1 would keep only slot 0.
        SimpleContainer tempInventory = this.inventory;
        this.inventory = new SimpleContainer(this.getInventorySize());
        if(tempInventory != null) {
            // Detaching from the old container stops its later changes from calling m_5757_.
            tempInventory.m_19181_(this);
            int maxSize = Math.min(tempInventory.m_6643_(), this.inventory.m_6643_());
            for(int i=0; i < maxSize; ++i) {
                ItemStack itemStack = tempInventory.m_8020_(i);
                if(!itemStack.m_41619_()) {
                    // Each stack is copied, so the old and new containers never share a stack.
                    this.inventory.m_6836_(i, itemStack.m_41777_());
                }
            }
        }
        // Registering here makes every slot change in the new container call m_5757_, which keeps
        // the saddled flag in step with slot 0.
        this.inventory.m_19164_(this);
        // Invalidating tells holders of the old capability that it is gone; the new LazyOptional
        // wraps the new container only when first resolved.
        if (this.itemHandler != null) this.itemHandler.invalidate();
        this.itemHandler = LazyOptional.of(() -> new InvWrapper(this.inventory));
    }

    @Override
    protected void m_5907_() {
        // Server only. The chest item is dropped separately when chested, then every container
        // stack, the saddle in slot 0 included, is spilled at the entity.
        if(!this.f_19853_.f_46443_) {
            super.m_5907_();
            if (this.isChested()) {
                this.m_19998_(Items.f_42009_);
            }
            Containers.m_18998_(this.f_19853_, this, this.inventory);
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Exposes the item handler only while m_6084_ holds and a handler exists; every other case
        // defers to super.
        if (this.m_6084_() && cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && this.itemHandler != null) {
            return this.itemHandler.cast();
        } else {
            return super.getCapability(cap, side);
        }
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        if (this.itemHandler != null) {
            // The field is cleared before invalidating, so any later getCapability call falls
            // through to super instead of returning the dead handler.
            LazyOptional<?> oldHandler = this.itemHandler;
            this.itemHandler = null;
            oldHandler.invalidate();
        }
    }

    @Override
    public void m_7023_(Vec3 vec3) {
        if (this.m_6084_()) {
            // Rider control applies only when a passenger exists and m_5807_ confirms a
            // LivingEntity controller; otherwise normal movement runs with f_20887_ reset to 0.02.
            if (this.m_20160_() && this.m_5807_()) {
                LivingEntity rider = (LivingEntity) this.m_6688_();
                // The body takes the rider's yaw and half its pitch, and the previous and head
                // angles are synced so the model doesn't swing between frames.
                this.m_146922_(rider.m_146908_());
                this.f_19859_ = this.m_146908_();
                this.m_146926_(rider.m_146909_() * 0.5F);
                this.m_19915_(this.m_146908_(), this.m_146909_());
                this.f_20883_ = this.m_146908_();
                this.f_20885_ = this.f_20883_;
                float strafe = rider.f_20900_ * 0.2F;
                float forward = rider.f_20902_ * 0.4F;
                // Backward input is cut to a quarter: an input of -1 becomes -0.4 after scaling
                // and then -0.1, while forward input of 1 stays 0.4.
                if (forward <= 0.0F) {
                    forward *= 0.25F;
                }
                this.f_20887_ = this.m_6113_() * 0.1F;
                // On the m_6109_ side the move runs at the f_22279_ attribute speed, which is 0.2
                // by default. On the other side, a Player rider's motion is zeroed instead.
                if (this.m_6109_()) {
                    this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
                    super.m_7023_(new Vec3(strafe, vec3.f_82480_, forward));
                } else if (rider instanceof Player) {
                    this.m_20256_(Vec3.f_82478_);
                }
                this.m_21043_(this, false);
                this.m_146872_();
            } else {
                this.f_20887_ = 0.02F;
                super.m_7023_(vec3);
            }
        }
    }

    @Override
    public boolean m_5807_() {
        // True only when m_6688_ yields a LivingEntity, which by m_6688_ requires m_142480_ to
        // equal the front passenger.
        return this.m_6688_() instanceof LivingEntity;
    }

    @Override
    public boolean m_6094_() {
        // Returns false whenever m_20160_ holds.
        return !this.m_20160_();
    }

    @Override
    public boolean m_6741_() {
        // This shares its condition with isChestable: alive, not m_6162_, and m_21824_.
        return this.m_6084_() && !this.m_6162_() && this.m_21824_();
    }

    @Override
    public void m_5853_(@Nullable SoundSource source) {
        // Writing slot 0 fires m_5757_, which sets the saddled flag on the server. The sound plays
        // only when a source is given.
        this.inventory.m_6836_(0, new ItemStack(Items.f_42450_));
        if(source != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_12034_, source, 0.5F, 1.0F);
        }
    }

    @Override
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

    /**
     * Only plays the sound; the flag and the container resize are left to the caller.
     */
    @Override
    public void equipChest(@Nullable SoundSource source) {
        if(source != null) {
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
        // Server only. The player's yaw and pitch are set to match the mob before m_20329_, so the
        // rider starts facing the mob's heading.
        if(!this.f_19853_.f_46443_) {
            player.m_146922_(this.m_146908_());
            player.m_146926_(this.m_146909_());
            player.m_20329_(this);
        }
    }

    // Rotates a body-relative offset by the current yaw and adds it to the entity position
    private Vec3 calcOffset(double xOffset, double yOffset, double zOffset) {
        // This is a standard 2D rotation about the vertical axis. At yaw 90, rad is π/2, so cos is
        // 0 and sin is 1, and the offset (0.4, 1.8, -2.3) moves x by +2.3, y by +1.8 and z by
        // +0.4.
        double rad = (this.m_146908_() * Math.PI) / 180;
        double x = this.m_20182_().f_82479_ + (xOffset * Math.cos(rad) - zOffset * Math.sin(rad));
        double y = this.m_20182_().f_82480_ + yOffset;
        double z = this.m_20182_().f_82481_ + (xOffset * Math.sin(rad) + zOffset * Math.cos(rad));
        return new Vec3(x, y, z);
    }

    @Override
    protected boolean m_7310_(Entity entity) {
        // The limit of 3 matches the three seats placed in m_7332_.
        return this.m_20197_().size() < 3;
    }

    @Override
    public void m_7332_(Entity passenger) {
        // The seat depends on passenger order: index 0 sits 2.6 up and 0.8 back, and indices 1 and
        // 2 sit 0.4 to either side, 1.8 up and 2.3 back. Any other index leaves the passenger
        // where it is.
        switch(this.m_20197_().indexOf(passenger)) {
            case 0:
                passenger.m_146884_(calcOffset(0.0D, 2.6D, -0.80D));
                break;
            case 1:
                passenger.m_146884_(calcOffset(-0.4D, 1.8D, -2.30D));
                break;
            case 2:
                passenger.m_146884_(calcOffset(0.4D, 1.8D, -2.30D));
                break;
            default:
                break;
        }
    }

    // Only the owner, when riding in front, controls movement
    @Nullable
    @Override
    public Entity m_6688_() {
        return this.m_142480_() == this.m_146895_() ? this.m_146895_() : null;
    }

    @Nullable
    private Vec3 getDismountLocationInDirection(Vec3 direction, LivingEntity passenger) {
        double x = this.m_20185_() + direction.f_82479_;
        double y = this.m_142469_().f_82289_;
        double z = this.m_20189_() + direction.f_82481_;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for(Pose pose : passenger.m_7431_()) {
            pos.m_122169_(x, y, z);
            double maxY = this.m_142469_().f_82292_ + 0.75D;
            while(true) {
                double floorHeight = this.f_19853_.m_45573_(pos);
                // Stops once the floor surface would sit above maxY.
                if(pos.m_123342_() + floorHeight > maxY) {
                    break;
                }
                if(DismountHelper.m_38439_(floorHeight)) {
                    AABB aabb = passenger.m_21270_(pose);
                    Vec3 dismountPos = new Vec3(x, pos.m_123342_() + floorHeight, z);
                    if(DismountHelper.m_38456_(this.f_19853_, passenger, aabb.m_82383_(dismountPos))) {
                        passenger.m_20124_(pose);
                        return dismountPos;
                    }
                }
                pos.m_122173_(Direction.UP);
                if(!(pos.m_123342_() < maxY)) {
                    break;
                }
            }
        }
        return null;
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        // Tries the side matching the passenger's main arm first (RIGHT means yaw +90, otherwise
        // -90), then the opposite side, and finally falls back to the mob's own position.
        Vec3 mainSide = m_19903_(this.m_20205_(), passenger.m_20205_(), this.m_146908_() + (passenger.m_5737_() == HumanoidArm.RIGHT ? 90.0F : -90.0F));
        Vec3 mainSidePos = this.getDismountLocationInDirection(mainSide, passenger);
        if(mainSidePos != null) {
            return mainSidePos;
        } else {
            Vec3 otherSide = m_19903_(this.m_20205_(), passenger.m_20205_(), this.m_146908_() + (passenger.m_5737_() == HumanoidArm.LEFT ? 90.0F : -90.0F));
            Vec3 otherSidePos = this.getDismountLocationInDirection(otherSide, passenger);
            return otherSidePos != null ? otherSidePos : this.m_20182_();
        }
    }

    @Override
    public void m_5757_(Container container) {
        // On the server the flag is recomputed from slot 0. The sound plays only when the flag
        // turns on after f_19797_ passes 20, so a saddle loaded at spawn stays silent.
        boolean wasSaddled = this.m_6254_();
        if(!this.f_19853_.f_46443_) {
            this.setSaddled(!this.inventory.m_8020_(0).m_41619_());
        }
        if(this.f_19797_ > 20 && !wasSaddled && this.m_6254_()) {
            this.m_5496_(SoundEvents.f_12034_, 0.5F, 1.0F);
        }
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Delegates to getBreedOffspring, so both paths return the same kind of entity.
        return this.getBreedOffspring(level, mob);
    }
}
