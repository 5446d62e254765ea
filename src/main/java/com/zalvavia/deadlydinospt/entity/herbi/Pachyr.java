/*
 * A tamable mob with a synched integer variant, GeckoLib animations and food-based interaction.
 * The variant gets a default of 0 in m_8097_, is picked at random in m_6518_, is saved and loaded
 * under "Variant", and is mapped to a texture through PachyrModel.Variant in getTextureLocation.
 * Two animation controllers run side by side: one picks walk, run or idle from movement, and the
 * other plays "attack" once each time f_20911_ is set. m_6071_ feeds a tamed mob, or gives an
 * untamed one that passes m_6162_ a chance to be tamed. Breeding pairs only with another Pachyr
 * where both pass canBeParent.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.model.PachyrModel;
import com.zalvavia.deadlydinospt.entity.ai.DestroyCropsGoal;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.ForgeEventFactory;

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

public class Pachyr extends TamableAnimal implements IAnimatable {

	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * One static key for the whole class; each entity's own value lives in f_19804_, so getVariant
	 * and setVariant only work after m_8097_ has defined the entry.
	 */
	private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Pachyr.class, EntityDataSerializers.f_135028_);
	/**
	 * Shared by the TemptGoal, the food test in m_6898_ and the feeding and taming logic in
	 * m_6071_, so changing the tag changes all three at once.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.VEGETABLES);

	public Pachyr(EntityType<? extends Pachyr> entityType, Level level) {
		super(entityType, level);
		this.f_19811_ = true;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22276_, 90.0D)
				.m_22268_(Attributes.f_22281_, 10.0D)
				.m_22268_(Attributes.f_22279_, 0.19D)
				.m_22268_(Attributes.f_22278_, 1.0D);
	}

	public float getStepHeight() {
		return 1.0F;
	}

	protected SoundEvent m_7515_() {
		return SoundEvents.f_11974_;
	}

	@javax.annotation.Nullable
	protected SoundEvent m_7975_(DamageSource source) {
		return SoundEvents.f_12285_;
	}

	protected void m_7355_(BlockPos pos, BlockState state) {
		this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
	}

	/**
	 * Goals go into two selectors: f_21345_ holds the movement and behaviour goals, and f_21346_
	 * holds the two owner-related goals, both at priority 0.
	 */
	protected void m_8099_() {
	   super.m_8099_();
	   // HurtByTargetGoal and DinoMeleeGoal share priority 0, as do the two goals at 2 and the three
	   // at 4.
	   this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
	   this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D));
	   this.f_21345_.m_25352_(2, new DestroyCropsGoal(this));
	   this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 1.0D, true));
	   this.f_21345_.m_25352_(4, new FloatGoal(this));
	   this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
	   this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
	   this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
	   this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
	   this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
	}

	/**
	 * Runs on every controller tick and always returns CONTINUE, so one of the three loops is
	 * always playing. For example, a moving entity with m_20142_ true gets "run", and a still
	 * entity gets "idle" whatever the flags are.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (event.isMoving()) {
			if (!this.m_5912_() && !this.m_20142_()) {
				event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
			} else {
				event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
			}
		} else {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
		}
		return PlayState.CONTINUE;
	}

	/**
	 * Starts only when the controller has Stopped, so a swing already in progress is never
	 * restarted. Clearing f_20911_ afterwards means each time the flag is set yields exactly one
	 * PLAY_ONCE run. markNeedsReload comes before setAnimation so the same clip can begin again.
	 */
	private PlayState attackPredicate(AnimationEvent event) {
		if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
			event.getController().markNeedsReload();
			event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			this.f_20911_ = false;
		}
		return PlayState.CONTINUE;
	}

	public void registerControllers(AnimationData data) {
		// Separate controllers let the attack clip play over the movement loop. The third
		// arguments, 3 and 1, are the transition lengths, so attacks blend in faster than changes
		// of gait.
		data.addAnimationController(new AnimationController(this, "controller", 3F, this::predicate));
		data.addAnimationController(new AnimationController(this, "attackController", 1F, this::attackPredicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	public ResourceLocation getTextureLocation() {
		// Relies on the stored integer being an ordinal of PachyrModel.Variant. Values come from
		// m_6518_, from the default of 0, or from whatever integer was loaded under "Variant".
		return PachyrModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
	}

	public int getVariant() {
		return this.f_19804_.m_135370_(VARIANT);
	}

	public void setVariant(int variant) {
		this.f_19804_.m_135381_(VARIANT, variant);
	}

	public void m_7378_(CompoundTag pCompound) {
		super.m_7378_(pCompound);
		// Tags without the key keep the default of 0 from m_8097_; the key must match the one
		// written in m_7380_.
		if (pCompound.m_128441_("Variant")) {
			this.setVariant(pCompound.m_128451_("Variant"));
		}
	}

	public void m_7380_(CompoundTag pCompound) {
		super.m_7380_(pCompound);
		// Must use the same "Variant" key that m_7378_ checks and reads.
		pCompound.m_128405_("Variant", this.getVariant());
	}

	@Nullable
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
		// Picks an index in [0, number of variants), e.g. three variants give 0, 1 or 2, so the
		// lookup in getTextureLocation always gets a valid ordinal.
		this.setVariant(new Random().nextInt(PachyrModel.Variant.values().length));
		return super.m_6518_(level, difficultyInstance, spawnType, data, tag);
	}

	public boolean m_6898_(ItemStack itemStack) {
		return FOOD_ITEMS.test(itemStack);
	}

	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		// A tamed mob accepts food in one of two ways. When m_21223_ is below m_21233_, the food's
		// m_38744_ value goes to m_5634_. Otherwise, if m_5957_ holds and the code runs where
		// f_46443_ is false, it calls m_27595_.
		if (this.m_21824_()) {
			if (this.m_6898_(itemstack)) {
				if (this.m_21223_() < this.m_21233_()) {
					this.m_5634_(itemstack.getFoodProperties(this).m_38744_());
					this.m_142075_(player, hand, itemstack);
					this.m_146859_(GameEvent.f_157771_, this.m_146901_());
					// m_19078_ is given f_46443_, so the result depends on which side handled the
					// interaction.
					return InteractionResult.m_19078_(this.f_19853_.f_46443_);
				}
				if (this.m_5957_() && (!this.f_19853_.f_46443_)) {
					this.m_142075_(player, hand, itemstack);
					this.m_27595_(player);
					this.m_146859_(GameEvent.f_157771_, this.m_146901_());
					return InteractionResult.SUCCESS;
				}
			}
		} else if (this.m_6898_(itemstack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
			// Nutrition is read before m_142075_ is given the stack, so the value is taken from
			// the item as it was when offered.
			int nutrition = itemstack.getFoodProperties(this).m_38744_();
			this.m_142075_(player, hand, itemstack);
			// Taming needs a roll of 0 from nextInt(3), a one-in-three chance, and the Forge tame
			// event must not be cancelled; the food is consumed by m_142075_ whether or not the
			// roll succeeds.
			if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
				this.m_21828_(player);
				return InteractionResult.SUCCESS;
			}

			// Reached only when the taming roll fails or the event is cancelled; m_6162_ is
			// checked again before m_146758_ gets the saved nutrition.
			if (this.m_6162_()) {
				this.m_146758_(nutrition);
				this.m_146859_(GameEvent.f_157771_, this.m_146901_());
				return InteractionResult.SUCCESS;
			}
		}

		// Reached by non-food items, by a tamed mob for which neither feeding case applied, and by
		// an untamed mob that fails the m_6162_ check.
		return InteractionResult.m_19078_(this.f_19853_.f_46443_);
	}

	public boolean canBeParent() {
		// All three conditions must hold: m_6162_ false, m_21223_ at least m_21233_, and m_27593_
		// true.
		return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
	}

	/**
	 * Rejects pairing with itself and with any other Animal type; for two Pachyr, both must pass
	 * canBeParent, so one failing partner blocks the pair.
	 */
	public boolean m_7848_(Animal animal) {
		if (animal == this) {
			return false;
		} else if (animal instanceof Pachyr) {
			return this.canBeParent() && ((Pachyr)animal).canBeParent();
		} else {
			return false;
		}
	}

	public Pachyr getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
		// The partner is not consulted, and the offspring is always a fresh entity of
		// PACHYR_ENTITY created in the given level.
		return EntityTypes.PACHYR_ENTITY.get().m_20615_(level);
	}

	protected void m_8097_() {
		super.m_8097_();
		// The 0 set here is the variant kept when a loaded tag has no "Variant" key.
		this.f_19804_.m_135372_(VARIANT, 0);
	}

	@Override
	public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
		return this.getBreedOffspring(level, mob);
	}
}
