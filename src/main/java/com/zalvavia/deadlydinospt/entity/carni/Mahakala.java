/*
 * Defines a GeckoLib-animated, shoulder-riding carnivore mob with its AI goals, food-based taming
 * and healing, random imitation of nearby mobs' sounds, and a synced texture variant. The variant
 * is registered with default 0 in m_8097_, randomised once in m_6518_, saved and loaded under the
 * "Variant" NBT key, and resolved to a texture through MahakalaModel.Variant by ordinal. Each tick
 * m_8107_ may call the static imitateNearbyMobs, which filters mobs through IMITABLE_MOB_PREDICATE
 * and takes the sound from MOB_SOUND_MAP. Two animation controllers read entity state: one picks
 * walk, sprint, sit or idle, and the other plays a one-shot attack when f_20911_ is set, then
 * clears it.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.MahakalaModel;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.item.DDPTItems;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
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
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.ShoulderRidingEntity;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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

public class Mahakala extends ShoulderRidingEntity implements IAnimatable {
    /**
     * Created once per instance and handed to GeckoLib through getFactory, so the two controllers
     * registered in registerControllers keep their animation state here.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Rejects a TamableAnimal whose m_21824_ returns true, any entity of type EntityType.f_20532_,
     * and any other Mahakala; every other living entity passes.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal)entity).m_21824_()) {
            return false;
        }
        if (entity.m_6095_() == EntityType.f_20532_){
            return false;
        }
        if (entity.m_6095_() == EntityTypes.MAHAKALA_ENTITY.get()){
            return false;
        }else {
            return true;
        }
    };
    /**
     * This accepts only non-null mobs whose type is a key in MOB_SOUND_MAP, so
     * imitation only ever picks mobs that have a mapped sound. The forward reference to
     * MOB_SOUND_MAP is fine because the map is read only when test runs, after static
     * initialisation.
     */
    private static final Predicate<Mob> IMITABLE_MOB_PREDICATE = new Predicate<Mob>() {
        public boolean test(@Nullable Mob mob) {
            return mob != null && MOB_SOUND_MAP.containsKey(mob.m_6095_());
        }
    };
    /**
     * Maps an entity type to the sound played when imitating it. Adding a key here also makes that
     * type selectable by IMITABLE_MOB_PREDICATE. Two keys share the same sound.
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
     * TAME_FOOD drives the taming branch and the client-side prediction in m_6071_, while
     * FOOD_ITEMS below drives the tempt goals, m_6898_ and healing. Both list the same seven
     * items, and editing one without the other makes luring, healing and taming disagree.
     */
    private static final Set<Item> TAME_FOOD = Sets.newHashSet(Items.f_42658_, Items.f_42485_, Items.f_42581_, Items.f_42579_, DDPTItems.RAWSMALLMEAT.get(), DDPTItems.RAWMEDIUMMEAT.get(), DDPTItems.RAWLARGEMEAT.get());
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42658_, Items.f_42485_, Items.f_42581_, Items.f_42579_, DDPTItems.RAWSMALLMEAT.get(), DDPTItems.RAWMEDIUMMEAT.get(), DDPTItems.RAWLARGEMEAT.get());

    /**
     * Synced integer used as an ordinal into MahakalaModel.Variant. It is defined with default 0
     * in m_8097_, so get and set work only after that registration.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Mahakala.class, EntityDataSerializers.f_135028_);

    public Mahakala(EntityType<? extends ShoulderRidingEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    /**
     * Starts from the base Mob attribute builder m_21552_ and overrides five attributes with the
     * listed values; the caller builds the supplier.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 7.0D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22279_, 0.16D)
                .m_22268_(Attributes.f_22288_, 1.0D)
                .m_22268_(Attributes.f_22278_, 0.1D);
    }

    /**
     * Fixed at 1.6 regardless of age, sitting or movement.
     */
    public float getStepHeight() {
        return 1.6F;
    }

    /**
     * Goals added to f_21345_ are ranked by their priority number, and lower numbers win.
     * HurtByTargetGoal, MeleeAttackGoal and SitWhenOrderedToGoal share priority 0, and two
     * TemptGoals on FOOD_ITEMS sit at 3 and 4. The second selector, f_21346_, receives the three
     * target-picking goals.
     */
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // Chases at speed modifier 1.9, and the true flag keeps it pursuing a target it cannot
        // currently see.
        this.f_21345_.m_25352_(0, new MeleeAttackGoal(this, 1.9D, true));
        this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
        // Starts following once the owner is more than 5 blocks away and stops within 1 block.
        this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 1.0D, 5.0F, 1.0F, true));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(3, new LeapAtTargetGoal(this, 0.7F));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));

        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));

        // Random interval 10 means a target search runs on roughly one tick in ten, and both true
        // flags require the target to be visible and reachable.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity livingEntity) {
                // Excludes other Mahakala, armor stands, fish, squid, dolphins and every
                // TamableAnimal whether owned or not; any other living entity can become a target.
                return !(livingEntity instanceof Mahakala) && !(livingEntity instanceof Mahakala) && !(livingEntity instanceof ArmorStand) && !(livingEntity instanceof AbstractFish) && !(livingEntity instanceof Squid) && !(livingEntity instanceof Dolphin) && !(livingEntity instanceof TamableAnimal);
            }
        }));

    }

    public void m_8107_() {
        // There is a 1-in-150 chance per tick here, and imitateNearbyMobs adds its own coin flip,
        // so an imitation attempt averages about one per 300 ticks. At 20 ticks a second that is
        // about every 15 seconds.
        if (this.f_19853_.f_46441_.nextInt(150) == 0) {
            imitateNearbyMobs(this.f_19853_, this);
        }

        super.m_8107_();
    }

    /**
     * Returns true only when a sound was played. It needs m_6084_ true, m_20067_ false and a
     * 1-in-2 roll, then searches the box from m_142469_ grown by 20.0 through m_82400_ for mobs
     * that pass IMITABLE_MOB_PREDICATE. Volume is 0.7 and pitch comes from getPitch.
     */
    public static boolean imitateNearbyMobs(Level level, Entity entity) {
        if (entity.m_6084_() && !entity.m_20067_() && level.f_46441_.nextInt(2) == 0) {
            List<Mob> list = level.m_6443_(Mob.class, entity.m_142469_().m_82400_(20.0D), IMITABLE_MOB_PREDICATE);
            if (!list.isEmpty()) {
                // Picks uniformly among the matches. If the chosen mob has m_20067_ true, the
                // attempt ends with false and no other mob in the list is tried.
                Mob mob = list.get(level.f_46441_.nextInt(list.size()));
                if (!mob.m_20067_()) {
                    SoundEvent sound = getImitatedSound(mob.m_6095_());
                    level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, entity.m_5720_(), 0.7F, getPitch(level.f_46441_));
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Every mob reaching this from imitateNearbyMobs already passed IMITABLE_MOB_PREDICATE, so its
     * type is a key and the default is not hit on that path.
     */
    private static SoundEvent getImitatedSound(EntityType<?> entityType) {
        return MOB_SOUND_MAP.getOrDefault(entityType, SoundEvents.f_12188_);
    }

    /**
     * Uses the same random spread as the imitation sounds, but draws from this entity's f_19796_
     * instead of the level's random.
     */
    public float m_6100_() {
        return getPitch(this.f_19796_);
    }

    /**
     * The difference of two uniform floats lies in (-1, 1) and peaks around 0, so the result lies
     * in (0.1, 1.9) and is most often near 1.0. For example, draws 0.8 and 0.3 give 0.5 * 0.9 +
     * 1.0 = 1.45.
     */
    public static float getPitch(Random random) {
        return (random.nextFloat() - random.nextFloat()) * 0.9F + 1.0F;
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12188_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12192_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12189_;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        // Plays the same quiet sound at volume 0.15 and pitch 1.0 whatever the block position or
        // state.
        this.m_5496_(SoundEvents.f_11754_, 0.15F, 1.0F);
    }


    public boolean m_6898_(ItemStack stack) {
        // Uses the same Ingredient as the tempt goals, so anything that lures this mob also passes
        // here; the healing branch of m_6071_ relies on it.
        return this.FOOD_ITEMS.test(stack);
    }

    /**
     * On the client it only predicts CONSUME or PASS. On the server, when m_21824_ is true,
     * matching food heals while health is below max, non-dye items go to super and may toggle
     * sitting, and dye items skip both and reach the final super call. When m_21824_ is false, an
     * item in TAME_FOOD is always consumed for a taming roll, and anything else goes to super.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        Item item = itemStack.m_41720_();
        if (this.f_19853_.f_46443_) {
            boolean consumes = this.m_21830_(player) || this.m_21824_() || TAME_FOOD.contains(itemStack.m_41720_()) && !this.m_21824_();
            return consumes ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            if (this.m_21824_()) {
                if (this.m_6898_(itemStack) && this.m_21223_() < this.m_21233_()) {
                    // Heals by the value m_38744_ returns from the stack's food properties for
                    // this entity.
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    // One item is taken unless player.m_150110_().f_35937_ is set.
                    if (!player.m_150110_().f_35937_) {
                        itemStack.m_41774_(1);
                    }
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }

                if (!(item instanceof DyeItem)) {
                    InteractionResult result = super.m_6071_(player, hand);
                    // The sit toggle runs only for a player passing m_21830_, and only when super
                    // did not succeed per m_19077_ or m_6162_ is true. Navigation and target are
                    // cleared so the new state takes effect at once.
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

                // The 1-in-3 roll is evaluated first, so the Forge event fires only on a winning
                // roll, and taming proceeds only if that event is not cancelled. On average three
                // items are used per taming. Entity event 7 is broadcast on success and 6 on
                // failure, and SUCCESS is returned either way.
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

            return super.m_6071_(player, hand);
        }
    }

    /**
     * While moving, it plays walk unless m_5912_ or m_20142_ is true, which switches to sprint.
     * Standing still, it plays sit when m_21825_ is true and idle otherwise, so sitting is never
     * shown while moving. It always returns CONTINUE, so this controller never stops.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // movement
        if (event.isMoving()) {
            if (!m_5912_() && !m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));

            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("sprint", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            if (this.m_21825_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("sit", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
            }
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event)
    {
        // The attack starts only when f_20911_ is set and the controller has stopped. Because it
        // is PLAY_ONCE, the controller stops again after one run; if the flag is set mid-attack it
        // stays set and replays the attack once the current one ends.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped))
        {
            event.getController().markNeedsReload(); // Resets the animation to beginning in case of the same animation
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Transition lengths are 3 and 1 ticks; both controllers are evaluated each frame
        // independently, so an attack can start whatever the movement animation is.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    //TEXTURE VARIANTS
    public ResourceLocation getTextureLocation() {
        // The ordinal comes from getVariant; m_6518_ keeps it within the range of
        // MahakalaModel.Variant.values().
        return MahakalaModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variantID) {
        this.f_19804_.m_135381_(VARIANT, variantID);
    }

    public void m_7378_(CompoundTag compoundNBT) {
        super.m_7378_(compoundNBT);
        // When the key is absent, the current value stays, which is 0 after m_8097_.
        if (compoundNBT.m_128441_("Variant")) {
            this.setVariant(compoundNBT.m_128451_("Variant"));
        }

    }

    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        // Written every time, so a saved entity keeps its variant across reloads.
        compoundNBT.m_128405_("Variant", this.getVariant());
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Uses a fresh Random rather than the entity's, picking from 0 to n-1 for n variants, then
        // returns the super result unchanged.
        this.setVariant(new Random().nextInt(MahakalaModel.Variant.values().length));
        return super.m_6518_(level, difficulty, reason, data, tag);
    }
    //ADDITIONAL PROCREATION
    public boolean canBeParent() {
        // All three checks must hold: m_6162_ false, health at least max, and m_27593_ true. At
        // health 6 of max 7 it fails.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    /**
     * Refuses pairing with itself or with any non-Mahakala, and requires both partners to pass
     * canBeParent.
     */
    public boolean m_7848_(Animal pOtherAnimal) {
        if (pOtherAnimal == this) {
            return false;
        } else if (!(pOtherAnimal instanceof Mahakala)) {
            return false;
        } else {
            return this.canBeParent() && ((Mahakala) pOtherAnimal).canBeParent();
        }
    }


    /**
     * Creates a fresh entity of the registered Mahakala type; this method sets neither variant nor
     * owner, so the child starts with the default variant 0 from m_8097_.
     */
    public Mahakala getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        return EntityTypes.MAHAKALA_ENTITY.get().m_20615_(serverLevel);
    }

    @Override
    protected void m_8097_() {
        // The super call runs first so inherited synced data is defined before VARIANT is added
        // with default 0.
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public @Nullable AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageableEntity) {
        // Delegates to getBreedOffspring, so both breeding paths yield the same kind of child.
        return getBreedOffspring(serverWorld, ageableEntity);
    }
}
