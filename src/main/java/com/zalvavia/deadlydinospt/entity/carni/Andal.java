/*
 * Defines a tameable, GeckoLib-animated creature whose texture variant is kept in synced entity
 * data. m_8099_ registers the movement, combat, avoidance and targeting goals, and m_6071_ handles
 * a player's item use. On the client, m_6071_ only decides between CONSUME and PASS; on the server
 * it does the feeding, sitting and taming. Two animation controllers pick clips from movement, the
 * sit state and the f_20911_ flag. The variant is chosen at random in m_6518_, saved and loaded
 * under "Variant", and turned into a texture through AndalModel.Variant, while breeding needs two
 * Andals that each pass canBeParent.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.AndalModel;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.item.DDPTItems;
import com.google.common.collect.Sets;

import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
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
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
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

public class Andal extends TamableAnimal implements IAnimatable {

    /**
     * Built once for each instance and handed back by getFactory, so GeckoLib keeps this entity's
     * animation state in one place.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Used only by the NonTameRandomTargetGoal. It rejects any TamableAnimal for which m_21824_()
     * is true, any entity of type f_20532_ and other Andals; everything else may be picked.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal) entity).m_21824_()) {
            return false;
        } else {
            return entity.m_6095_() != EntityType.f_20532_ && !(entity instanceof Andal);
        }
    };

    /**
     * A hash set of the same eight items as FOOD_ITEMS; m_6071_ checks it to decide which held
     * items can start a taming attempt.
     */
    private static final Set<Item> TAME_FOOD = Sets.newHashSet(Items.f_42658_, Items.f_42485_, Items.f_42581_, Items.f_42579_, Items.f_42521_, DDPTItems.RAWSMALLMEAT.get(), DDPTItems.RAWMEDIUMMEAT.get(), DDPTItems.RAWLARGEMEAT.get());
    /**
     * Used by the tempt goal and by m_6898_, so these items both lure the creature and count as
     * its food.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42658_, Items.f_42485_, Items.f_42581_, Items.f_42579_, Items.f_42521_, DDPTItems.RAWSMALLMEAT.get(), DDPTItems.RAWMEDIUMMEAT.get(), DDPTItems.RAWLARGEMEAT.get());

    /**
     * The default of 0 is registered in m_8097_; reading or writing this key elsewhere relies on
     * that registration having run.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Andal.class, EntityDataSerializers.f_135028_);

    public Andal(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);

        this.f_19811_ = true;
    }

    /**
     * Starts from Mob.m_21552_() and overrides five attributes, each with a fixed value.
     */
    public static AttributeSupplier.Builder createAttributes(){
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22281_, 8D)
                .m_22268_(Attributes.f_22279_, 0.17)
                .m_22268_(Attributes.f_22288_, 1)
                .m_22268_(Attributes.f_22278_, 0.4);
    }

    /**
     * Returns a fixed 1.0 whatever the entity's state.
     */
    public float getStepHeight() {
        return 1.0F;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        // Goals added to f_21345_ and f_21346_ each compete by their priority number, and lower
        // numbers come first; several goals here share priority 0.
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(0, new MeleeAttackGoal(this, 2.0D, true));
        this.f_21345_.m_25352_(3, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new LeapAtTargetGoal(this, 0.4F));
        this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 1.0D, 5.0F, 1.0F, true));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        // Picks targets with PREY_SELECTOR and passes false as the third argument.
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25));
        // Flees from the five listed types within 15 blocks, using speed 2.0 for both of its speed
        // arguments.
        this.f_21345_.m_25352_(0, new AvoidEntityGoal<LivingEntity>(this, LivingEntity.class, 15.0F, 2.0D, 2.0D, (livingEntity) -> {
            return livingEntity instanceof Acro || livingEntity instanceof Alberto || livingEntity instanceof Giga || livingEntity instanceof Rex || livingEntity instanceof Spino;
        }));

        // Checks every 10 ticks and passes true for both flags. This predicate is broader than
        // PREY_SELECTOR because it rejects every TamableAnimal whether or not m_21824_() is true.
        // Players pass it because they match none of the listed types.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity livingEntity) {
                // A null argument makes every instanceof test false, so the predicate returns true
                // for null.
                return !(livingEntity instanceof Andal)
                        && !(livingEntity instanceof Mahakala)
                        && !(livingEntity instanceof ArmorStand)
                        && !(livingEntity instanceof AbstractFish)
                        && !(livingEntity instanceof Squid)
                        && !(livingEntity instanceof Dolphin)
                        && !(livingEntity instanceof TamableAnimal);
            }
        }));
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Because this delegates to FOOD_ITEMS, the breeding item and the healing item are the
        // same set.
        return FOOD_ITEMS.test(stack);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        Item item = itemStack.m_41720_();
        // The client only predicts the outcome here; && binds tighter than ||, so it returns
        // CONSUME if m_21830_(player) holds, if m_21824_() is true, or if the held item is in
        // TAME_FOOD.
        if (this.f_19853_.f_46443_) {
            boolean consumes = this.m_21830_(player) || this.m_21824_() || TAME_FOOD.contains(itemStack.m_41720_()) && !this.m_21824_();
            return consumes ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            if (this.m_21824_()) {
                // Runs only when the item is food and m_21223_() is below m_21233_(); otherwise
                // control moves on to the dye check.
                if (this.m_6898_(itemStack) && this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    // One item is removed unless the player's f_35937_ ability flag is set.
                    if (!player.m_150110_().f_35937_) {
                        itemStack.m_41774_(1);
                    }

                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }

                // When m_21824_() is true and the held item is a dye, this block is skipped and
                // the call falls through to super.m_6071_ at the end.
                if (!(item instanceof DyeItem)) {
                    InteractionResult result = super.m_6071_(player, hand);
                    // Toggles m_21827_ through m_21839_ only for a player who passes m_21830_, and
                    // only when the super result fails m_19077_ or m_6162_() is true. It then
                    // clears f_20899_, calls m_26573_ on the navigator and drops the target so the
                    // creature stops where it is.
                    if ((!result.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
                        this.m_21839_(!this.m_21827_());
                        this.f_20899_ = false;
                        this.f_21344_.m_26573_();
                        this.m_6710_(null);
                        return InteractionResult.SUCCESS;
                    }

                    return result;
                }
            } else if (TAME_FOOD.contains(itemStack.m_41720_())) {
                if (!player.m_150110_().f_35937_) {
                    itemStack.m_41774_(1);
                }

                // nextInt(3) returns 0, 1 or 2, so about one attempt in three can succeed, and
                // only if ForgeEventFactory.onAnimalTame returns false. On success it calls
                // m_21828_(player), stops navigation, clears the target, calls m_21839_(true) and
                // broadcasts entity event 7; otherwise it broadcasts event 6.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.m_21839_(true);
                    this.f_19853_.m_7605_(this, (byte)7);
                } else {
                    this.f_19853_.m_7605_(this, (byte)6);
                }

                return InteractionResult.SUCCESS;
            }

            // Any other case, such as a non-food item on an entity whose m_21824_() is false, is
            // passed to the parent class.
            return super.m_6071_(player, hand);
        }
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11750_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12231_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Plays the same sound at volume 0.15 and pitch 1.0 for every step, whatever block is
        // under it.
        this.m_5496_(SoundEvents.f_12624_, 0.15F, 1.0F);
    }

    /**
     * Moving is checked first, so an entity that is moving while m_21825_() is true still plays
     * walk or sprint rather than sit. Sprint is chosen when m_5912_() or m_20142_() is true.
     */
    private <E extends IAnimatable>PlayState predicate(AnimationEvent<E> event) {
        AnimationController controller = event.getController();

        if (event.isMoving()) {
            if (m_5912_() || m_20142_()) {
                controller.setAnimation(new AnimationBuilder().addAnimation("sprint", ILoopType.EDefaultLoopTypes.LOOP));
            }
            else {
                controller.setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            }
        }
        else if (m_21825_()) {
            controller.setAnimation(new AnimationBuilder().addAnimation("sit", ILoopType.EDefaultLoopTypes.LOOP));
        }
        else {
            controller.setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }

        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        AnimationController controller = event.getController();

        // Starts the clip only when f_20911_ is set and the controller has stopped. Clearing the
        // flag makes each setting play once; a flag set while a clip is still running stays set
        // until that clip stops, and then the clip plays again.
        if (f_20911_ && controller.getAnimationState().equals(AnimationState.Stopped)) {
            controller.markNeedsReload();
            controller.setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The two controllers run side by side with transition lengths of 3 and 1, so an attack
        // clip can play over any movement clip.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    public ResourceLocation getTextureLocation() {
        // The stored integer is mapped through variantFromOrdinal, so it has to stay within the
        // range that method accepts.
        return AndalModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        // Reads the synced value, so the client renders whatever variant the server set.
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // If the tag has no "Variant" key, the default of 0 from m_8097_ stays in place.
        if (tag.m_128441_("Variant")) {
            this.setVariant(tag.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Written under the same key that m_7378_ reads, so the variant survives a save and
        // reload.
        tag.m_128405_("Variant", this.getVariant());
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // Picks a uniform value from 0 up to one less than the number of variants; with three
        // variants it gives 0, 1 or 2. It uses a new Random instead of f_19796_ and is set before
        // the super call.
        this.setVariant(new Random().nextInt(AndalModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    public boolean canBeParent() {
        // All three must hold: m_6162_() false, m_21223_() at least m_21233_(), and m_27593_()
        // true.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    /**
     * Rejects pairing with itself or with any non-Andal; for two Andals, both must pass
     * canBeParent.
     */
    public boolean m_7848_(Animal animal) {
        if (animal == this) {
            return false;
        } else if (!(animal instanceof Andal)) {
            return false;
        } else {
            return this.canBeParent() && ((Andal)animal).canBeParent();
        }
    }

    public Andal getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        // The partner argument is ignored, and the new entity is created from the registered
        // ANDAL_ENTITY type.
        return EntityTypes.ANDAL_ENTITY.get().m_20615_(level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Calls super first and then registers VARIANT with a default of 0, which getVariant
        // returns until a value is set or loaded.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Delegates to getBreedOffspring, so both methods return the same kind of offspring.
        return getBreedOffspring(level, mob);
    }
}
