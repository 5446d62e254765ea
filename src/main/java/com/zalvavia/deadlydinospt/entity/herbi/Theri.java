/*
 * Defines a tamable, GeckoLib-animated creature. It builds its attributes and AI goals, picks
 * animations from its movement and the f_20911_ flag, and handles feeding, healing, taming and
 * breeding when a player interacts with it. A synced integer VARIANT selects the texture through
 * TheriModel.Variant: m_8097_ defaults it to 0, m_6518_ randomises it, and it is saved to and
 * loaded from the "Variant" NBT key. Two predicates decide what it attacks: PREY_SELECTOR for the
 * random-target goal, and an inline exclusion list for the nearest-target goal. Breeding pairs it
 * only with another Theri, and both must pass canBeParent.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.model.TheriModel;
import com.zalvavia.deadlydinospt.entity.ai.DestroyCropsGoal;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
import com.zalvavia.deadlydinospt.entity.carni.Mahakala;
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
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Mule;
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

public class Theri extends TamableAnimal implements IAnimatable {
    /**
     * Each instance gets its own GeckoLib animation factory, which getFactory hands back to the
     * library.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Used only by the NonTameRandomTargetGoal. It rejects a TamableAnimal whose m_21824_() is
     * true, any entity of type f_20532_, and other Theri entities, and accepts everything else.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal) entity).m_21824_()) {
            return false;
        }
        if (entity.m_6095_() == EntityType.f_20532_) {
            return false;
        }
        if (entity.m_6095_() == EntityTypes.THERI_ENTITY.get()) {
            return false;
        }
        return true;
    };

    /**
     * Built from the VEGETABLES item tag. It serves as both the breeding-food check and the
     * TemptGoal lure, so editing the tag changes both.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.VEGETABLES);

    /**
     * A synced integer slot keyed to Theri, holding the index into TheriModel.Variant. It must be
     * defined in m_8097_ before getVariant or setVariant can read or write it.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Theri.class, EntityDataSerializers.f_135028_);

    public Theri(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    /**
     * Starts from the Mob.m_21552_ base builder and overrides four attributes with 100, 16, 0.25
     * and 1.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_,100D).m_22268_(Attributes.f_22281_, 16D)
                .m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22278_, 1D);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11974_;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12285_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState block) {
        // Plays the same fixed sound on every step at 0.15F and 0.5F, whichever block is under the
        // entity.
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
    }

    public float getStepHeight() {
        return 1;

    }
    protected void m_8099_ () {
        super.m_8099_();
        // The lambda accepts EASY, NORMAL and HARD, so door breaking stays on at every Difficulty
        // except PEACEFUL.
        this.f_21345_.m_25352_(2, new BreakDoorGoal(this, (difficulty) ->
            difficulty == Difficulty.EASY || difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD));
        this.f_21345_.m_25352_(2, new DestroyCropsGoal(this));
        // Priority 0 makes the melee goal the first pick in this selector, since a lower number
        // wins. The 1.4D is its speed modifier.
        this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 1.4D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Goals that take a target go into f_21346_. Movement and behaviour goals go into
        // f_21345_.
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // The arguments 10, true, true are the random interval for scanning and the mustSee and
        // mustReach flags, so a candidate must be both visible and reachable.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 10, true, true,
            new Predicate<LivingEntity>() {
                public boolean test(@Nullable LivingEntity target) {
                    // The chain returns false for every listed type and true for anything else. A
                    // null target fails every instanceof test and falls through to true.
                    if (target instanceof Theri) {
                        return false;
                    }
                    else if (target instanceof Mahakala) {
                        return false;
                    }
                    else if (target instanceof ArmorStand) {
                        return false;
                    }
                    else if (target instanceof AbstractFish) {
                        return false;
                    }
                    else if (target instanceof Squid) {
                        return false;
                    }
                    else if (target instanceof Deinoch) {
                        return false;
                    }
                    else if (target instanceof Ava) {
                        return false;
                    }
                    else if (target instanceof Amarga) {
                        return false;
                    }
                    else if (target instanceof Ampelo) {
                        return false;
                    }
                    else if (target instanceof Anky) {
                        return false;
                    }
                    else if (target instanceof CropSnail) {
                        return false;
                    }
                    else if (target instanceof Galli) {
                        return false;
                    }
                    else if (target instanceof Grypo) {
                        return false;
                    }
                    else if (target instanceof Pachyr) {
                        return false;
                    }
                    else if (target instanceof Para) {
                        return false;
                    }
                    else if (target instanceof Sauro) {
                        return false;
                    }
                    else if (target instanceof Shant) {
                        return false;
                    }
                    else if (target instanceof Stego) {
                        return false;
                    }
                    else if (target instanceof Cow) {
                        return false;
                    }
                    else if (target instanceof Chicken) {
                        return false;
                    }
                    else if (target instanceof Pig) {
                        return false;
                    }
                    else if (target instanceof Horse) {
                        return false;
                    }
                    else if (target instanceof Donkey) {
                        return false;
                    }
                    else if (target instanceof Mule) {
                        return false;
                    }
                    else if (target instanceof Sheep) {
                        return false;
                    }
                    else if (target instanceof Fox) {
                        return false;
                    }
                    else if (target instanceof Wolf) {
                        return false;
                    }
                    else if (target instanceof Cat) {
                        return false;
                    }
                    else if (target instanceof Ocelot) {
                        return false;
                    }
                    else if (target instanceof Parrot) {
                        return false;
                    }
                    else if (target instanceof Panda) {
                        return false;
                    }
                    else if (target instanceof TamableAnimal) {
                        return false;
                    }
                    else {
                        return true;
                    }
                }
        }
        ));
    }

    /**
     * Drives the looping base controller. A moving entity plays "walk" unless m_5912_() or
     * m_20142_() is true, in which case it plays "run". An entity standing still plays "idle".
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            if (!m_5912_() && !m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }
    private PlayState attackPredicate(AnimationEvent event) {
        // The attack clip starts only once the controller has stopped. If a clip is still playing,
        // f_20911_ stays set, and the attack is retried on a later frame after that clip ends.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            // The reload lets the PLAY_ONCE clip restart from its beginning even when the same
            // animation was the last one set.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            // Clearing the flag here stops one trigger from replaying the attack on every frame.
            this.f_20911_ = false;
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The base controller blends over 3 ticks and the attack controller over 1. Running them
        // as separate controllers lets the attack clip play on top of walk, run or idle.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return FOOD_ITEMS.test(stack);
    }

    /**
     * The outcome is chosen by branch. A food item when m_21824_() is true heals if m_21223_() is
     * below m_21233_(), and otherwise may start m_27595_. A food item when m_21824_() is false and
     * m_6162_() is true is a taming attempt.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemhandstack = player.m_21120_(hand);
        if (this.m_21824_()) {
            if (this.m_6898_(itemhandstack)) {
                if (this.m_21223_() < this.m_21233_()) {
                    // The heal amount is the item's nutrition value, read through
                    // getFoodProperties and m_38744_.
                    this.m_5634_(itemhandstack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemhandstack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    // Once healing has happened, the m_27595_ branch below is skipped for this
                    // click.
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }
                // This branch runs only on the server side, where f_46443_ is false, and only when
                // m_5957_() allows it.
                if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemhandstack);
                    this.m_27595_(player);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
        }
        else if (this.m_6898_(itemhandstack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            // The nutrition value is captured before the stack is passed to m_142075_. It is then
            // used only if the roll below does not end in m_21828_.
            int nutrition = itemhandstack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemhandstack);
            // nextInt(3) yields 0, 1 or 2. A roll of 1 or 2 (2 in 3), or a roll of 0 where the
            // Forge tame event is cancelled, takes the m_146758_ path. Only an uncancelled 0
            // reaches m_21828_(player).
            if (!(this.f_19796_.nextInt(3) == 0) || ForgeEventFactory.onAnimalTame(this, player)) {
                // m_6162_() is checked again here. If it has turned false, nothing is returned in
                // this block and control falls through to the final m_19078_ return.
                if (this.m_6162_()) {
                    this.m_146758_(nutrition);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
            else {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            }
        }
        // Reached when no branch applied. It passes the f_46443_ flag to m_19078_.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        // The stored integer is turned back into a Variant by its ordinal. Only values from 0 up
        // to values().length - 1 correspond to a Variant.
        return TheriModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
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
        // If the "Variant" key is missing, setVariant is skipped and the entity keeps the value it
        // already had, 0 by default.
        if (compoundNBT.m_128441_("Variant")) {
            setVariant(compoundNBT.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        // This is the same key that m_7378_ reads, so the variant survives a save and reload.
        compoundNBT.m_128405_("Variant", getVariant());
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
        // Picks a uniform variant index from 0 to values().length - 1 before the superclass runs.
        // With three variants, for example, the result is 0, 1 or 2.
        this.setVariant(new Random().nextInt(TheriModel.Variant.values().length));
        return super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
    }

    public boolean canBeParent() {
        // Every condition must hold: m_6162_() false, m_21223_() at least m_21233_(), and
        // m_27593_() true.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    @Override
    public boolean m_7848_(Animal entity) {
        // The self-check and the type check both come before canBeParent, so the cast on the last
        // line is reached only with another Theri.
        if (entity == this) {
            return false;
        }
        if (!(entity instanceof Theri)) {
            return false;
        }
        else return this.canBeParent() && ((Theri) entity).canBeParent();
    }

    /**
     * Builds a fresh Theri from the registered entity type in the given level. The partner
     * argument plays no part in the result.
     */
    public Theri getBreedOffspring(ServerLevel world, AgeableMob entity) {
        return EntityTypes.THERI_ENTITY.get().m_20615_(world);
    }

    @Override
    protected void m_8097_ () {
        super.m_8097_();
        // Registers VARIANT with default 0. Calling super first keeps the inherited data entries
        // defined.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Routes offspring creation to getBreedOffspring, so any change to how offspring are built
        // belongs there.
        return this.getBreedOffspring(level, mob);
    }
}
