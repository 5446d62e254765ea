/*
 * Defines a tamable, animated creature whose AI goals, set in m_8099_, decide what it follows,
 * flees, attacks and is tempted by. m_6071_ handles player use: when the level's f_46443_ is set
 * it only reports a result; otherwise it heals, toggles sitting or tries taming. m_8107_ sometimes
 * plays a sound copied from a random nearby mob, using the type-to-sound table. A synced integer
 * VARIANT is defined in m_8097_, rolled in m_6518_, saved and loaded under "Variant", and picks
 * the texture through ArchaeModel.Variant. Two GeckoLib controllers play looping movement
 * animations and a one-shot attack animation, and breeding needs two Archae that both pass
 * canBeParent.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.ArchaeModel;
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

public class Archae extends TamableAnimal implements IAnimatable {

    /**
     * Built once per instance with this entity and handed back by getFactory, so GeckoLib keeps
     * this entity's animation data in it.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public Archae(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    /**
     * Rejects any TamableAnimal for which m_21824_ holds, one fixed entity type and other
     * Archaes. Every other living entity is accepted.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal)entity).m_21824_()) {
            return false;
        } else if (entity.m_6095_() == EntityType.f_20532_ || entity instanceof Archae) {
            return false;
        } else {
                return true;
        }
    };

    /**
     * TAME_FOOD and FOOD_ITEMS list the same seven items. The set is checked per item in m_6071_
     * for taming; the Ingredient backs m_6898_ and the TemptGoal. If only one list is edited,
     * taming and healing or tempting will accept different foods.
     */
    private static final Set<Item> TAME_FOOD = Sets.newHashSet(
            Items.f_42658_, Items.f_42485_, Items.f_42581_, Items.f_42579_, DDPTItems.RAWSMALLMEAT.get(), DDPTItems.RAWMEDIUMMEAT.get(), DDPTItems.RAWLARGEMEAT.get());

    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(
            Items.f_42658_, Items.f_42485_, Items.f_42581_, Items.f_42579_, DDPTItems.RAWSMALLMEAT.get(), DDPTItems.RAWMEDIUMMEAT.get(), DDPTItems.RAWLARGEMEAT.get());

    /**
     * Layers five fixed attribute values onto the base builder from Mob.m_21552_(); each m_22268_
     * call returns the same builder, so the chain can go on.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22279_, 0.18D)
                .m_22268_(Attributes.f_22288_, 1.0D)
                .m_22268_(Attributes.f_22278_, 0.1D);
    }

    @Override
    protected void m_8099_() {
        // Lower priority numbers win in a GoalSelector. Several goals share priority 0 here and
        // only compete where their control flags overlap.
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(0, new MeleeAttackGoal(this, 2D, true));
        this.f_21345_.m_25352_(3, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new LeapAtTargetGoal(this, 0.4f));
        this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 1.0D, 5.0F, 1.0F, true));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1D));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        // Only picks targets through PREY_SELECTOR, so tamed animals, the one excluded type and
        // other Archae are never chosen by this goal.
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // Flees from the six listed carnivore classes once one comes within 15 blocks, at speed
        // factor 2 both walking and sprinting.
        this.f_21345_.m_25352_(0, new AvoidEntityGoal<>(this, LivingEntity.class, 15.0F, 2D, 2D,
                (livingEntity) -> {
            return livingEntity instanceof Austro || livingEntity instanceof Acro || livingEntity instanceof Alberto || livingEntity instanceof Giga || livingEntity instanceof Rex || livingEntity instanceof Spino;
        }));

        // Arguments are the search interval 10, must-see and must-reach both true, then a filter.
        // That filter rejects any TamableAnimal, tamed or not, so it is stricter than
        // PREY_SELECTOR.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity target) {
                return !(target instanceof Archae) &&
                        !(target instanceof Mahakala) &&
                        !(target instanceof ArmorStand) &&
                        !(target instanceof AbstractFish) &&
                        !(target instanceof Squid) &&
                        !(target instanceof Dolphin) &&
                        !(target instanceof TamableAnimal);
            }
        }));
    }


    /**
     * Healing in m_6071_ uses this same test, so food that tempts also heals.
     */
    public boolean m_6898_(ItemStack pStack) {
        return FOOD_ITEMS.test(pStack);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        Item item = itemStack.m_41720_();

        // No state changes on this path. && binds before ||, so it reads m_21830_ || m_21824_ ||
        // (TAME_FOOD item && !m_21824_): an untamed one offered a carrot-free stick by a stranger
        // gives PASS, an untamed one offered tame food gives CONSUME.
        if (this.f_19853_.f_46443_) {
            boolean consumes = this.m_21830_(player) || this.m_21824_() || TAME_FOOD.contains(itemStack.m_41720_()) && !this.m_21824_();
            return consumes ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            if (this.m_21824_()) {
                // Heals only below full health (m_21223_ < m_21233_), by the nutrition value
                // m_38744_ of the stack's food properties; at full health the call falls through
                // to the sitting branch.
                if (this.m_6898_(itemStack) && this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    // The stack shrinks by one unless the player's f_35937_ ability flag is set.
                    if (!player.m_150110_().f_35937_) {
                        itemStack.m_41774_(1);
                    }
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                } else if (!(item instanceof DyeItem)) {
                    InteractionResult result = super.m_6071_(player, hand);
                    // Sitting toggles only for the player for whom m_21830_ holds, and only when
                    // super did not report m_19077_ or m_6162_ holds. Navigation is stopped and
                    // the target cleared so it does not keep walking or attacking after sitting.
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

                // nextInt(3) yields 0, 1 or 2, so a third of attempts pass the roll.
                // Short-circuiting means the Forge tame event fires only on a 0, and a true result
                // from it blocks the tame.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.m_21839_(true);
                    // Entity event 7 is broadcast on success and 6 on failure; the taming branch
                    // sets sitting with m_21839_(true).
                    this.f_19853_.m_7605_(this, (byte)7);
                } else {
                    this.f_19853_.m_7605_(this, (byte)6);
                }
                return InteractionResult.SUCCESS;
            }
            return super.m_6071_(player, hand);
        }
    }

    @Override
    public void m_8107_() {
        // A 1-in-150 roll here times the 1-in-2 roll inside imitateNearbyMobs gives about one
        // attempt per 300 calls.
        if (this.f_19853_.f_46441_.nextInt(150) == 0) {
            imitateNearbyMobs(this.f_19853_, this);
        }

        super.m_8107_();
    }

    /**
     * A mob passes this filter only if its type is a key in Mahakala.MOB_SOUND_MAP; null is
     * rejected.
     */
    private static final Predicate<Mob> IMITABLE_MOB_PREDICATE = new Predicate<Mob>() {
        @Override
        public boolean test(@Nullable Mob pEntity) {
            return pEntity != null && Mahakala.MOB_SOUND_MAP.containsKey(pEntity.m_6095_());
        }
    };
    /**
     * Util.m_137469_ fills the new HashMap with the lambda and returns it. There are 38 entries,
     * and f_20511_ and f_20512_ share one sound.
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
     * Returns true only when a sound was played. It returns false when the entity fails m_6084_,
     * is m_20067_, loses the 1-in-2 roll, finds no matching mob, or picks a mob that is m_20067_;
     * in that last case no other mob is tried.
     */
    public static boolean imitateNearbyMobs(Level level, Entity entity) {
        if (entity.m_6084_() && !entity.m_20067_() && level.f_46441_.nextInt(2) == 0) {
            // Searches the box from m_142469_ grown by m_82400_(20.0D) for mobs passing
            // IMITABLE_MOB_PREDICATE.
            List<Mob> list = level.m_6443_(Mob.class, entity.m_142469_().m_82400_(20.0D), IMITABLE_MOB_PREDICATE);
            if (!list.isEmpty()) {
                Mob mob = list.get(level.f_46441_.nextInt(list.size()));
                if (!mob.m_20067_()) {
                    SoundEvent sound = getImitatedSound(mob.m_6095_());
                    // The sound plays at the imitator's own position and source category, at
                    // volume 0.7 and a pitch from getPitch, with no excluded player.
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
     * Types missing from this class's MOB_SOUND_MAP get SoundEvents.f_12188_, the same sound
     * m_7515_ returns.
     */
    private static SoundEvent getImitatedSound(EntityType<?> type) {
        return MOB_SOUND_MAP.getOrDefault(type, SoundEvents.f_12188_);
    }

    @Override
    public float m_6100_() {
        // Uses the entity's own random rather than the level's, with the same spread as imitated
        // sounds.
        return getPitch(this.f_19796_);
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12189_;
    }

    /**
     * Each nextFloat is in [0, 1), so the difference is in (-1, 1); scaled by 0.9 and shifted by 1
     * the pitch lies in (0.1, 1.9). For example, 0.8 and 0.3 give 0.5 × 0.9 + 1 = 1.45.
     */
    public static float getPitch(Random random) {
        return (random.nextFloat() - random.nextFloat()) * 0.9F + 1.0F;
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12188_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_12192_;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        // Ignores pos and state: every step plays f_11754_ at volume 0.15 and pitch 1.0.
        this.m_5496_(SoundEvents.f_11754_, 0.15F, 1.0F);
    }

    //Animations
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Moving picks "sprint" when m_5912_ or m_20142_ holds, else "walk"; standing still picks
        // "sit" when m_21825_ holds, else "idle". It always returns CONTINUE, so this controller
        // never stops.
        if (event.isMoving()) {
            //walk
            if (this.m_5912_() || this.m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("sprint", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            if (this.m_21825_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("sit", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                //idle
                event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
            }
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // Starts only when f_20911_ is set and the controller is Stopped. If the previous attack
        // is still playing, the flag stays set and the next attack starts once it ends.
        // markNeedsReload lets the PLAY_ONCE clip replay, and clearing f_20911_ keeps it from
        // restarting until the flag is set again.
        if(this.f_20911_ && event.getController().getAnimationState() == AnimationState.Stopped) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Both controllers run side by side, so the attack clip plays over the movement loop; the
        // numbers 3 and 1 are their transition lengths in ticks.
        data.addAnimationController(new AnimationController(this, "controller",
                3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController",
                1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    /**
     * Registered against Archae with an integer serializer; m_8097_ must define it with a default
     * before getVariant or setVariant read or write it.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Archae.class, EntityDataSerializers.f_135028_);


    public ResourceLocation getTextureLocation()
    {
        // The stored integer is passed to variantFromOrdinal unchecked, including values loaded
        // from NBT.
        return ArchaeModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }


    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variantID) {
        this.f_19804_.m_135381_(VARIANT, variantID);
    }
    @Override
    public void m_7378_(CompoundTag compoundNBT) {
        super.m_7378_(compoundNBT);
        // Tags without "Variant" leave the value from m_8097_, which is 0.
        if (compoundNBT.m_128441_("Variant")) {
            this.setVariant(compoundNBT.m_128451_("Variant"));
        }
    }
    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        compoundNBT.m_128405_("Variant", this.getVariant());
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // Rolls a uniform index in [0, values().length) with a fresh Random, so a three-entry enum
        // gives 0, 1 or 2; it runs before super.
        this.setVariant(new Random().nextInt(ArchaeModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    public boolean canBeParent() {
        // A parent must not satisfy m_6162_, must be at full health, and must satisfy m_27593_.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    /**
     * Rejects pairing with itself and with any non-Archae, then needs canBeParent on both sides.
     */
    public boolean m_7848_(Animal pOtherAnimal) {
        if (pOtherAnimal == this) {
            return false;
        }
        if (!(pOtherAnimal instanceof Archae)) {
            return false;
        }

        return this.canBeParent() && ((Archae) pOtherAnimal).canBeParent();
    }

    public Archae getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        // The partner argument is ignored and no variant is set here, so the new entity keeps
        // whatever m_8097_ and later calls give it.
        return EntityTypes.ARCHAE_ENTITY.get().m_20615_(serverLevel);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Default variant 0, used until m_6518_, m_7378_ or setVariant changes it.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    public float getStepHeight() {
        return 1.6F;
    }

    /**
     * Delegates so both offspring entry points produce the same Archae.
     */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return this.getBreedOffspring(level, mob);
    }
}
