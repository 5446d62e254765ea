/*
 * A tamable, rideable creature entity that keeps its variant, saddle, chest and armor flags in
 * synched entity data and stores items in a SimpleContainer whose size follows the chest flag.
 * Player interaction in m_6071_ sends food to healing, m_27595_ or taming, and sends saddle, chest
 * and armor items to the flag setters followed by updateInventory. updateInventory rebuilds the
 * container, moves this listener onto the new one and replaces the item-handler capability, and
 * m_5757_ then keeps SADDLED in step with slot 0. Saving writes the flags before the items, and
 * loading restores Chested before rebuilding so the saved slots fit. Two GeckoLib controllers pick
 * looping movement animations and a one-shot attack animation.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.menu.EocarcharMenu;
import com.zalvavia.deadlydinospt.client.model.EocarcharModel;
import com.zalvavia.deadlydinospt.entity.Armorable;
import com.zalvavia.deadlydinospt.entity.Chestable;
import com.zalvavia.deadlydinospt.entity.ai.DinoWeakMeleeGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.item.DDPTItems;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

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
import net.minecraft.world.Difficulty;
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
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.decoration.ArmorStand;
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

public class Eocarchar extends TamableAnimal implements ContainerListener, Saddleable, IAnimatable, Chestable, Armorable {
    /**
     * Per-instance GeckoLib animation factory; getFactory hands this same object back to GeckoLib.
     */
    public final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * SADDLED, CHESTED and ARMORED are registered against this class, start false in m_8097_, and
     * are read and written only through the getters and setters below.
     */
    public static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(Eocarchar.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> CHESTED = SynchedEntityData.m_135353_(Eocarchar.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> ARMORED = SynchedEntityData.m_135353_(Eocarchar.class, EntityDataSerializers.f_135035_);
    /**
     * Fixed id for the armor attribute modifier, so setArmored can find and remove the one it
     * added earlier before adding it again.
     */
    private static final UUID ARMOR_MODIFIER_UUID = UUID.fromString("5f0d4c8e-2b7a-4e31-9c6d-8a1e3f7b2d40");
    /**
     * Built from the raw dino meat item tag and shared by m_6898_ and the TemptGoal, so tempting
     * and feeding accept the same items.
     */
    public static final Ingredient FOOD_ITEMS =  Ingredient.m_204132_(DDPTTags.Items.RAW_DINO_MEATS);
    /**
     * Replaced rather than resized by updateInventory: 1 slot unchanged, 51 while chested, with
     * slot 0 as the saddle slot in both layouts.
     */
    public SimpleContainer inventory;
    /**
     * Null until the first updateInventory, replaced on every rebuild, and set back to null by
     * invalidateCaps.
     */
    public LazyOptional<?> itemHandler = null;

    /**
     * Rejects a TamableAnimal whose m_21824_() is true, anything of type EntityType.f_20532_ and
     * other Eocarcharias. Every other living entity passes.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal)entity).m_21824_()) {
            return false;
        } else {
            if (entity.m_6095_() == EntityType.f_20532_ || entity instanceof Eocarchar) {
                return false;
            } else {
                return true;
            }
        }
    };

    /**
     * Ordinal into EocarcharModel.Variant, read by getTextureLocation; it is 0 by default and
     * m_6518_ draws it at random.
     */
    public static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Eocarchar.class, EntityDataSerializers.f_135028_);

    public Eocarchar(EntityType<? extends Eocarchar> type, Level worldIn) {
        super(type, worldIn);
        this.f_19811_ = true;
        // Builds the container and capability right away, so inventory is non-null for every later
        // load, interaction or drop; its size here follows whatever isChested() reports at
        // construction.
        this.updateInventory();
    }

    // Leash attachment point
    public Vec3 m_7939_() {
        return new Vec3(0.0D, (double)this.m_20192_() * 0.8F, (double)(this.m_20205_() * 1.0F));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Base values: the 10.0 for f_22284_ is the attribute setArmored adds its 22.0 modifier
        // to, so it reads 32.0 while armored and 10.0 otherwise.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 70.0D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22282_, 2.0D)
                .m_22268_(Attributes.f_22279_, 0.26D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 10.0D);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12363_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12285_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState block) {
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.8F);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The predicate accepts EASY, NORMAL and HARD, so door breaking stays off only on
        // PEACEFUL.
        this.f_21345_.m_25352_(2, new BreakDoorGoal(this, difficulty -> {
            return difficulty == Difficulty.EASY || difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD;
        }));
        // Lower numbers win when goals compete; this melee goal shares priority 3 with the
        // TemptGoal added below.
        this.f_21345_.m_25352_(3, new DinoWeakMeleeGoal(this, 1.8D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));

        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(1, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));

        this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));

        // Target goals: defending and assisting the owner run at priorities 1 and 2, ahead of the
        // random prey hunt at 5.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        // Uses PREY_SELECTOR, which rejects only those TamableAnimals whose m_21824_() is true,
        // whereas the priority-1 predicate below rejects every TamableAnimal.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 10, true, true,
                new Predicate<LivingEntity>() {
                    public boolean test(@Nullable LivingEntity target) {
                        // The entities rejected here are this species, Mahakala, armor stands,
                        // fish, squid, dolphins, any TamableAnimal and players; every other
                        // LivingEntity can be chosen.
                        if (target instanceof Eocarchar || target instanceof Mahakala || target instanceof ArmorStand || target instanceof AbstractFish ||
                                target instanceof Squid || target instanceof Dolphin || target instanceof TamableAnimal || target instanceof Player) {
                            return false;
                        }
                        return true;
                    }
                }));
    }

    /**
     * When moving, it walks only if both m_5912_() and m_20160_() are false and runs otherwise;
     * when still, it sits if m_21825_() is true, else idles. It returns CONTINUE every time, so
     * this controller does not stop.
     */
    public <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if(event.isMoving()) {
            if (!this.m_5912_() && !this.m_20160_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            } else event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
        } else if (this.m_21825_()) event.getController().setAnimation(new AnimationBuilder().addAnimation("sit", ILoopType.EDefaultLoopTypes.LOOP));
        else event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));

        return PlayState.CONTINUE;
    }

    public PlayState attackPredicate(AnimationEvent event) {
        // Plays the attack once, and only after the previous play has stopped. Clearing f_20911_
        // means one set flag starts one animation. If the controller is still running, the flag
        // stays set and the attack starts on the first call after it stops; markNeedsReload lets
        // the same "attack" animation restart from the beginning.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The numbers 3 and 1 are the controllers' transition lengths; the attack controller
        // switches faster.
        data.addAnimationController(new AnimationController(this, "controller",
                3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController",
                1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A hit from a Player whose m_6047_() is true does no damage; it flips the m_21827_ state
        // through m_21839_ and returns false. For example, if m_21827_() is true, it becomes
        // false.
        if (source.m_7639_() instanceof Player player) {
            if (player.m_6047_()){
                if (this.m_21827_()){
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
        ItemStack itemStack = player.m_21120_(hand);

        // Tamed branch: food is checked first, then saddle, chest and armor items, and only then
        // the empty-handed menu or ride actions on the server.
        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                // Food heals by its nutrition while health is below maximum; at full health it is
                // passed to m_27595_ on the server only if m_5957_() holds. Otherwise the chain
                // ends and the call falls through to the final return.
                if (this.m_21223_() < this.m_21233_()) {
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
            } else if (itemStack.m_150930_(Items.f_42450_) && m_6741_()){
                itemStack.m_41647_(player, this, hand);
                this.setSaddled(true);
                updateInventory();
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            } else if (itemStack.m_150930_(Items.f_42009_) && isChestable() && !isChested()) {
                this.m_142075_(player, hand, itemStack);
                this.setChested(true);
                this.equipChest(SoundSource.NEUTRAL);
                updateInventory();
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            } else if (itemStack.m_150930_((DDPTItems.EOCARCHARIA_ARMOR.get())) && this.isArmorable()) {
                itemStack.m_41647_(player, this, hand);
                this.setArmored(true);
                updateInventory();
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            } else if (!this.f_19853_.f_46443_) {
                if (player.m_6144_()) {
                    NetworkHooks.openGui((ServerPlayer) player, new SimpleMenuProvider((windowId, inventory, menuPlayer) -> new EocarcharMenu(windowId, inventory, this.inventory, this), this.m_5446_()), (buffer -> {
                        buffer.writeInt(this.getInventorySize());
                        buffer.writeInt(this.m_142049_());
                    }));
                    return InteractionResult.SUCCESS;
                } else if (this.m_6254_() && !this.m_21827_()) {
                    this.doPlayerRide(player);
                    return InteractionResult.SUCCESS;
                }
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }
        } else {
            // Untamed: only food counts, and only on the server when m_6162_() is true. Nutrition
            // is read before m_142075_ runs on the stack, so the value is taken while the stack
            // still holds the food.
            if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
                int nutrition = itemStack.getFoodProperties(this).m_38744_();
                this.m_142075_(player, hand, itemStack);
                // Taming needs nextInt(3) to return 0, a 1 in 3 chance, and the Forge tame event
                // to return false; otherwise the nutrition goes to m_146758_.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    return InteractionResult.SUCCESS;
                } else if (this.m_6162_()) {
                    this.m_146758_(nutrition);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        // The variant integer is turned into a Variant by ordinal, and that Variant's
        // resourceLocation is the texture.
        return EocarcharModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return FOOD_ITEMS.test(stack);
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // Each key is read only if present, so an old or partial tag keeps the defaults set in
        // m_8097_.
        if (compoundTag.m_128441_("Variant")) {
            this.setVariant(compoundTag.m_128451_("Variant"));
        }

        if (compoundTag.m_128441_("Saddled")) {
            this.setSaddled(compoundTag.m_128471_("Saddled"));
        }

        // Chested has to be restored before updateInventory below; if the container were rebuilt
        // at 1 slot, the slot check would discard every saved stack except slot 0.
        if (compoundTag.m_128441_("Chested")) {
            this.setChested(compoundTag.m_128471_("Chested"));
        }

        if (compoundTag.m_128441_("Armored")) {
            this.setArmored(compoundTag.m_128471_("Armored"));
        }
        this.updateInventory();
        ListTag itemsTag = compoundTag.m_128437_("Items", 10);

        for(int i = 0; i < itemsTag.size(); ++i) {
            CompoundTag slotTag = itemsTag.m_128728_(i);
            // The stored byte is masked to 0..255 so it cannot go negative; a slot at or beyond
            // the container size is skipped, for example slot 30 when unchested.
            int slot = slotTag.m_128445_("Slot") & 255;
            if (slot < this.inventory.m_6643_()) {
                this.inventory.m_6836_(slot, ItemStack.m_41712_(slotTag));
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128405_("Variant", this.getVariant());
        compoundTag.m_128379_("Saddled", this.m_6254_());
        compoundTag.m_128379_("Chested", this.isChested());
        compoundTag.m_128379_("Armored", this.isArmored());
        // Slot 0's saddle is written too, chested or not.
        ListTag itemsTag = new ListTag();
        for(int i = 0; i < this.inventory.m_6643_(); ++i) {
            ItemStack itemStack = this.inventory.m_8020_(i);
            if (!itemStack.m_41619_()) {
                CompoundTag slotTag = new CompoundTag();
                // The index is stored as a byte, which holds every slot of the 51-slot layout;
                // empty stacks are not written at all.
                slotTag.m_128344_("Slot", (byte)i);
                itemStack.m_41739_(slotTag);
                itemsTag.add(slotTag);
            }
        }
        compoundTag.m_128365_("Items", itemsTag);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag data) {
        // Picks a variant with equal odds over all Variant values using a fresh Random, then lets
        // super finish the spawn setup.
        this.setVariant(new Random().nextInt(EocarcharModel.Variant.values().length));
        return super.m_6518_(level, difficulty, spawnType, groupData, data);
    }

    public boolean canBeParent() {
        // A parent must have m_6162_() false, be at full health and have m_27593_() true; m_7848_
        // requires this of both partners.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    @Override
    public boolean m_7848_(Animal otherAnimal) {
        // Pairing with itself or with any other species is refused before both sides are checked.
        if (otherAnimal == this) {
            return false;
        } else if (!(otherAnimal instanceof Eocarchar)) {
            return false;
        } else {
            return this.canBeParent() && ((Eocarchar)otherAnimal).canBeParent();
        }
    }

    public Eocarchar getBreedOffspring(ServerLevel world, AgeableMob mob) {
        // The child is a new entity of this type; its VARIANT is whatever the type's construction
        // gives it, since nothing here copies a parent's.
        return EntityTypes.EOCARCHAR_ENTITY.get().m_20615_(world);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 0);
        this.f_19804_.m_135372_(SADDLED, false);
        this.f_19804_.m_135372_(CHESTED, false);
        this.f_19804_.m_135372_(ARMORED, false);
    }

    public int getInventorySize() {
        // Slot 0 is present in both layouts, and a chest adds 50 more: 1 slot unchested, 51
        // chested.
        return this.isChested() ? 51 : 1;
    }

    public void updateInventory() {
        // Rebuild steps: keep the old container, create one sized for the current chest flag,
        // detach this listener from the old one so it stops calling back, and copy slot-by-slot up
        // to the smaller size. Going from 51 to 1 keeps only slot 0, and the other stacks are not
        // carried over.
        SimpleContainer tempInventory = this.inventory;
        this.inventory = new SimpleContainer(this.getInventorySize());
        if (tempInventory != null) {
            tempInventory.m_19181_(this);
            int slotCount = Math.min(tempInventory.m_6643_(), this.inventory.m_6643_());
            for(int j = 0; j < slotCount; ++j) {
                ItemStack itemStack = tempInventory.m_8020_(j);
                if (!itemStack.m_41619_()) {
                    // Copies each stack with m_41777_ so the new container does not hold the old
                    // container's stack objects.
                    this.inventory.m_6836_(j, itemStack.m_41777_());
                }
            }
        }

        this.inventory.m_19164_(this);
        // The previous handler wraps the old container, so it is invalidated before a new lazy
        // wrapper of the new container replaces it.
        if (this.itemHandler != null) this.itemHandler.invalidate();
        this.itemHandler = LazyOptional.of(() -> {
            return new InvWrapper(this.inventory);
        });
    }

    @Override
    public void m_7332_(Entity entity) {
        // The fixed offset (0, 2.3, 0.9) is turned by the body yaw around the vertical axis. At
        // yaw 0 the rider sits at x+0 and z+0.9; at yaw 90 it sits at x-0.9 and z+0.
        if (this.m_20363_(entity)) {
            double offsetX = 0.0D;
            double offsetY = 2.3D;
            double offsetZ = 0.9D;
            double yaw = Math.toRadians(this.m_146908_());
            double x = (offsetX * Math.cos(yaw) - offsetZ * Math.sin(yaw));
            double y = offsetY;
            double z = (offsetX * Math.sin(yaw) + offsetZ * Math.cos(yaw));

            double rideX = this.m_20185_() + x;
            double rideY = this.m_20186_() + y;
            double rideZ = this.m_20189_() + z;

            entity.m_6034_(rideX, rideY, rideZ);
        }
    }

    @Override
    protected void m_5907_() {
        // Drops happen on the server only: chest and armor items by their flags, then every
        // stack in the container, the saddle in slot 0 among them.
        if (!this.f_19853_.f_46443_) {
            // super runs first; then chest and armor items are dropped according to their flags,
            // because those items exist only as flags and not as container stacks.
            super.m_5907_();
            if (this.isChested()) {
                this.m_19998_(Items.f_42009_);
            }
            if (this.isArmored()) {
                this.m_19998_(DDPTItems.EOCARCHARIA_ARMOR.get());
            }
            Containers.m_18998_(this.f_19853_, this, this.inventory);
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // The item handler is offered only while m_6084_() holds and a handler exists; any other
        // case goes to super.
        if (this.m_6084_() && cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && this.itemHandler != null) {
            return this.itemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        if (this.itemHandler != null) {
            // The field is cleared before invalidation, so a getCapability call made while the old
            // handler is being invalidated falls through to super.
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
        // Nothing moves while m_6084_() is false. With a controlling rider, the body takes the
        // rider's yaw and half its pitch, and body and head yaw are lined up with it.
        if (this.m_6084_()) {
            if (this.m_20160_() && this.m_5807_()) {
                LivingEntity rider = (LivingEntity)this.m_6688_();
                this.m_146922_(rider.m_146908_());
                this.f_19859_ = this.m_146908_();
                this.m_146926_(rider.m_146909_() * 0.5F);
                this.m_19915_(this.m_146908_(), this.m_146909_());
                this.f_20883_ = this.m_146908_();
                this.f_20885_ = this.f_20883_;
                // Rider input is scaled to 0.4 for strafing and 0.7 forward, and backward input is
                // cut by a further 0.25. For example, full reverse input -1 becomes -0.7 and then
                // -0.175.
                float strafe = rider.f_20900_ * 0.4F;
                float forward = rider.f_20902_ * 0.7F;
                if (forward <= 0.0F) {
                    forward *= 0.25F;
                }
                this.f_20887_ = this.m_6113_() * 0.1F;
                // When m_6109_() holds, speed comes from attribute f_22279_ (base 0.26) and the
                // scaled input drives movement. Otherwise, with a Player rider, velocity is zeroed
                // and movement is left to whichever side handles it.
                if (this.m_6109_()) {
                    this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
                    super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forward));
                } else if (rider instanceof Player) {
                    this.m_20256_(Vec3.f_82478_);
                }

                this.m_21043_(this, false);
                this.m_146872_();
            } else {
                // Without a controlling rider, f_20887_ goes back to 0.02 and the given travel
                // vector is used unchanged.
                this.f_20887_ = 0.02F;
                super.m_7023_(travelVector);
            }
        }
    }

    @Override
    public boolean m_5807_() {
        // True only when m_6688_ returns an entity, which requires m_142480_() to equal
        // m_146895_().
        return this.m_6688_() instanceof LivingEntity;
    }

    public boolean m_6094_() {
        // Returns false while m_20160_() holds, so it cannot be picked while carrying a passenger.
        return !this.m_20160_();
    }

    @Override
    public boolean m_6741_() {
        // m_6741_, isChestable and isArmorable share one rule: m_6084_() true, m_6162_() false and
        // tamed per m_21824_().
        return this.m_6084_() && !this.m_6162_() && this.m_21824_();
    }

    @Override
    public void m_5853_(@Nullable SoundSource source) {
        // The saddle in slot 0 marks it saddled, through the container listener. A null source
        // only skips the sound.
        this.inventory.m_6836_(0, new ItemStack(Items.f_42450_));
        if (source != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_12034_, source, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean m_6254_() {
        // Read from synched data, so clients see the value the server last wrote in setSaddled or
        // m_5757_.
        return this.f_19804_.m_135370_(SADDLED);
    }

    public void setSaddled(boolean pIsSaddled) {
        this.f_19804_.m_135381_(SADDLED, pIsSaddled);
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

    public void setChested(boolean isChested) {
        this.f_19804_.m_135381_(CHESTED, isChested);
    }

    protected void doPlayerRide(Player player) {
        // On the server only, the player's yaw and pitch are set to this entity's before mounting,
        // so the rider starts out facing forward.
        if (!this.f_19853_.f_46443_) {
            player.m_146922_(this.m_146908_());
            player.m_146926_(this.m_146909_());
            player.m_20329_(this);
        }
    }

    // Only the owner can steer while riding
    @Override
    @Nullable
    public Entity m_6688_() {
        // Returns m_146895_() only when it is the same object as m_142480_(); in every other case
        // it returns null, so m_5807_ is false and m_7023_ takes the unridden path.
        return this.m_142480_() == this.m_146895_() ? this.m_146895_() : null;
    }

    @Nullable
    public Vec3 getDismountLocationInDirection(Vec3 vector, LivingEntity livingEntity) {
        // The candidate column is this entity's position plus the given horizontal offset,
        // starting at the bottom of its bounding box. For each of the rider's poses, the scan
        // starts again at that bottom.
        double x = this.m_20185_() + vector.f_82479_;
        double y = this.m_142469_().f_82289_;
        double z = this.m_20189_() + vector.f_82481_;
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for(Pose pose : livingEntity.m_7431_()) {
            mutablePos.m_122169_(x, y, z);
            // The scan may climb up to 0.75 above the top of this entity's box; a floor above that
            // ends the search for that pose.
            double maxHeight = this.m_142469_().f_82292_ + 0.75D;

            while(true) {
                double floorHeight = this.f_19853_.m_45573_(mutablePos);
                if (mutablePos.m_123342_() + floorHeight > maxHeight) {
                    break;
                }

                // The first height whose floor DismountHelper accepts and where the rider's box
                // for that pose fits is returned, and that pose is set on the rider.
                if (DismountHelper.m_38439_(floorHeight)) {
                    AABB aabb = livingEntity.m_21270_(pose);
                    Vec3 vec3 = new Vec3(x, mutablePos.m_123342_() + floorHeight, z);
                    if (DismountHelper.m_38456_(this.f_19853_, livingEntity, aabb.m_82383_(vec3))) {
                        livingEntity.m_20124_(pose);
                        return vec3;
                    }
                }

                // Steps one block up and stops once the next block's y reaches maxHeight. If no
                // pose finds a spot, the method returns null.
                mutablePos.m_122173_(Direction.UP);
                if (!(mutablePos.m_123342_() < maxHeight)) {
                    break;
                }
            }
        }

        return null;
    }

    @Override
    public Vec3 m_7688_(LivingEntity livingEntity) {
        // The rider is first placed on its main-arm side, yaw +90 for a right arm and -90 for a
        // left, then on the other side; if both sides fail, it stays at this entity's own
        // position.
        Vec3 firstDirection = m_19903_(this.m_20205_(), livingEntity.m_20205_(), this.m_146908_() + (livingEntity.m_5737_() == HumanoidArm.RIGHT ? 90.0F : -90.0F));
        Vec3 firstLocation = this.getDismountLocationInDirection(firstDirection, livingEntity);
        if (firstLocation != null) {
            return firstLocation;
        } else {
            Vec3 secondDirection = m_19903_(this.m_20205_(), livingEntity.m_20205_(), this.m_146908_() + (livingEntity.m_5737_() == HumanoidArm.LEFT ? 90.0F : -90.0F));
            Vec3 secondLocation = this.getDismountLocationInDirection(secondDirection, livingEntity);
            return secondLocation != null ? secondLocation : this.m_20182_();
        }
    }

    public void m_5757_(Container container) {
        // wasSaddled keeps SADDLED from before this change, and both sound checks below use
        // it, so the armor sound also plays only if the entity was not saddled before.
        boolean wasSaddled = this.m_6254_();
        if (!this.f_19853_.f_46443_) {
            // SADDLED follows slot 0, the saddle slot: set while it is non-empty. The flag is written
            // on the server only, and the synched data carries it to clients.
            this.setSaddled(!this.inventory.m_8020_(0).m_41619_());
        }
        // Sounds play only once f_19797_ exceeds 20, and only when SADDLED was false before this
        // change; the saddle sound also requires SADDLED to be true now.
        if (this.f_19797_ > 20 && !wasSaddled && this.m_6254_()) {
            this.m_5496_(SoundEvents.f_12034_, 0.5F, 1.0F);
        }
        if (this.f_19797_ > 20 && !wasSaddled && this.isArmorable()) {
            this.m_5496_(SoundEvents.f_11973_, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean isArmorable() {
        return this.m_6084_() && !this.m_6162_() && this.m_21824_();
    }

    @Override
    public void equipArmor(@Nullable SoundSource source) {
        if (source != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_11973_, source, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean isArmored() {
        return this.f_19804_.m_135370_(ARMORED);
    }

    public void setArmored(boolean pIsArmored) {
        this.f_19804_.m_135381_(ARMORED, pIsArmored);
        // The armor's 22.0 is a transient modifier, never saved, so the saved base value stays the
        // creature's own: it is there once while armored, however often this runs.
        this.m_21051_(Attributes.f_22284_).m_22120_(ARMOR_MODIFIER_UUID);
        // When pIsArmored is false, only the removal above runs, which brings f_22284_ back to its
        // 10.0 base.
        if (pIsArmored) {
            this.m_21051_(Attributes.f_22284_).m_22118_(new AttributeModifier(ARMOR_MODIFIER_UUID, "Eocarcharia armor", 22.0D, AttributeModifier.Operation.ADDITION));
        }
    }

    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Delegates to getBreedOffspring, so both breeding entry points produce the same child.
        return getBreedOffspring(level, mob);
    }
}
