/*
 * A tamable animal mob that hunts other creatures, flees a fixed set of larger ones, and is tamed,
 * healed, tempted and bred with the same meat items. Its AI is wired in m_8099_, player use runs
 * through m_6071_, and each m_8107_ call may mimic a nearby mob's sound. A synced integer VARIANT
 * picks the texture: it is registered in m_8097_, randomised in m_6518_, and saved and restored
 * under the "Variant" tag. GeckoLib drives two animation controllers side by side, one for
 * movement and pose and one for the one-shot attack.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.AtrociModel;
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
import net.minecraft.world.phys.Vec3;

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

public class Atroci extends TamableAnimal implements IAnimatable {

    /**
     * One factory per instance, created from this entity, and handed back by getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Used only by the NonTameRandomTargetGoal in m_8099_, so it picks random prey only while this
     * mob is untamed.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        // Any TamableAnimal with m_21824_ true is never random prey, and neither is the excluded
        // type f_20532_ or another Atroci.
        if (entity instanceof TamableAnimal && ((TamableAnimal)entity).m_21824_()) {
            return false;
        } else {
            return entity.m_6095_() != EntityType.f_20532_ && !(entity instanceof Atroci);
        }
    };

    /**
     * Same seven items as FOOD_ITEMS; this Set is checked by m_6071_ for taming, and the
     * Ingredient below serves tempting and breeding.
     */
    private static final Set<Item> TAME_FOOD = Sets
            .newHashSet(Items.f_42658_, Items.f_42485_, Items.f_42581_, Items.f_42579_, DDPTItems.RAWSMALLMEAT.get(), DDPTItems.RAWMEDIUMMEAT.get(), DDPTItems.RAWLARGEMEAT.get());

    private static final Ingredient FOOD_ITEMS = Ingredient
            .m_43929_(Items.f_42658_, Items.f_42485_, Items.f_42581_, Items.f_42579_, DDPTItems.RAWSMALLMEAT.get(), DDPTItems.RAWMEDIUMMEAT.get(), DDPTItems.RAWLARGEMEAT.get());

    /**
     * A mob qualifies only when its type is a key of Mahakala.MOB_SOUND_MAP; the sound played
     * later is looked up in this class's own MOB_SOUND_MAP, with a fallback for absent types.
     */
    private static final Predicate<Mob> IMITABLE_MOB_PREDICATE = new Predicate<Mob>() {
        @Override
        public boolean test(@Nullable Mob mob) {
            return mob != null && Mahakala.MOB_SOUND_MAP.containsKey(mob.m_6095_());
        }
    };
    /**
     * Filled once by the lambda on a new HashMap; f_20511_ and f_20512_ both map to f_12239_, so
     * two types share one sound.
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
     * Must be defined in m_8097_ before getVariant or setVariant run, or the synced-data lookup
     * has no entry.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Atroci.class, EntityDataSerializers.f_135028_);

    public Atroci(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
    }

    public Vec3 m_7939_() {
        // Offset scales with this mob's size: for m_20192_ of 2.0 and m_20205_ of 1.5 the result
        // is (0, 1.4, 1.5).
        return new Vec3(0.0D, (double)0.7F * this.m_20192_(), (double)(1.0F * this.m_20205_()));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base Mob attribute builder and overrides five attributes with fixed
        // values.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 12.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.20D)
                .m_22268_(Attributes.f_22288_, 2.0D)
                .m_22268_(Attributes.f_22278_, 0.1D);
    }

    public float getStepHeight() {
        return 3.0F;
    }

    @Override
    protected void m_8099_() {
        // Registers the parent's goals first; entries with lower priority numbers are preferred,
        // and several goals share priority 0.
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        // The true flag keeps chasing the target even when it is not seen; speed modifier 2.0.
        this.f_21345_.m_25352_(0, new MeleeAttackGoal(this, 2.0D, true));
        this.f_21345_.m_25352_(3, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new LeapAtTargetGoal(this, 0.4F));
        this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
        // Starts following once the owner is more than 5.0 away and stops within 1.0; the final
        // true allows teleport-style catch-up as the vanilla goal defines.
        this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 1.0D, 5.0F, 1.0F, true));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Goals added to f_21346_ pick targets, while f_21345_ holds the movement and action goals
        // that act on them.
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
        // Uses FOOD_ITEMS, so any item that tames or breeds also lures it at 1.2 speed.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // Flees the listed types when within 15.0 blocks, at 2.0 for both walk and sprint speed.
        this.f_21345_.m_25352_(0, new AvoidEntityGoal<>(this, LivingEntity.class, 15.0F, 2.0D, 2.0D, (livingEntity) -> {
            return livingEntity instanceof Austro || livingEntity instanceof Acro || livingEntity instanceof Alberto || livingEntity instanceof Giga
                    || livingEntity instanceof Rex || livingEntity instanceof Spino;
        }));
        // Scans with random interval 10 and requires the target to be both visible and reachable.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity livingEntity) {
                // Every TamableAnimal and Player is excluded here, so this goal never chooses
                // them; HurtByTargetGoal can still target a player that hurts this mob.
                return (!(livingEntity instanceof Atroci)
                        && !(livingEntity instanceof Mahakala)
                        && !(livingEntity instanceof ArmorStand)
                        && !(livingEntity instanceof AbstractFish)
                        && !(livingEntity instanceof Squid)
                        && !(livingEntity instanceof Dolphin)
                        && !(livingEntity instanceof Giga)
                        && !(livingEntity instanceof Rex)
                        && !(livingEntity instanceof Alberto)
                        && !(livingEntity instanceof Tarbo)
                        && !(livingEntity instanceof Carchar)
                        && !(livingEntity instanceof Acro)
                        && !(livingEntity instanceof Spino)
                        && !(livingEntity instanceof TamableAnimal)
                        && !(livingEntity instanceof Player));
            }
        }));
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Breeding food check; an Atroci holding its meat in love mode relies on this matching
        // TAME_FOOD.
        return FOOD_ITEMS.test(stack);
    }


    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        Item item = itemStack.m_41720_();
        // Client side only predicts the outcome: CONSUME when the player is the owner, the mob is
        // tamed, or the item is tame food; otherwise PASS. No state changes here.
        if (this.f_19853_.f_46443_) {
            boolean consumes = this.m_21830_(player) || this.m_21824_() || TAME_FOOD.contains(itemStack.m_41720_()) && !this.m_21824_();
            return consumes ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else if (this.m_21824_()) {
            // Healing runs only below full health, by the food's m_38744_ amount; at full health
            // the item falls through to the sit-toggle logic.
            if (this.m_6898_(itemStack) && this.m_21223_() < this.m_21233_()) {
                this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                // Creative-style players flagged by f_35937_ keep the item.
                if (!player.m_150110_().f_35937_) {
                    itemStack.m_41774_(1);
                }
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
            // Dye items skip this block and reach the final super call at the end of the method.
            if (!(item instanceof DyeItem)) {
                InteractionResult result = super.m_6071_(player, hand);
                // Toggles sitting only for the owner, and only when the parent interaction did not
                // succeed or the mob is a baby.
                if ((!result.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
                    this.m_21839_(!this.m_21827_());
                    // Clears jumping, stops navigation and drops the target so the mob stays in
                    // place after the order.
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
            // Roughly a one in three chance per item, and only if the Forge tame event is not
            // cancelled.
            if (this.f_19796_.nextInt(3) == 0 && !net.minecraftforge.event.ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                this.f_21344_.m_26573_();
                this.m_6710_(null);
                this.m_21839_(true);
                // Entity event byte 7 on success and 6 on failure let the client show the matching
                // particle effect.
                this.f_19853_.m_7605_(this, (byte)7);
            } else {
                this.f_19853_.m_7605_(this, (byte)6);
            }
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_8107_() {
        // One in 150 per call here, then one in 2 inside imitateNearbyMobs, so a sound search
        // happens about once per 300 calls.
        if (this.f_19853_.f_46441_.nextInt(150) == 0) {
            imitateNearbyMobs(this.f_19853_, this);
        }
        super.m_8107_();
    }

    // Occasionally mimics the sound of a random nearby mob.
    public static boolean imitateNearbyMobs(Level level, Entity entity) {
        if (entity.m_6084_() && !entity.m_20067_() && level.f_46441_.nextInt(2) == 0) {
            // Searches the region m_142469_().m_82400_(20.0D) for mobs passing
            // IMITABLE_MOB_PREDICATE.
            List<Mob> list = level.m_6443_(Mob.class, entity.m_142469_().m_82400_(20.0D), IMITABLE_MOB_PREDICATE);
            if (!list.isEmpty()) {
                // Picks one candidate at random; if that one is silent the method returns false
                // without trying another.
                Mob mob = list.get(level.f_46441_.nextInt(list.size()));
                if (!mob.m_20067_()) {
                    SoundEvent sound = getImitatedSound(mob.m_6095_());
                    // Plays at the imitating entity's position with volume 0.7 and the randomised
                    // pitch from getPitch.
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
        // Unmapped types fall back to f_12188_, the same sound m_7515_ returns.
        return MOB_SOUND_MAP.getOrDefault(type, SoundEvents.f_12188_);
    }

    @Override
    public float m_6100_() {
        return getPitch(this.f_19796_);
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12189_;
    }
    public static float getPitch(Random rand) {
        // Difference of two uniform floats lies in (-1, 1), so pitch falls in (0.1, 1.9); for 0.8
        // and 0.3 the result is 0.5 * 0.9 + 1.0 = 1.45.
        return (rand.nextFloat() - rand.nextFloat()) * 0.9F + 1.0F;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12192_;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12188_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Fixed step sound at volume 0.15 and pitch 1.0, regardless of the block stepped on.
        this.m_5496_(SoundEvents.f_11754_, 0.15F, 1.0F);
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Movement wins over pose: a moving mob never shows "sit", and sprint is chosen when
        // m_5912_ or m_20142_ is true.
        if (event.isMoving()) {
            if(this.m_5912_() || this.m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("sprint", ILoopType.EDefaultLoopTypes.LOOP));
            }
            else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            }

        } else if (this.m_21825_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("sit", ILoopType.EDefaultLoopTypes.LOOP));
        }
        else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        // Always CONTINUE, so this controller never stops and always holds one looping animation.
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // Starts only when the previous attack clip has stopped; if the flag is set mid-clip it
        // stays true and fires once the clip ends.
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            // Forces a reload so the same PLAY_ONCE clip restarts instead of being treated as
            // already finished.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            // Clearing f_20911_ ensures one swing yields exactly one attack clip.
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Third argument is the transition length in ticks: 3 for movement blending, 1 for the
        // quicker attack switch.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public ResourceLocation getTextureLocation() {
        // The stored integer is read as an ordinal of AtrociModel.Variant to choose the texture.
        return AtrociModel.Variant.variantFromOrdinal(getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    @Override
    public void m_7378_(CompoundTag compoundNBT) {
        super.m_7378_(compoundNBT);
        // Only overrides when the tag exists, so data saved without it keeps the default 0 set in
        // m_8097_.
        if (compoundNBT.m_128441_("Variant")) {
            setVariant(compoundNBT.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        compoundNBT.m_128405_("Variant", getVariant());
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // Chooses uniformly among all Variant values, from 0 up to values().length minus one,
        // using a fresh Random rather than the entity's own.
        setVariant(new Random().nextInt(AtrociModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    public boolean canBeParent() {
        // Requires an adult at or above m_21233_ in m_21223_ and m_27593_ true; all three must
        // hold.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    public Atroci getBreedOffspring(ServerLevel level, AgeableMob mob) {
        // Creates a new entity from the registered type; no variant is assigned here, so VARIANT
        // keeps its default.
        return EntityTypes.ATROCI_ENTITY.get().m_20615_(level);
    }

    @Override
    public boolean m_7848_(Animal parent) {
        // Mating with itself or any non-Atroci is refused before both sides are checked with
        // canBeParent.
        if(parent == this) {
            return false;
        }else if(!(parent instanceof Atroci)) {
            return false;
        }else {
            return this.canBeParent() && ((Atroci) parent).canBeParent();
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Vanilla breeding entry point, delegating to getBreedOffspring.
        return this.getBreedOffspring(level, mob);
    }
}
