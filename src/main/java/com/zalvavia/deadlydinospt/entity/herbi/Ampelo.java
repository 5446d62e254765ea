/*
 * Defines a tamable mob with a synced texture variant, synced saddle and chest flags, and an item
 * container whose size follows the chest flag. Player interaction drives most of this state. Food
 * items tame the mob or are used on a tamed one, a saddle or chest item sets a flag and rebuilds
 * the container through updateInventory, and otherwise a tamed mob opens AmpeloMenu over the
 * container or takes a rider. The container reports changes back through m_5757_, which derives
 * the saddle flag from slot 0. The Forge item-handler capability wraps whichever container is
 * current. Saving writes the flags and non-empty slots, and loading resizes the container before
 * restoring them.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.menu.AmpeloMenu;
import com.zalvavia.deadlydinospt.client.model.AmpeloModel;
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

/**
 * Acts as its own ContainerListener, so every container built by updateInventory reports slot
 * changes to m_5757_ on this entity.
 */
public class Ampelo extends TamableAnimal implements ContainerListener, Saddleable, IAnimatable, Chestable {
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * SADDLED and CHESTED are synced flags; setSaddled and setChested write them and the matching
	 * getters read them back on either side.
	 */
	private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(Ampelo.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> CHESTED = SynchedEntityData.m_135353_(Ampelo.class, EntityDataSerializers.f_135035_);

	/**
	 * Built from the VEGETABLES item tag; m_6898_, TemptGoal and both feeding branches of m_6071_
	 * all test stacks against it.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.VEGETABLES);

	/**
	 * Replaced by updateInventory whenever the chest flag changes or data loads, so holders of an
	 * old reference can see stale contents.
	 */
	public SimpleContainer inventory;
	/**
	 * Null until the first updateInventory and again after invalidateCaps; getCapability checks
	 * for null before handing it out.
	 */
	private LazyOptional<?> itemHandler = null;

	/**
	 * Index into AmpeloModel.Variant; getTextureLocation maps it to a texture and m_6518_ picks it
	 * at random.
	 */
	private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Ampelo.class, EntityDataSerializers.f_135028_);

	public Ampelo(EntityType<? extends Ampelo> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
		// Builds the first container here, with its size taken from isChested, so that inventory
		// and itemHandler are set before any other method uses them.
		this.f_19811_ = true;
		this.updateInventory();
	}

	public static AttributeSupplier.Builder createAttributes(){
		// Chains five attribute bases onto the builder from Mob.m_21552_; the value read by
		// f_22279_ is also used as rider speed in m_7023_.
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22276_, 125D)
				.m_22268_(Attributes.f_22281_, 16.0D)
				.m_22268_(Attributes.f_22279_, 0.22D)
				.m_22268_(Attributes.f_22278_, 1.0D)
				.m_22268_(Attributes.f_22285_, 5D);
	}

	@Override
	protected SoundEvent m_7515_() {
		return SoundEvents.f_11974_;
	}

	@Nullable
	@Override
	protected SoundEvent m_7975_(DamageSource damageSource) {
		return SoundEvents.f_12285_;
	}

	@Override
	protected void m_7355_(BlockPos blockPos, BlockState blockState) {
		// Replaces the default step sound with a fixed one at volume 0.15 and pitch 0.5.
		this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
	}


	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Goals go to f_21345_ and target goals to f_21346_; lower numbers get precedence, so
		// HurtByTargetGoal and SitWhenOrderedToGoal at 0 outrank wandering at 4.
		this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(2, new TamableDestroyCropsGoal(this, this));
		this.f_21345_.m_25352_(1, new DinoExtremeMeleeGoal(this, 1, true));
		this.f_21345_.m_25352_(4, new FloatGoal(this));
		this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
		this.f_21345_.m_25352_(1, new BreedGoal(this, 1));
		this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
		this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
		this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 1, 10.0F, 2.0F, false));
		this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));


	}

	// ANIMATIONS

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Moving picks walk, or run when m_5912_ or m_20160_ holds; a still mob loops sit while
		// m_21825_ holds and idle otherwise.
		if (event.isMoving()){
			if(!this.m_5912_() && !this.m_20160_()) {
				event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
			}else {
				event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
			}
		} else if(this.m_21825_()){
			event.getController().setAnimation(new AnimationBuilder().addAnimation("sit", ILoopType.EDefaultLoopTypes.LOOP));
		} else {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
		}
		return PlayState.CONTINUE;
	}

	private PlayState attackPredicate(AnimationEvent event) {

		// Starts the attack only once the previous one has stopped, then clears f_20911_; a swing
		// flagged mid-animation stays pending until the controller stops, and then the animation
		// plays once.
		if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
			event.getController().markNeedsReload();
			event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			this.f_20911_ = false;
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimationData data) {
		// Two controllers run side by side, so the attack plays over the movement loop; 3 and 1
		// are their transition lengths in ticks.
		data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
		data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	@Override
	public boolean m_6898_(ItemStack pStack) {
		return FOOD_ITEMS.test(pStack);
	}

	@Override
	public boolean m_6469_(DamageSource pSource, float pAmount) {
		// A player source with m_6047_ true deals no damage; each such hit flips m_21839_ based on
		// m_21827_ and returns false.
		if (pSource.m_7639_() instanceof Player player && player.m_6047_()) {
			if (m_21827_()) {
				this.m_21839_(false);
			} else {
				this.m_21839_(true);
			}
			return false;
		} else {
			return super.m_6469_(pSource, pAmount);
		}
	}

	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack itemStack = player.m_21120_(hand);
		if (this.m_21824_()) {
			if (this.m_6898_(itemStack)) {
				if (this.m_21223_() < this.m_21233_()) {
					this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
					m_142075_(player, hand, itemStack);
					this.m_146859_(GameEvent.f_157771_, this.m_146901_());
					// Returns a client-side or server-side result based on f_46443_, so both sides
					// report the same interaction.
					return InteractionResult.m_19078_(this.f_19853_.f_46443_);
				}
				else if (this.m_5957_() && !this.f_19853_.f_46443_) {
					m_142075_(player, hand, itemStack);
					m_27595_(player);
					this.m_146859_(GameEvent.f_157771_, this.m_146901_());
					return InteractionResult.SUCCESS;
				}
			} else if (itemStack.m_150930_(Items.f_42450_) && this.m_6741_()) {
				itemStack.m_41647_(player, this, hand);
				this.setSaddled(true);
				updateInventory();
				return InteractionResult.m_19078_(this.f_19853_.f_46443_);
			} else if (itemStack.m_150930_(Items.f_42009_) && isChestable() && !isChested()) {
				m_142075_(player, hand, itemStack);
				setChested(true);
				equipChest(SoundSource.NEUTRAL);
				updateInventory();
				return InteractionResult.m_19078_(this.f_19853_.f_46443_);
			} else if (!this.f_19853_.f_46443_){
				if (player.m_6144_()) {
					// Opens only on the server and only when player.m_6144_ holds; a stack that
					// fits none of the branches above reaches this point.
					NetworkHooks.openGui((ServerPlayer)player, new SimpleMenuProvider((containerId, inventory, serverPlayer) -> {
						return new AmpeloMenu(containerId, inventory, this.inventory, this);
					}, this.m_5446_()), (data) -> {
						// Writes the container size and then m_142049_ into the extra-data buffer,
						// so the reading side has to take the two ints in this order.
						data.writeInt(getInventorySize());
						data.writeInt(this.m_142049_());
					});
					return InteractionResult.SUCCESS;
				} else if (this.m_6254_() && !this.m_21827_()) {
					this.doPlayerRide(player);
					return InteractionResult.SUCCESS;
				}
			}
		} else if (this.m_6898_(itemStack)) {
			if (!this.f_19853_.f_46443_){
				// The item is used up on every try, but only one in three tries (nextInt(3) == 0)
				// goes on to tame, and then only if the Forge tame event returns false.
				m_142075_(player, hand, itemStack);
				if (this.f_19796_.nextInt(3) == 0) {
					if (!ForgeEventFactory.onAnimalTame(this, player)) {
						this.m_21828_(player);
						return InteractionResult.SUCCESS;
					}
				}
			}
		}
		return InteractionResult.m_19078_(this.f_19853_.f_46443_);
	}

	// VARIANTS

	public ResourceLocation getTextureLocation() {
		// Maps the synced ordinal to a texture through AmpeloModel.Variant.variantFromOrdinal.
		return AmpeloModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
	}

	public int getVariant() {
		return this.f_19804_.m_135370_(VARIANT);
	}

	public void setVariant(int pVariant) {
		this.f_19804_.m_135381_(VARIANT, pVariant);
	}

	@Override
	public void m_7378_(CompoundTag compoundTag){
		super.m_7378_(compoundTag);
		// Each key is applied only if present, so missing keys keep the defaults set in m_8097_.
		if (compoundTag.m_128441_("Variant")){
			this.setVariant(compoundTag.m_128451_("Variant"));
		}
		if (compoundTag.m_128441_("Saddled")) {
			this.setSaddled(compoundTag.m_128471_("Saddled"));
		}
		if (compoundTag.m_128441_("Chested")) {
			this.setChested(compoundTag.m_128471_("Chested"));
		}
		// Resizes the container from the freshly loaded chest flag before any items are restored,
		// so chest slots 1 to 50 have room.
		this.updateInventory();
		ListTag listTag = compoundTag.m_128437_("Items", 10);
		for (int i = 0; i < listTag.size(); ++i) {
			CompoundTag itemTag = listTag.m_128728_(i);
			// Masks the stored byte to 0–255; any slot at or past the current size is dropped, so
			// an unchested mob keeps only a slot 0 entry.
			int slot = itemTag.m_128445_("Slot") & 255;
			if (slot < this.inventory.m_6643_()) {
				this.inventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
			}
		}
	}

	@Override
	public void m_7380_(CompoundTag compoundTag){
		super.m_7380_(compoundTag);
		compoundTag.m_128405_("Variant", this.getVariant());
		compoundTag.m_128379_("Saddled", this.m_6254_());
		compoundTag.m_128379_("Chested", this.isChested());
		// Items are written chested or not, so slot 0's saddle is saved too.
		ListTag listTag = new ListTag();
		for (int i = 0; i < this.inventory.m_6643_(); ++i) {
			ItemStack itemStack = this.inventory.m_8020_(i);
			if (!itemStack.m_41619_()) {
				CompoundTag itemTag = new CompoundTag();
				// Fits the byte because the largest index is 50.
				itemTag.m_128344_("Slot", (byte) i);
				itemStack.m_41739_(itemTag);
				listTag.add(itemTag);
			}
		}
		compoundTag.m_128365_("Items", listTag);
	}

	@Nullable
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor serverLevelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
		// Chooses uniformly among all Variant values; with, say, three values the result is 0, 1
		// or 2.
		this.setVariant(new Random().nextInt(AmpeloModel.Variant.values().length));
		return super.m_6518_(serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
	}

	//BREEDING

	public boolean canBeParent() {
		// Requires m_6162_ false, m_21223_ at least m_21233_, and m_27593_; m_7848_ needs this to
		// hold for both mobs.
		return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
	}

	@Override
	public boolean m_7848_(Animal animal) {
		// Rejects itself and any mate that is not an Ampelo.
		if (animal == this) {
			return false;
		}
		if (animal instanceof Ampelo) {
			return this.canBeParent() && ((Ampelo)animal).canBeParent();
		}
		return false;
	}

	public Ampelo getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
		// Makes a new mob of the registered type without using the other parent.
		return EntityTypes.AMPELO_ENTITY.get().m_20615_(level);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Sets up the synced defaults read by getVariant, m_6254_ and isChested: variant 0, no
		// saddle, no chest.
		this.f_19804_.m_135372_(VARIANT, 0);
		this.f_19804_.m_135372_(SADDLED, false);
		this.f_19804_.m_135372_(CHESTED, false);
	}

	@Override
	public void m_7332_(Entity entity) {
		// Places the passenger 4.9 above and 0.5 behind the mob, turned by its yaw.
		if (this.m_20363_(entity)) {
			//Offset to move the passenger up/back.
			double offsetX = 0;
			double offsetY = 4.9;
			double offsetZ = -0.5;

			// Convert the mob's rotation angle to radians
			double radYaw = Math.toRadians(m_146908_());

			// Calculate the new offset coordinates
			double offsetXRotated = offsetX * Math.cos(radYaw) - offsetZ * Math.sin(radYaw);
			double offsetYRotated = offsetY;
			// For yaw 0 this gives an x offset of 0 and a z offset of -0.5; for yaw 90 the radians
			// are π/2, so x = 0.5 and z ≈ 0.
			double offsetZRotated = offsetX * Math.sin(radYaw) + offsetZ * Math.cos(radYaw);

			double x = this.m_20185_() + offsetXRotated;
			double y = this.m_20186_() + offsetYRotated;
			double z = this.m_20189_() + offsetZRotated;

			entity.m_6034_(x, y, z);
		}
	}

	//INVENTORY
	private int getInventorySize() {
		// Slot 0 holds the saddle either way; a chest adds 50 more slots.
		return this.isChested() ? 51 : 1;
	}

	/**
	 * Copies the first min(old size, new size) slots from the old container, so adding a chest
	 * keeps slot 0 and dropping from 51 to 1 loses slots 1–50.
	 */
	private void updateInventory() {
		SimpleContainer tempInventory = this.inventory;
		this.inventory = new SimpleContainer(this.getInventorySize());
		if (tempInventory != null) {
			// Detaches this listener from the old container so the old one no longer calls
			// m_5757_.
			tempInventory.m_19181_(this);
			int slotsToCopy = Math.min(tempInventory.m_6643_(), this.inventory.m_6643_());
			for (int j = 0; j < slotsToCopy; ++j) {
				ItemStack itemstack = tempInventory.m_8020_(j);
				if (!itemstack.m_41619_()) {
					this.inventory.m_6836_(j, itemstack.m_41777_());
				}
			}
		}
		this.inventory.m_19164_(this);
		// Invalidates the old handler and wraps the new container, so capability users do not keep
		// writing into the replaced one.
		if (this.itemHandler != null) this.itemHandler.invalidate();
		this.itemHandler = LazyOptional.of(() -> new InvWrapper(this.inventory));
	}

	@Override
	protected void m_5907_() {
		// Runs only on the server; a chested mob drops an extra chest item, then every slot,
		// saddle included, spills out.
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
		// Hands out the item handler only while m_6084_ holds and a handler exists; otherwise the
		// lookup falls through to super.
		if (this.m_6084_() && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && this.itemHandler != null){
			return this.itemHandler.cast();
		}
		return super.getCapability(capability, facing);
	}

	@Override
	public void invalidateCaps() {
		super.invalidateCaps();
		if (this.itemHandler != null) {
			LazyOptional<?> oldHandler = this.itemHandler;
			// Clears the field before invalidating, so getCapability already returns super's
			// result during invalidation.
			this.itemHandler = null;
			oldHandler.invalidate();
		}
	}

// RIDING

	public float getStepHeight() {return 1F;}

	// MOVEMENTS

	@Override
	public void m_7023_(Vec3 vec) {
		if (this.m_6084_()) {
			// Rider steering applies only when there is a controlling LivingEntity; the mob takes
			// the rider's yaw and half the rider's pitch.
			if (this.m_20160_() && this.m_5807_()) {
				LivingEntity rider = (LivingEntity) this.m_6688_();
				this.m_146922_(rider.m_146908_());
				this.f_19859_ = this.m_146908_();
				this.m_146926_(rider.m_146909_() * 0.5F);
				this.m_19915_(this.m_146908_(), this.m_146909_());
				this.f_20883_ = this.m_146908_();
				this.f_20885_ = this.f_20883_;

				float sideways = rider.f_20900_ * 0.3F;
				float forwards = rider.f_20902_ * 0.5F;
				// Rider input is scaled: sideways by 0.3 and forward by 0.5. Backward input is cut
				// by another 0.25, so full reverse of -1 becomes -0.5 and then -0.125.
				if (forwards <= 0.0F) forwards *= 0.25F;

				this.f_20887_ = this.m_6113_() * 0.1F;

				// If m_6109_ holds, the mob moves using the value of attribute f_22279_. If not
				// and the rider is a Player, motion is zeroed.
				if(this.m_6109_()) {
					this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
					super.m_7023_(new Vec3(sideways, vec.f_82480_, forwards));
				} else if (rider instanceof Player) {
					this.m_20256_(Vec3.f_82478_);
				}
				this.m_21043_(this, false);
				this.m_146872_();
			} else {
				// Without a rider it moves normally, with f_20887_ put back to 0.02.
				this.f_20887_ = 0.02F;
				super.m_7023_(vec);
			}
		}
	}

	@Override
	public boolean m_5807_() {
		return this.m_6688_() instanceof LivingEntity;
	}

	@Override
	public boolean m_6094_() {
		// Returns false while m_20160_ holds.
		return !this.m_20160_();
	}

	public boolean m_6741_() {
		// Requires m_6084_, not m_6162_, and m_21824_; isChestable uses the same checks.
		return this.m_6084_() && !this.m_6162_() && this.m_21824_();
	}

	public void m_5853_(@Nullable SoundSource soundSource) {
		// Puts a new saddle in slot 0, replacing whatever was there; the resulting change reaches
		// m_5757_, which then sets SADDLED.
		this.inventory.m_6836_(0, new ItemStack(Items.f_42450_));
		if (soundSource != null) {
			this.f_19853_.m_6269_(null, this, SoundEvents.f_12034_, soundSource, 0.5F, 1.0F);
		}
	}

	public boolean m_6254_() {
		return this.f_19804_.m_135370_(SADDLED);
	}

	private void setSaddled(boolean saddled) {
		this.f_19804_.m_135381_(SADDLED, saddled);
	}

	// CHESTS

	@Override
	public boolean isChestable() {
		return this.m_6084_() && !this.m_6162_() && this.m_21824_();
	}

	@Override
	public void equipChest(@Nullable SoundSource soundSource) {
		// Only plays a sound when a source is given; the chest flag itself is set by the caller.
		if (soundSource != null) {
			this.f_19853_.m_6269_(null, this, SoundEvents.f_12078_, soundSource, 0.5F, 1.0F);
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
		// Server only; the player takes the mob's yaw and pitch before being mounted, so the view
		// starts facing forward.
		if (!this.f_19853_.f_46443_) {
			player.m_146922_(this.m_146908_());
			player.m_146926_(this.m_146909_());
			player.m_20329_(this);
		}
	}

	@Nullable
	@Override
	public Entity m_6688_() {
		// Returns the first passenger only when m_142480_ is that same entity; otherwise null,
		// which also makes m_5807_ false.
		return this.m_142480_() == this.m_146895_() ? this.m_146895_() : null;
	}

	@Nullable
	private Vec3 getDismountLocationInDirection(Vec3 direction, LivingEntity livingEntity) {
		double x = this.m_20185_() + direction.f_82479_;
		double y = this.m_142469_().f_82289_;
		double z = this.m_20189_() + direction.f_82481_;
		BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();
		for (Pose pose : livingEntity.m_7431_()) {
			mutableBlockPos.m_122169_(x, y, z);
			double maxY = this.m_142469_().f_82292_ + 0.75D;
			double floorHeight;
			do {
				floorHeight = this.f_19853_.m_45573_(mutableBlockPos);
				// Stops this pose's scan once the floor surface would sit above maxY, e.g. top 3.0
				// makes maxY 3.75.
				if (mutableBlockPos.m_123342_() + floorHeight > maxY) break;
				if (DismountHelper.m_38439_(floorHeight)) {
					AABB aabb = livingEntity.m_21270_(pose);
					Vec3 dismountPos = new Vec3(x, mutableBlockPos.m_123342_() + floorHeight, z);
					if (DismountHelper.m_38456_(this.f_19853_, livingEntity, aabb.m_82383_(dismountPos))) {
						livingEntity.m_20124_(pose);
						return dismountPos;
					}
				}
				mutableBlockPos.m_122173_(Direction.UP);
			} while (mutableBlockPos.m_123342_() < maxY);
		}
		return null;
	}

	@Override
	public Vec3 m_7688_(LivingEntity livingEntity) {
		// Tries the side matching the rider's m_5737_ first (RIGHT means yaw + 90) and then the
		// opposite side. If neither fits, it falls back to the mob's own m_20182_ position.
		Vec3 mainSide = m_19903_(this.m_20205_(), livingEntity.m_20205_(), this.m_146908_() + (livingEntity.m_5737_() == HumanoidArm.RIGHT ? 90.0F : -90.0F));
		Vec3 mainSidePos = this.getDismountLocationInDirection(mainSide, livingEntity);
		if (mainSidePos != null) {
			return mainSidePos;
		} else {
			Vec3 otherSide = m_19903_(this.m_20205_(), livingEntity.m_20205_(), this.m_146908_() + (livingEntity.m_5737_() == HumanoidArm.LEFT ? 90.0F : -90.0F));
			Vec3 otherSidePos = this.getDismountLocationInDirection(otherSide, livingEntity);
			return otherSidePos != null ? otherSidePos : this.m_20182_();
		}
	}

// INVENTORY API UWU

	@Override
	public void m_5757_(Container container) {
		boolean wasSaddled = this.m_6254_();
		if (!this.f_19853_.f_46443_) {
			// The server derives the saddle flag from slot 0, so putting an item in or taking it
			// out of that slot saddles or unsaddles the mob.
			this.setSaddled(!this.inventory.m_8020_(0).m_41619_());
		}
		// The sound plays only when the flag goes from false to true and only once f_19797_
		// exceeds 20, so changes made while it is 20 or less stay silent.
		if (this.f_19797_ > 20 && !wasSaddled && this.m_6254_()) {
			this.m_5496_(SoundEvents.f_12034_, 0.5F, 1.0F);
		}
	}

	@Override
	public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent){
		// Delegates to getBreedOffspring, which does not use the other parent.
		return this.getBreedOffspring(pLevel, pOtherParent);
	}
}
