/*
 * Defines a tamable, breedable carnivore mob whose behaviour comes from vanilla and custom AI
 * goals and whose visuals are driven by two GeckoLib animation controllers. A synced integer
 * VARIANT is picked at random on spawn, saved under the "Variant" NBT key, and used to choose the
 * texture from GigaModel.Variant. Right-clicking with an item from the DDPTTags.Items.MEATS tag
 * runs different branches depending on m_21824_ and m_6162_. m_7848_ and canBeParent decide
 * whether two of these mobs may pair, and getBreedOffspring then creates the new one. The attack
 * animation is started by the f_20911_ flag, which attackPredicate clears once the animation
 * begins.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.GigaModel;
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
import net.minecraft.world.Difficulty;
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
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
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

public class Giga extends TamableAnimal implements IAnimatable {

    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Rejects three kinds of entity: any TamableAnimal for which m_21824_ is true, any entity of
     * type EntityType.f_20532_, and other Giga entities. Everything else passes, so untamed
     * tamable animals can still be chosen.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if(entity instanceof TamableAnimal) {
            if(((TamableAnimal) entity).m_21824_())
                return false;
        }
        if(entity.m_6095_() == EntityType.f_20532_)
            return false;
        if(entity.m_6095_() == EntityTypes.GIGA_ENTITY.get())
            return false;
        return true;
    };

    /**
     * Built from one item tag and shared by TemptGoal, m_6898_ and the interaction handler, so
     * changing the tag changes all three at once.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);

    /**
     * The key is registered against Giga.class, and m_8097_ must define it before getVariant or
     * setVariant can read or write it.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Giga.class, EntityDataSerializers.f_135028_);
    public Giga(EntityType<? extends Giga> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    /**
     * Starts from the Mob.m_21552_() builder and overrides four attributes with fixed values. The
     * caller finishes and registers the result.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12363_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }


    @Nullable
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12285_;
    }

    @Override
    protected void m_7355_(BlockPos pPos, BlockState pState) {
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
    }

    public float getStepHeight() {
        return 1.0F;
    }
    /**
     * Lower priority numbers are tried first by each selector, and goals with equal numbers can
     * run together if their control flags do not clash.
     */
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        // Returns false only for PEACEFUL, since the other three Difficulty values are all listed.
        this.f_21345_.m_25352_(2, new BreakDoorGoal(this, (difficulty) -> {
            return difficulty == Difficulty.EASY || difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD;
        }));
        this.f_21345_.m_25352_(3, new DinoMeleeGoal(this, 1.5D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));

        // The false argument lets a target be picked without line of sight. PREY_SELECTOR decides
        // which entities are allowed.
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // Uses a random interval of 10 and requires both sight and reachability. The predicate
        // excludes Giga, Mahakala, armor stands, aquatic mobs and every TamableAnimal, whether
        // tamed or not.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity livingEntity) {
                return !(livingEntity instanceof Giga) && !(livingEntity instanceof Mahakala) && !(livingEntity instanceof ArmorStand) && !(livingEntity instanceof AbstractFish) && !(livingEntity instanceof Squid) && !(livingEntity instanceof Dolphin) && !(livingEntity instanceof TamableAnimal);
            }
        }));
    }

    /**
     * A moving entity plays "walk" only when both m_5912_ and m_20142_ are false, and plays "run"
     * otherwise. A still entity plays "idle". Every path loops and returns CONTINUE, so this
     * controller never stops itself.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if(event.isMoving()) {
            if(!this.m_5912_() && !this.m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            }
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        return PlayState.CONTINUE;
    }

    /**
     * Starts the one-shot "attack" clip only when f_20911_ is set and the controller has stopped.
     * markNeedsReload makes the clip replay from the start, and clearing the flag stops it from
     * retriggering every tick. If the controller is still running, the flag stays set and the
     * attack plays once the controller next stops.
     */
    private PlayState attackPredicate(AnimationEvent event) {
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The base controller blends over 3 ticks and the attack controller over 1 tick. They run
        // side by side, so an attack can play on top of walking or idling.
        data.addAnimationController(new AnimationController(this, "controller",
                3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    /**
     * Any stack that matches the meat tag counts as food, whatever the item is.
     */
    @Override
    public boolean m_6898_(ItemStack pStack) {
        return FOOD_ITEMS.test(pStack);
    }

    @Override
    public InteractionResult m_6071_(Player playerEntity, InteractionHand hand) {
        ItemStack itemStack = playerEntity.m_21120_(hand);
        // Item <-> Entity interactions when tamed.
        if(this.m_21824_()) {
            // On the m_21824_ branch, food first heals by the item's nutrition while m_21223_ is
            // below m_21233_. Only at the cap does it fall through to the m_5957_/m_27595_ path,
            // which runs only on the server.
            if(this.m_6898_(itemStack)) {
                if(this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(playerEntity, hand, itemStack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }else if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(playerEntity, hand, itemStack);
                    this.m_27595_(playerEntity);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
        }
        // Item <-> Entity interactions when not tamed.
        else {
            if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
                int nutrition = itemStack.getFoodProperties(this).m_38744_();
                this.m_142075_(playerEntity, hand, itemStack);
                // nextInt(3) == 0 gives a 1-in-3 chance. The Forge tame event returns true when it
                // is cancelled, so the negation lets taming go ahead only if no listener objects.
                // The item is already used up even when the roll fails.
                if(this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, playerEntity)) {
                    this.m_21828_(playerEntity);
                    return InteractionResult.SUCCESS;
                }

                // When the roll or the event fails, the saved nutrition value is passed to
                // m_146758_ instead.
                if (this.m_6162_()) {
                    this.m_146758_(nutrition);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;

                }

            }
        }


        // Reached for non-food items, on the client for untamed mobs, or when no branch applied.
        // m_19078_ picks its result from the side flag.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    /**
     * Maps the synced ordinal to a texture through GigaModel.Variant, so client and server must
     * agree on the enum order.
     */
    public ResourceLocation getTextureLocation(){
        return GigaModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant(){
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant){
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    /**
     * Registers VARIANT with a default of 0 after the parent's data, so a mob that never had its
     * variant set uses the first variant.
     */
    @Override
    protected void m_8097_(){
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    /**
     * Sets the variant only when the key is present, so saves without it keep the default of 0.
     */
    @Override
    public void m_7378_(CompoundTag compoundNBT){
        super.m_7378_(compoundNBT);
        if(compoundNBT.m_128441_("Variant")){
            this.setVariant(compoundNBT.m_128451_("Variant"));
        }
    }

    /**
     * Always writes the current variant, so a reload restores the same texture.
     */
    @Override
    public void m_7380_(CompoundTag compoundNBT){
        super.m_7380_(compoundNBT);
        compoundNBT.m_128405_("Variant", this.getVariant());
    }

    /**
     * Chooses an index in the range 0 to length − 1; for example, with three variants it picks 0,
     * 1 or 2, which is exactly the range variantFromOrdinal accepts. The variant is set before the
     * parent spawn logic runs.
     */
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        this.setVariant(new Random().nextInt(GigaModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    /**
     * All three conditions must hold: m_6162_ false, m_21223_ at least m_21233_, and m_27593_
     * true.
     */
    public boolean canBeParent(){
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    /**
     * Rejects pairing with itself or with any non-Giga animal, and then requires both partners to
     * pass canBeParent.
     */
    public boolean m_7848_(Animal animal) {
        if (animal == this) {
            return false;
        } else if (!(animal instanceof Giga)) {
            return false;
        }else {
            return this.canBeParent() && ((Giga)animal).canBeParent();
        }
    }

    /**
     * Creates a fresh Giga in the given level without using the partner, so the offspring keeps
     * the default variant unless something else sets it.
     */
    public Giga getBreedOffspring(ServerLevel serverLevel, AgeableMob mob) {
        return EntityTypes.GIGA_ENTITY.get().m_20615_(serverLevel);
    }

    /**
     * Forwards to getBreedOffspring so both entry points give the same offspring.
     */
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob mob) {
        return this.getBreedOffspring(serverLevel, mob);
    }

}
