/*
 * Implements a tamable animal entity animated through GeckoLib. Its AI goals attack living
 * entities that pass one of two filters, and both filters spare tamed animals. Now and then it
 * replays the sound mapped to a random nearby mob's type at its own position. Items matching the
 * DDPTTags meat tag drive the feeding, breeding and chance-based m_21828_ paths in m_6071_. A
 * texture variant index lives in synced entity data: m_8097_ sets it to 0, m_6518_ rolls it at
 * spawn, and NBT carries it under "Variant". Two animation controllers run side by side, one for
 * locomotion loops and one for a play-once attack.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.UtahModel;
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

public class Utah extends TamableAnimal implements IAnimatable {

    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    private int animTimer = 0;
    private int idleAnimCooldown = 0;

    /**
     * Rejects any TamableAnimal whose m_21824_() is true, then any entity of type
     * EntityType.f_20532_ or of this mod's Utah type; every other living entity passes. It is the
     * filter for the NonTameRandomTargetGoal registered in m_8099_.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal) entity).m_21824_()) {
            return false;
        } else return entity.m_6095_() != EntityType.f_20532_ && entity.m_6095_() != EntityTypes.UTAH_ENTITY.get();
    };

    // Matches mobs whose sound can be imitated
    private static final Predicate<Mob> IMITABLE_MOB_PREDICATE = new Predicate<Mob>() {
        // A null mob short-circuits to false before any map lookup.
        public boolean test(@Nullable Mob mob) {
            return mob != null && Mahakala.MOB_SOUND_MAP.containsKey(mob.m_6095_());
        }
    };
    /**
     * Filled once at class load by the lambda given a fresh HashMap, pairing entity types with the
     * sound that getImitatedSound returns for them; f_20511_ and f_20512_ share one sound.
     */
    static final Map<EntityType<?>, SoundEvent> MOB_SOUND_MAP = Util.m_137469_(Maps.newHashMap(), (entityTypeSoundEventHashMap) -> {
        entityTypeSoundEventHashMap.put(EntityType.f_20551_, SoundEvents.f_11701_);
        entityTypeSoundEventHashMap.put(EntityType.f_20554_, SoundEvents.f_11689_);
        entityTypeSoundEventHashMap.put(EntityType.f_20558_, SoundEvents.f_12247_);
        entityTypeSoundEventHashMap.put(EntityType.f_20562_, SoundEvents.f_11815_);
        entityTypeSoundEventHashMap.put(EntityType.f_20563_, SoundEvents.f_11878_);
        entityTypeSoundEventHashMap.put(EntityType.f_20565_, SoundEvents.f_11890_);
        entityTypeSoundEventHashMap.put(EntityType.f_20567_, SoundEvents.f_11853_);
        entityTypeSoundEventHashMap.put(EntityType.f_20568_, SoundEvents.f_11861_);
        entityTypeSoundEventHashMap.put(EntityType.f_20453_, SoundEvents.f_11919_);
        entityTypeSoundEventHashMap.put(EntityType.f_20455_, SoundEvents.f_11999_);
        entityTypeSoundEventHashMap.put(EntityType.f_20456_, SoundEvents.f_11956_);
        entityTypeSoundEventHashMap.put(EntityType.f_20458_, SoundEvents.f_12043_);
        entityTypeSoundEventHashMap.put(EntityType.f_20459_, SoundEvents.f_12048_);
        entityTypeSoundEventHashMap.put(EntityType.f_20468_, SoundEvents.f_12112_);
        entityTypeSoundEventHashMap.put(EntityType.f_20509_, SoundEvents.f_12227_);
        entityTypeSoundEventHashMap.put(EntityType.f_20511_, SoundEvents.f_12239_);
        entityTypeSoundEventHashMap.put(EntityType.f_20512_, SoundEvents.f_12239_);
        entityTypeSoundEventHashMap.put(EntityType.f_20513_, SoundEvents.f_12307_);
        entityTypeSoundEventHashMap.put(EntityType.f_20518_, SoundEvents.f_12356_);
        entityTypeSoundEventHashMap.put(EntityType.f_20521_, SoundEvents.f_12407_);
        entityTypeSoundEventHashMap.put(EntityType.f_20523_, SoundEvents.f_12419_);
        entityTypeSoundEventHashMap.put(EntityType.f_20524_, SoundEvents.f_12423_);
        entityTypeSoundEventHashMap.put(EntityType.f_20526_, SoundEvents.f_12384_);
        entityTypeSoundEventHashMap.put(EntityType.f_20479_, SoundEvents.f_12432_);
        entityTypeSoundEventHashMap.put(EntityType.f_20481_, SoundEvents.f_12451_);
        entityTypeSoundEventHashMap.put(EntityType.f_20491_, SoundEvents.f_12499_);
        entityTypeSoundEventHashMap.put(EntityType.f_20493_, SoundEvents.f_12576_);
        entityTypeSoundEventHashMap.put(EntityType.f_20495_, SoundEvents.f_12548_);
        entityTypeSoundEventHashMap.put(EntityType.f_20496_, SoundEvents.f_12554_);
        entityTypeSoundEventHashMap.put(EntityType.f_20497_, SoundEvents.f_12559_);
        entityTypeSoundEventHashMap.put(EntityType.f_20500_, SoundEvents.f_12592_);
        entityTypeSoundEventHashMap.put(EntityType.f_20501_, SoundEvents.f_12598_);
        entityTypeSoundEventHashMap.put(EntityType.f_20530_, SoundEvents.f_12615_);
        entityTypeSoundEventHashMap.put(EntityType.f_20557_, SoundEvents.f_11830_);
        entityTypeSoundEventHashMap.put(EntityType.f_20520_, SoundEvents.f_12341_);
        entityTypeSoundEventHashMap.put(EntityType.f_20510_, SoundEvents.f_12233_);
        entityTypeSoundEventHashMap.put(EntityType.f_20457_, SoundEvents.f_11971_);
        entityTypeSoundEventHashMap.put(EntityType.f_20492_, SoundEvents.f_12503_);
    });

    public Utah(EntityType<? extends Utah> entityType, Level world) {
        super(entityType, world);
        this.f_19811_ = true;
    }

    /**
     * The two counters drop by one only when f_19853_.f_46443_ is true, and Math.max keeps them at
     * zero or above; the superclass call runs afterwards on every path.
     */
    public void m_8119_() {
        if(f_19853_.f_46443_){
            animTimer = Math.max(animTimer - 1, 0);
            idleAnimCooldown = Math.max(idleAnimCooldown - 1, 0);
        }
        super.m_8119_();
    }
    /**
     * Starts from the builder returned by Mob.m_21552_, overrides five attribute values and
     * returns it unbuilt, so callers can still add entries before building.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 35.0D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.19D)
                .m_22268_(Attributes.f_22288_, 1.0D)
                .m_22268_(Attributes.f_22278_, 0.2D);
    }

    /**
     * Constant 2.0F, independent of age, size or any other state.
     */
    public float getStepHeight() {
        return 2.0F;
    }

    /**
     * Goals go into two selectors, f_21345_ and f_21346_, each with the integer passed first to
     * m_25352_; several goals share the values 0, 1 and 4.
     */
    protected void m_8099_()
    {
        super.m_8099_();

        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(1, new LeapAtTargetGoal(this, 0.7F));
        this.f_21345_.m_25352_(0, new DinoVeryWeakMeleeGoal(this, 2.7, true));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        // Uses PREY_SELECTOR, so tamed animals and the two excluded entity types are skipped by
        // this goal.
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        // FOOD_ITEMS is declared further down, but static initializers finish before any instance
        // exists, so it is already set when this runs.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // This filter rejects every TamableAnimal, tamed or not, as well as armor stands, fish,
        // squid, dolphins and the listed mod creature classes.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            public boolean test(@Nullable LivingEntity livingEntity) {
                return !(livingEntity instanceof Australo) && !(livingEntity instanceof Mahakala) && !(livingEntity instanceof Deinon) && !(livingEntity instanceof Archae) && !(livingEntity instanceof Austro) && !(livingEntity instanceof Utah) && !(livingEntity instanceof ArmorStand) && !(livingEntity instanceof AbstractFish) && !(livingEntity instanceof Squid) && !(livingEntity instanceof Dolphin) && !(livingEntity instanceof TamableAnimal);
            }
        }));
    }

    public void m_8107_() {
        // A 1-in-150 roll here, times the 1-in-2 roll inside imitateNearbyMobs, gives a 1-in-300
        // chance per call of scanning for a mob to copy; the superclass method still runs on every
        // call.
        if (this.f_19853_.f_46441_.nextInt(150) == 0) {
            imitateNearbyMobs(this.f_19853_, this);
        }
        super.m_8107_();
    }

    // Sometimes plays the sound of a random nearby mob at this entity's position
    public static boolean imitateNearbyMobs(Level worldIn, Entity entityIn) {
        // The area query runs only when all three hold: m_6084_() is true, m_20067_() is false and
        // a coin flip on the world's random succeeds; otherwise the method returns false without
        // querying.
        if (entityIn.m_6084_() && !entityIn.m_20067_() && worldIn.f_46441_.nextInt(2) == 0) {
            // The search box is this entity's m_142469_() box passed through m_82400_(20.0D),
            // filtered by IMITABLE_MOB_PREDICATE.
            List<Mob> list = worldIn.m_6443_(Mob.class, entityIn.m_142469_().m_82400_(20.0D), IMITABLE_MOB_PREDICATE);
            if (!list.isEmpty()) {
                // One candidate is drawn uniformly; if that mob's m_20067_() is true, the method
                // returns false rather than trying another.
                Mob mob = list.get(worldIn.f_46441_.nextInt(list.size()));
                if (!mob.m_20067_()) {
                    SoundEvent sound = getImitatedSound(mob.m_6095_());
                    // The sound plays at the imitator's coordinates, not the copied mob's, with
                    // the imitator's m_5720_() value, 0.7F and a pitch from getPitch; true is
                    // returned only on this path.
                    worldIn.m_6263_(null, entityIn.m_20185_(), entityIn.m_20186_(), entityIn.m_20189_(), sound, entityIn.m_5720_(), 0.7F, getPitch(worldIn.f_46441_));
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private static SoundEvent getImitatedSound(EntityType<?> type) {
        // Types missing from MOB_SOUND_MAP fall back to SoundEvents.f_12188_, so callers never
        // receive null from the lookup.
        return MOB_SOUND_MAP.getOrDefault(type, SoundEvents.f_12188_);
    }

    public float m_6100_() {
        // Draws from the entity's own f_19796_ random instead of the world's.
        return getPitch(this.f_19796_);
    }

    public static float getPitch(Random random) {
        // The difference of two uniform floats in [0,1) lies in (-1,1) and peaks at 0; scaling by
        // 0.2 and adding 1 gives roughly 0.8 to 1.2. Example: 0.9 - 0.4 = 0.5, times 0.2 is 0.1,
        // result 1.1.
        return (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F;
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11750_;
    }
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }
    @Nullable
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12231_;
    }

    protected void m_7355_(BlockPos pPos, BlockState pState) {
        // pPos and pState are ignored, so every block gives the same sound at 0.15F and 1.0F.
        this.m_5496_(SoundEvents.f_12624_, 0.15F, 1.0F);
    }

    /** GECKOLIB **/
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // While moving, walk is chosen only when m_5912_() and m_20142_() are both false; either
        // one true switches to sprint. Standing still always loops idle, and CONTINUE keeps the
        // controller running in every case.
        if(event.isMoving()) {
            if (!this.m_5912_() && !this.m_20142_()) {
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

        // The attack starts only when the controller is Stopped. While an earlier attack still
        // plays, f_20911_ stays true, so the request waits for a later call instead of being
        // dropped.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            // Reloading lets the same play-once animation start again after it has already
            // finished once.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            // Clearing the flag means each time f_20911_ is set, it triggers at most one attack
            // animation.
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The third argument is GeckoLib's transition length in ticks: 3 to blend locomotion
        // changes and 1 so the attack cuts in almost at once.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
    /**
     * Built from the DDPTTags.Items.MEATS tag and shared by m_6898_ and the TemptGoal, so changing
     * it changes both tempting and feeding.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);
    @Override
    public boolean m_6898_(ItemStack pStack) {
        return FOOD_ITEMS.test(pStack);
    }

    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack itemStack = pPlayer.m_21120_(pHand);
        // When m_21824_() is true, food goes to m_5634_ first whenever m_21223_() is below
        // m_21233_(). The m_5957_ path is tried only when that test fails, and only where
        // f_19853_.f_46443_ is false.
        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(pPlayer, pHand, itemStack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    // m_19078_ receives f_46443_, so the returned result depends on the side
                    // rather than being fixed.
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }

                if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(pPlayer, pHand, itemStack);
                    this.m_27595_(pPlayer);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
        } else if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            // This branch needs m_21824_() false, a food item, f_46443_ false and m_6162_() true.
            // The nutrition value is read before m_142075_ gets the stack, so it reflects the
            // stack as it was before that call.
            int nutrition = itemStack.getFoodProperties(this).m_38744_();
            this.m_142075_(pPlayer, pHand, itemStack);
            // With one chance in three, and only when Forge's onAnimalTame returns false, m_21828_
            // runs and SUCCESS returns early; otherwise the nutrition value goes to m_146758_
            // below.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, pPlayer)) {
                this.m_21828_(pPlayer);
                return InteractionResult.SUCCESS;
            }
            if(this.m_6162_()) {
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
        }

        // Reached by non-food items, by m_21824_() cases where neither food path applies, and by
        // non-tame cases whose conditions above fail.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        // The synced index is mapped through UtahModel.Variant.variantFromOrdinal; m_6518_ only
        // ever stores indices within Variant.values().
        return UtahModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }
    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }
    /**
     * Declared below its users but initialized at class load, before m_8097_ defines it on any
     * instance.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Utah.class, EntityDataSerializers.f_135028_);

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Without a "Variant" key, the value 0 set in m_8097_ is kept, so a tag lacking the key
        // loads as variant 0.
        if (compound.m_128441_("Variant")) {
            this.setVariant(compound.m_128451_("Variant"));
        }
    }

    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Always written, including the default 0, so a reload restores the exact index.
        compound.m_128405_("Variant", this.getVariant());
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
        // A fresh java.util.Random picks an index from 0 to values().length - 1, for example 0 to
        // 2 with three variants. It is set before the superclass call, so that call already sees
        // the chosen variant.
        this.setVariant(new Random().nextInt(UtahModel.Variant.values().length));
        return super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
    }

    public boolean canBeParent() {
        // All three must hold: m_6162_() is false, m_21223_() is at least m_21233_(), and
        // m_27593_() is true.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    public boolean m_7848_(Animal otherAnimal) {
        // Rejects pairing with itself and with any non-Utah animal before checking both partners
        // with canBeParent.
        if (otherAnimal == this) {
            return false;
        } else if (!(otherAnimal instanceof Utah)) {
            return false;
        } else {
            return this.canBeParent() && ((Utah)otherAnimal).canBeParent();
        }
    }

    public Utah getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // otherParent is not consulted; the new entity comes straight from the registered Utah
        // type.
        return EntityTypes.UTAH_ENTITY.get().m_20615_(level);
    }
    protected void m_8097_() {
        super.m_8097_();
        // Sets the starting value 0 that getVariant returns until m_6518_ or m_7378_ replaces it.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Delegates, so both methods produce the same offspring.
        return this.getBreedOffspring(level, otherParent);
    }
}
