/*
 * Defines a tamable carnivore mob that plays GeckoLib animations, now and then plays a sound
 * picked from nearby mobs, hunts through target goals, and can be fed, tamed and bred with items
 * matching a meat tag. Goals registered in m_8099_ drive its behaviour, while predicate and
 * attackPredicate read movement, aggression and the f_20911_ flag to choose animations. A synced
 * VARIANT integer is rolled in m_6518_, saved and read under the "Variant" key, and picks the
 * texture through AustroModel.Variant. m_6071_ branches on m_21824_ to handle feeding when it is
 * true and taming or growth when it is false.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.AustroModel;
import com.zalvavia.deadlydinospt.entity.ai.DinoVeryWeakMeleeGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.Util;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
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

public class Austro extends TamableAnimal implements IAnimatable {

    /**
     * Built from this instance and handed back by getFactory, so GeckoLib keeps animation data for
     * each entity separately.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Rejects any TamableAnimal whose m_21824_ is true, any entity of type f_20532_ and other
     * Austros. Every other living entity passes.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        // The cast is guarded by the instanceof check, so entities that are not TamableAnimal go
        // straight to the type test below.
        if (entity instanceof TamableAnimal) {
            if (((TamableAnimal)entity).m_21824_()) {
                return false;
            }
        }
        if (entity.m_6095_() == EntityType.f_20532_ || entity instanceof Austro) {
            return false;
        }
        return true;
    };
    /**
     * The null check comes before the map lookup, so a null mob is rejected rather than
     * dereferenced.
     */
    private static final Predicate<Mob> IMITABLE_MOB_PREDICATE = new Predicate<Mob>() {
        public boolean test(@Nullable Mob mob) {
            return mob != null && Mahakala.MOB_SOUND_MAP.containsKey(mob.m_6095_());
        }
    };

    /**
     * Filled once by the lambda during class initialisation; types with no entry fall back to a
     * default sound in getImitatedSound.
     */
    static final Map<EntityType<?>, SoundEvent> MOB_SOUND_MAP = Util.m_137469_(Maps.newHashMap(), (map) -> {
        map.put(EntityType.f_20551_, SoundEvents.f_11701_);
        map.put(EntityType.f_20554_, SoundEvents.f_11689_);
        map.put(EntityType.f_20558_, SoundEvents.f_12247_);
        map.put(EntityType.f_20562_, SoundEvents.f_11815_);
        map.put(EntityType.f_20563_, SoundEvents.f_11878_);
        map.put(EntityType.f_20565_, SoundEvents.f_11890_);
        map.put(EntityType.f_20567_, SoundEvents.f_11853_);
        map.put(EntityType.f_20568_, SoundEvents.f_11861_);
        map.put(EntityType.f_20453_, SoundEvents.f_11919_);
        map.put(EntityType.f_20455_, SoundEvents.f_11999_);
        map.put(EntityType.f_20456_, SoundEvents.f_11956_);
        map.put(EntityType.f_20458_, SoundEvents.f_12043_);
        map.put(EntityType.f_20459_, SoundEvents.f_12048_);
        map.put(EntityType.f_20468_, SoundEvents.f_12112_);
        map.put(EntityType.f_20509_, SoundEvents.f_12227_);
        map.put(EntityType.f_20511_, SoundEvents.f_12239_);
        // f_20511_ and f_20512_ share one sound, so imitating either type sounds the same.
        map.put(EntityType.f_20512_, SoundEvents.f_12239_);
        map.put(EntityType.f_20513_, SoundEvents.f_12307_);
        map.put(EntityType.f_20518_, SoundEvents.f_12356_);
        map.put(EntityType.f_20521_, SoundEvents.f_12407_);
        map.put(EntityType.f_20523_, SoundEvents.f_12419_);
        map.put(EntityType.f_20524_, SoundEvents.f_12423_);
        map.put(EntityType.f_20526_, SoundEvents.f_12384_);
        map.put(EntityType.f_20479_, SoundEvents.f_12432_);
        map.put(EntityType.f_20481_, SoundEvents.f_12451_);
        map.put(EntityType.f_20491_, SoundEvents.f_12499_);
        map.put(EntityType.f_20493_, SoundEvents.f_12576_);
        map.put(EntityType.f_20495_, SoundEvents.f_12548_);
        map.put(EntityType.f_20496_, SoundEvents.f_12554_);
        map.put(EntityType.f_20497_, SoundEvents.f_12559_);
        map.put(EntityType.f_20500_, SoundEvents.f_12592_);
        map.put(EntityType.f_20501_, SoundEvents.f_12598_);
        map.put(EntityType.f_20530_, SoundEvents.f_12615_);
        map.put(EntityType.f_20557_, SoundEvents.f_11830_);
        map.put(EntityType.f_20520_, SoundEvents.f_12341_);
        map.put(EntityType.f_20510_, SoundEvents.f_12233_);
        map.put(EntityType.f_20457_, SoundEvents.f_11971_);
        map.put(EntityType.f_20492_, SoundEvents.f_12503_);
    });
    /**
     * Shared by m_6898_ for feeding and breeding checks and by the TemptGoal, so one tag controls
     * both.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);
    /**
     * Synced integer index into AustroModel.Variant; its default of 0 is registered in m_8097_.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Austro.class, EntityDataSerializers.f_135028_);


    public Austro(EntityType<? extends Austro> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    /**
     * Starts from the Mob.m_21552_ builder and overrides five attribute values on top of its
     * defaults.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, 5D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22288_, 1.0D)
                .m_22268_(Attributes.f_22278_, 0.2);
    }

    @Override
    public void m_8107_() {
        // A 1 in 150 roll per call, combined with the 1 in 2 roll inside imitateNearbyMobs, gives
        // about a 1 in 300 chance that the area search runs at all.
        if (this.f_19853_.f_46441_.nextInt(150) == 0) {
            imitateNearbyMobs(this.f_19853_, this);
        }

        // Called after the imitation attempt, so the superclass update still runs every call
        // whatever the roll gives.
        super.m_8107_();
    }

    public static boolean imitateNearbyMobs(Level level, Entity entity) {
        // Any failed condition returns false at once without searching, so silent entities
        // (m_20067_ true) never imitate.
        if (entity.m_6084_() && !entity.m_20067_() && level.f_46441_.nextInt(2) == 0) {
            // Candidates come from IMITABLE_MOB_PREDICATE, which accepts only mobs whose type is a
            // key of Mahakala.MOB_SOUND_MAP, not of this class's map.
            List<Mob> list = level.m_6443_(Mob.class, entity.m_142469_().m_82400_(20.0D), IMITABLE_MOB_PREDICATE);
            if (!list.isEmpty()) {
                // Picks one candidate at random; with 4 candidates nextInt(4) yields an index from
                // 0 to 3.
                Mob mob = list.get(level.f_46441_.nextInt(list.size()));
                // If the chosen mob is silent, the method returns false without trying another
                // candidate.
                if (!mob.m_20067_()) {
                    // A candidate whose type is missing from this class's map still gets a sound,
                    // the f_11750_ default.
                    SoundEvent sound = getImitatedSound(mob.m_6095_());
                    // The sound plays at this entity's position rather than the imitated mob's, at
                    // volume 0.7 with a pitch from getPitch.
                    level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, entity.m_5720_(), 0.7F, getPitch(level.f_46441_));
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    private static SoundEvent getImitatedSound(EntityType<?> type) {
        return MOB_SOUND_MAP.getOrDefault(type, SoundEvents.f_11750_);
    }

    @Override
    public float m_6100_() {
        // Uses the entity's own random source, while imitateNearbyMobs passes the level's.
        return getPitch(this.f_19796_);
    }

    public static float getPitch(Random random) {
        // Two floats in [0,1) give a difference in (-1,1); halved and shifted by 1 the pitch lies
        // in (0.5,1.5) and clusters near 1.0. For example 0.8 and 0.2 give 0.6 * 0.5 + 1 = 1.3.
        return (random.nextFloat() - random.nextFloat()) * 0.5F + 1.0F;
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11750_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11789_;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        // The block and state are ignored; every step plays the same sound at volume 0.15 and
        // pitch 1.0.
        this.m_5496_(SoundEvents.f_12624_, 0.15F, 1.0F);
    }

    /**
     * A fixed 2.0, independent of age, taming or state.
     */
    public float getStepHeight() {
        return 2.0F;
    }

    @Override
    protected void m_8099_(){
        // The superclass goals are registered first and this entity's goals are added after them;
        // a lower number means a higher priority, and several goals share priority 0.
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(0, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(0, new DinoVeryWeakMeleeGoal(this, 2.5D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new LeapAtTargetGoal(this, 0.4F));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Uses PREY_SELECTOR, which excludes only tamables whose m_21824_ is true, so untamed
        // tamables can still be picked by this goal.
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // Rechecks about every 10 ticks; its predicate excludes every TamableAnimal, tamed or not,
        // and the listed dinosaur, fish and armor stand classes.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true,
                true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity livingEntity) {
                if (livingEntity instanceof Australo || livingEntity instanceof Mahakala || livingEntity instanceof Deinon
                        || livingEntity instanceof Archae || livingEntity instanceof Austro || livingEntity instanceof Utah
                        || livingEntity instanceof ArmorStand || livingEntity instanceof AbstractFish || livingEntity instanceof Squid
                        || livingEntity instanceof Dolphin || livingEntity instanceof TamableAnimal) {
                    return false;
                } {
                    return true;
                }
            }
        }));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) { // checks if entity is moving
            if (!this.m_5912_() && !this.m_20142_()) { // walks unless aggressive or sprinting
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("sprint", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }

        return PlayState.CONTINUE;
    }
    private PlayState attackPredicate(AnimationEvent event) {
        // A new attack plays only when f_20911_ is set and the previous play has stopped, so an
        // attack that is still running is not cut short.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            // Reloading lets the PLAY_ONCE animation start again from its beginning after an
            // earlier play has finished.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            // Clearing the flag here means each set of f_20911_ plays the attack animation once.
            this.f_20911_ = false;
        }

        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimationData data) {
        // Two controllers run side by side, so the attack animation can layer over walk, sprint or
        // idle; 3 and 1 are their transition lengths in ticks.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    public AnimationFactory getFactory() {
        return factory;
    }

    @Override
    public boolean m_6898_(ItemStack itemStack) {
        return FOOD_ITEMS.test(itemStack);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // Feeding while m_21824_ is true and feeding while it is false follow separate branches
        // with different outcomes.
        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                // Only while m_21223_ is below m_21233_ is the food's m_38744_ value passed to
                // m_5634_; checking this first means the breeding branch is reached only when
                // m_21223_ is not below m_21233_.
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemStack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }
                // Runs on the server only; on the client the call falls through to the final
                // return.
                if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemStack);
                    this.m_27595_(player);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
        } else if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            // Read before the stack goes to m_142075_, so the value is on hand for m_146758_
            // later.
            int nutrition = itemStack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemStack);
            // A 1 in 3 roll, and the Forge tame event must not be cancelled; otherwise the food
            // goes to m_146758_ instead.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            } else {
                // Repeats the outer m_6162_ check before m_146758_ is given the nutrition value.
                if (this.m_6162_()) {
                    m_146758_(nutrition);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        // Turns the stored integer into a texture through AustroModel.Variant.variantFromOrdinal.
        return AustroModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int pVariant) {
        this.f_19804_.m_135381_(VARIANT, pVariant);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // If the key is absent, the value already in the entity data stays, which is the default 0
        // or whatever was set at spawn.
        if (pCompound.m_128441_("Variant")) {
            this.setVariant(pCompound.m_128451_("Variant"));
        }

    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("Variant", this.getVariant());
    }

    public boolean canBeParent() {
        // All three must hold: m_6162_ false, m_21223_ at least m_21233_, and m_27593_ true.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // Rolled before the superclass call, using a new Random rather than the entity's; with
        // three variants nextInt(3) gives 0, 1 or 2.
        this.setVariant(new Random().nextInt(AustroModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    public boolean m_7848_(Animal animal) {
        // Rejects pairing with itself and with any other class, then requires canBeParent on both
        // partners.
        if (animal == this) {
            return false;
        } else if (!(animal instanceof Austro)) {
            return false;
        } else {
            return this.canBeParent() && ((Austro)animal).canBeParent();
        }
    }

    public Austro getBreedOffspring(ServerLevel pLevel, AgeableMob pOtherParent) {
        // Creates a fresh entity from the registered type; its VARIANT is not copied from either
        // parent here.
        return EntityTypes.AUSTRO_ENTITY.get().m_20615_(pLevel);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defined after the superclass call, with a default of 0 that holds until setVariant or
        // saved data changes it.
        this.f_19804_.m_135372_(VARIANT, 0);
    }


    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        // Delegates to getBreedOffspring, so both methods build offspring the same way.
        return this.getBreedOffspring(pLevel, pOtherParent);
    }
}
