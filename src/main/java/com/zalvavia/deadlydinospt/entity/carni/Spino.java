/*
 * Defines a tameable, breedable creature entity with GeckoLib animations. m_8099_ fills two goal
 * selectors. f_21345_ gets movement goals and f_21346_ gets targeting goals, and they share
 * PREY_SELECTOR, FOOD_ITEMS and the nested goal classes. A synced integer variant is registered in
 * m_8097_, drawn at random in m_6518_, kept in NBT under "Variant" and turned into a texture by
 * getTextureLocation. Items from FOOD_ITEMS are handled by m_6071_, while m_7023_ swaps the
 * inherited movement step for steering through moveTowardsTarget when two checks both pass. Two
 * animation controllers read entity state to pick looping and one-shot clips.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.SpinoModel;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import java.util.Random;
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
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreathAirGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowBoatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.AmphibiousNodeEvaluator;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;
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

public class Spino extends TamableAnimal implements IAnimatable {

    /**
     * Per-instance GeckoLib animation factory, handed out unchanged by getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Rejects three kinds of entity: any TamableAnimal whose m_21824_ returns true, anything of
     * type EntityType.f_20532_, and other entities of this mod's SPINO_ENTITY type. Everything
     * else passes, so an untamed TamableAnimal can still be chosen by the NonTameRandomTargetGoal
     * below.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal)entity).m_21824_()) {
            return false;
        } else if (entity.m_6095_() == EntityType.f_20532_) {
            return false;
        } else {
            return entity.m_6095_() != EntityTypes.SPINO_ENTITY.get();
        }
    };
    /**
     * Built from the DDPTTags.Items.FISH tag; the same ingredient drives m_6898_, the TemptGoal
     * and every feeding branch of m_6071_.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.FISH);

    /**
     * Synced integer used as an ordinal into SpinoModel.Variant; its default of 0 is registered in
     * m_8097_.
     */
    private static final EntityDataAccessor<Integer> VARIANT =
            SynchedEntityData.m_135353_(Spino.class, EntityDataSerializers.f_135028_);

    public Spino(EntityType<? extends Spino> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    /**
     * Starts from the Mob base builder and sets four attribute values: 100, 10, 0.23 and 1.0.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.00D)
                .m_22268_(Attributes.f_22281_, 10.0)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    protected boolean canRandomSwim() {
        return true;
    }

    public float getStepHeight() {
        return 1.0F;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        // Lower numbers win in a GoalSelector, so the goals at 0 are tried first. BreathAirGoal,
        // HurtByTargetGoal and DinoMeleeGoal all share priority 0, and several goals share
        // priority 4.
        this.f_21345_.m_25352_(0, new BreathAirGoal(this));
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(1, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(4, new RandomSwimmingGoal(this, 1.0D, 10));
        this.f_21345_.m_25352_(4, new FollowBoatGoal(this));
        this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1.0D));
        // Sits at priority 4 beside the plain RandomSwimmingGoal, which rolls with interval 10
        // against this goal's 40.
        this.f_21345_.m_25352_(4, new SpinoSwimGoal(this));
        // Runs at priority 3, ahead of the plain RandomStrollGoal at 6, but only while m_20069_ is
        // false on the mob.
        this.f_21345_.m_25352_(3, new SpinoStrollOnLandGoal(this, 1.0D, 100));

        // Target goals go to f_21346_. The random-target goal filters with PREY_SELECTOR.
        this.f_21346_.m_25352_(1 ,new NonTameRandomTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));

        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // Arguments 10, true, true set the random check interval and require the target to be seen
        // and reachable. The predicate refuses every TamableAnimal, tamed or not, along with
        // Mahakala, armor stands, fish, squid and dolphins. A null argument fails every instanceof
        // test and so returns true.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity animal) {
                if (animal instanceof Spino) return false;
                if (animal instanceof Mahakala) return false;
                if (animal instanceof ArmorStand) return false;
                if (animal instanceof AbstractFish) return false;
                if (animal instanceof Squid) return false;
                if (animal instanceof Dolphin) return false;
                if (animal instanceof TamableAnimal) return false;
                return true;
            }
        }));

    }


    /**
     * Plain sound getters; m_7975_ returns the same event whatever the damage source.
     */
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12530_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12285_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Replaces the step sound with SoundEvents.f_12284_, passing 0.15 and 0.5 to m_5496_.
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
    }


    /**
     * Checks m_20069_ first, so while it is true only "swimidle" or "swim" can play, chosen by
     * event.isMoving(). Otherwise movement picks "run" when m_5912_ is true and "walk" when it is
     * false, and no movement picks "idle". Every path loops and returns CONTINUE.
     */
    private <E extends IAnimatable>PlayState predicate(AnimationEvent<E> event) {

        if (this.m_20069_()) {
            if (!event.isMoving()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("swimidle", ILoopType.EDefaultLoopTypes.LOOP));
                return PlayState.CONTINUE;
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
                return PlayState.CONTINUE;
            }
        }
        if (event.isMoving()) {
            if (this.m_5912_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            }

        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }

        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // Starts "attack" only once the controller has stopped, so a swing already playing is not
        // cut short. markNeedsReload lets the same one-shot clip start again, and clearing
        // f_20911_ keeps it from firing twice for one trigger.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The two controllers run side by side, one for body movement and one for the attack clip,
        // with transition lengths of 3 and 1 ticks.
        data.addAnimationController(new AnimationController(this, "controller", 3F,
                this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1F,
                this::attackPredicate));
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Any stack matching the fish tag counts; count and other item data are ignored.
        return FOOD_ITEMS.test(stack);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        // Each branch uses the item up with m_142075_, and every effect returns at once, so a
        // single interaction does one thing: heal, then breed, then tame or grow.
        if(this.m_21824_()) {
            if(m_6898_(itemStack)) {
                // The first check compares m_21223_ with m_21233_. While the first is lower,
                // healing takes priority over m_27595_, even when m_5957_ would also allow it.
                if(this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemStack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }

                // Guarded by !f_46443_, so m_27595_ and item use run only on one side. On the
                // other side this branch is skipped and control falls through to the final return.
                if(this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemStack);
                    this.m_27595_(player);

                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
        } else if (m_6898_(itemStack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            // Nutrition is read before m_142075_ acts on the stack, so the later m_146758_ call
            // does not depend on the stack's state afterward.
            int nutrition = itemStack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemStack);

            // nextInt(3) yields 0, 1 or 2, so the m_21828_ call is reached on one try in three,
            // and only when onAnimalTame returns false. On the other two tries the item is still
            // used up and the else branch runs instead.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            } else if (this.m_6162_()) {
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
        }
        // Reached when no branch handled the item. The result depends on f_46443_, as on the
        // healing path.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    @Override
    public void m_7023_(Vec3 dist) {
        // The custom step runs only when both m_6142_ and m_20069_ hold. Otherwise the inherited
        // behaviour in the else branch is used unchanged.
        if (this.m_6142_() && this.m_20069_()) {
            this.m_19920_(0.7F, dist);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            // After m_6478_ has moved the mob, the motion is replaced by the result of
            // m_82490_(0.0D), so nothing carries over to the next step except the adjustments
            // below.
            this.m_20256_(this.m_20184_().m_82490_(0.0D));
            // With no target there is a small downward push of 0.005 on y. With a target that
            // passes m_6084_ and m_6779_, the mob steers toward it. Any other target is cleared
            // with m_6710_(null).
            if (this.m_5448_() == null) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            } else {
                if (this.m_5448_().m_6084_() && this.m_6779_(this.m_5448_())) {
                    moveTowardsTarget(new Vec3(m_5448_().m_20185_(), m_5448_().m_20186_(), m_5448_().m_20189_()));
                } else this.m_6710_(null);
            }
        } else {
            super.m_7023_(dist);
        }
    }

    /**
     * Normalises the offset to the given point and scales it to a fixed 0.1 per axis unit. For
     * example, an offset of (3, 4, 0) has distance 5, which gives direction (0.6, 0.8, 0) and
     * motion (0.06, 0.08, 0), whatever the actual distance.
     */
    private void moveTowardsTarget(Vec3 vector) {
        double deltaX = vector.f_82479_ - this.m_20185_();
        double deltaY = vector.f_82480_ - this.m_20186_();
        double deltaZ = vector.f_82481_ - this.m_20189_();
        double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
        double speed = 0.1D;

        deltaX /= distance;
        deltaY /= distance;
        deltaZ /= distance;

        this.m_20334_(deltaX * speed, deltaY * speed, deltaZ * speed);
    }

    public ResourceLocation getTextureLocation() {
        // The synced integer is mapped back to an enum entry, so the value must stay within
        // SpinoModel.Variant's ordinals.
        return SpinoModel.Variant.variantFromOrdinal(getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variantId) {
        this.f_19804_.m_135381_(VARIANT, variantId);
    }

    @Override
    public void m_7378_(CompoundTag compoundNBT) {
        super.m_7378_(compoundNBT);
        // The stored value is applied only when m_128441_ accepts the "Variant" key. Otherwise the
        // default of 0 from m_8097_ stays.
        if (compoundNBT.m_128441_("Variant")) {
            this.setVariant(compoundNBT.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        // Written under the same "Variant" key that m_7378_ reads, so a save and reload keep the
        // texture.
        compoundNBT.m_128405_("Variant", this.getVariant());
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor serverLevelAccessor, DifficultyInstance difficultyInstance, MobSpawnType spawnType,
                                  @org.jetbrains.annotations.Nullable SpawnGroupData currentData, @org.jetbrains.annotations.Nullable CompoundTag dataTag) {

        // Picks a uniform ordinal from 0 to values().length - 1 before delegating to super. With
        // three variants, the result is 0, 1 or 2.
        this.setVariant(new Random().nextInt(SpinoModel.Variant.values().length));
        return super.m_6518_(serverLevelAccessor, difficultyInstance, spawnType, currentData, dataTag);
    }

    public boolean canBeParent() {
        // Requires m_6162_ to be false, m_21223_ to be at least m_21233_, and m_27593_ to be true.
        // All three must hold.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    public boolean m_7848_(Animal parentA) {
        // Refuses pairing with itself or with any non-Spino, then requires canBeParent on both
        // partners.
        if (parentA == this) {
            return false;
        } else if (!(parentA instanceof Spino)) {
            return false;
        } else {
            return this.canBeParent() && ((Spino)parentA).canBeParent();
        }
    }

    public Spino getBreedOffspring(ServerLevel world, AgeableMob mate) {
        // Creates a fresh entity of SPINO_ENTITY type and ignores the mate. No variant is set
        // here, so the child keeps whatever value its own setup gives it.
        return EntityTypes.SPINO_ENTITY.get().m_20615_(world);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The VARIANT default is registered after super, and that must happen before getVariant or
        // setVariant read or write it.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    public AgeableMob m_142606_(ServerLevel world, AgeableMob mate) {
        return this.getBreedOffspring(world, mate);
    }

    /**
     * Navigation that extends the water-bound version. m_7632_ always returns true, and m_5532_
     * installs an AmphibiousNodeEvaluator(true).
     */
    static class SpinoPathNav extends WaterBoundPathNavigation {
        SpinoPathNav(Spino entitySpino, Level world) {
            super(entitySpino, world);
        }

        protected boolean m_7632_() {
            return true;
        }

        protected PathFinder m_5532_(int value) {
            // The evaluator is stored in f_26508_ before the PathFinder is built from it, so the
            // navigation and the finder share one instance.
            this.f_26508_ = new AmphibiousNodeEvaluator(true);
            return new PathFinder(this.f_26508_, value);
        }

        public boolean m_6342_(BlockPos pos) {
            // Judges a position by the block state directly below it, returning the negation of
            // m_60795_ on that state.
            return !this.f_26495_.m_8055_(pos.m_7495_()).m_60795_();
        }
    }

    /**
     * Adds the canRandomSwim check in front of the inherited start condition. Since canRandomSwim
     * always returns true here, the result matches super unless a subclass overrides it.
     */
    static class SpinoSwimGoal extends RandomSwimmingGoal {
        private final Spino spino;

        public SpinoSwimGoal(Spino spino) {
            super(spino, 1.0D, 40);
            this.spino = spino;
        }

        public boolean m_8036_() {
            return this.spino.canRandomSwim() && super.m_8036_();
        }
    }

    /**
     * Wander goal limited by a check on m_20069_ of the mob held in f_25725_. It refuses to start
     * while that check is true and otherwise defers to RandomStrollGoal.
     */
    static class SpinoStrollOnLandGoal extends RandomStrollGoal {
        private final Spino spino;

        SpinoStrollOnLandGoal(Spino spino, double speedModifier, int chance) {
            super(spino, speedModifier, chance);
            this.spino = spino;
        }

        public boolean m_8036_() {
            return !this.f_25725_.m_20069_() && super.m_8036_();
        }
    }

}
