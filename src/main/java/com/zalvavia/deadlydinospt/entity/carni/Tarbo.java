/*
 * Defines a tamable carnivore entity that wires Minecraft AI goals, GeckoLib animation
 * controllers, meat-based feeding and taming, and a per-entity texture variant. The variant is an
 * int kept in synched entity data. It is seeded at random in m_6518_, written to and read from NBT
 * under "Variant", and turned into a texture through TarboModel.Variant. Player interaction splits
 * on m_21824_(): one branch heals or calls m_27595_, the other feeds and may tame. Breeding is
 * accepted only between two Tarbos that both pass canBeParent.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.TarboModel;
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

public class Tarbo extends TamableAnimal implements IAnimatable {

    /**
     * Created once per instance from this entity; getFactory hands it back so GeckoLib can drive
     * the two controllers added in registerControllers.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public Tarbo(EntityType<? extends Tarbo> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    /**
     * Starts from Mob.m_21552_() and sets four attributes to fixed constants, so every Tarbo built
     * from this supplier gets the same base values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 75D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22279_, .25D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }


    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12363_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12285_;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
    }

    /**
     * Constant 1.0F regardless of state, so the entity uses the same step height on any terrain.
     */
    public float getStepHeight() {
        return 1.0F;
    }

    /**
     * Goals added with a lower priority number are preferred by the selector, so the priority-0
     * entries here outrank strolling, floating and following at 4.
     */
    protected void m_8099_() {
        super.m_8099_();
        f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        f_21345_.m_25352_(0, new DinoMeleeGoal(this, 1.9, true));
        // The predicate accepts EASY, NORMAL and HARD, so door breaking is allowed on every
        // difficulty except PEACEFUL.
        f_21345_.m_25352_(3, new BreakDoorGoal(this, (difficulty) -> {
            return difficulty == Difficulty.EASY || difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD;
        }));
        f_21345_.m_25352_(4, new FloatGoal(this));
        f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // PREY_SELECTOR filters the random targets; the goal's type makes it apply only while the
        // entity is not tamed.
        f_21346_.m_25352_(1, new NonTameRandomTargetGoal<>(this, LivingEntity.class ,false, PREY_SELECTOR));
        f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // Attacks any living entity except its own kind, Mahakalas, armor stands, sea creatures and tamable animals
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity entity) {
                // Tarbo itself extends TamableAnimal, so the final instanceof test alone rejects
                // every Tarbo, tamed or not.
                return !(entity instanceof Tarbo ) && !(entity instanceof Mahakala) && !(entity instanceof ArmorStand) && !(entity instanceof AbstractFish) && !(entity instanceof Squid) && !(entity instanceof Dolphin) && !(entity instanceof TamableAnimal);
            }
        }));
    }

    /**
     * Chooses the looping base animation: "run" when moving and either m_5912_() or m_20142_() is
     * true, "walk" for other movement, and "idle" when still.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            if (this.m_5912_() || this.m_20142_()) {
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
        // Waiting for the Stopped state keeps a running attack from restarting; until then
        // f_20911_ stays set, so the swing plays as soon as the previous clip ends.
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            // Clearing the flag after queueing makes each set of f_20911_ produce one PLAY_ONCE
            // attack rather than a loop.
            this.f_20911_ = false;
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Two controllers run side by side, so the attack clip layers over run, walk or idle; the
        // 3 and 1 are their transition lengths in ticks.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Static, so it is already built when m_8099_ hands it to TemptGoal even though it is declared
     * further down; the same ingredient decides m_6898_.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);

    @Override
    public boolean m_6898_(ItemStack stack) {
        return FOOD_ITEMS.test(stack);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                // Healing takes priority: while m_21223_() is below m_21233_(), the food's
                // nutrition goes to m_5634_ and the method returns before the m_5957_ branch is
                // checked.
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemStack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }
                // Reached only when the first check fails; it runs only while the f_46443_ flag is
                // false, and otherwise falls through to the final return.
                if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemStack);
                    this.m_27595_(player);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
        } else if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_) {
            if (this.m_6162_()) {
                // Read before m_142075_ receives the stack, so the value does not depend on what
                // that call does to it.
                int nutrition = itemStack.getFoodProperties(this).m_38744_();
                this.m_142075_(player, hand, itemStack);
                // nextInt(3) is 0 for one roll in three; Forge's onAnimalTame returns true when
                // the taming event is cancelled, so taming needs a winning roll and no
                // cancellation.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    return InteractionResult.SUCCESS;
                }
                // A failed taming roll still spends the food: if m_6162_() holds, the nutrition
                // value goes to m_146758_, e.g. food worth 6 passes 6.
                if (this.m_6162_()) {
                    this.m_146758_(nutrition);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
        }
        // Also catches non-food items, food offered while the f_46443_ flag is set, and food when
        // m_6162_() is false.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    /**
     * Synched int; defaults to 0 through m_8097_ and is written by setVariant and NBT loading.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Tarbo.class, EntityDataSerializers.f_135028_);

    public ResourceLocation getTextureLocation() {
        return TarboModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // The key is checked first, so a tag without "Variant" keeps the current value, 0 by
        // default, instead of overwriting it.
        if (compound.m_128441_("Variant")) {
            this.setVariant(compound.m_128451_("Variant"));
        }
    }

    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Variant", this.getVariant());
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // A fresh Random picks an index from 0 to values().length − 1, e.g. 0–2 with three
        // variants, keeping the ordinal valid for getTextureLocation.
        this.setVariant((new Random()).nextInt(TarboModel.Variant.values().length));
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    public boolean canBeParent() {
        // All three must hold: m_6162_() false, m_21223_() at least m_21233_(), and m_27593_()
        // true.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    /**
     * Rejects self-pairing and every non-Tarbo before checking both partners with canBeParent, so
     * the cast below cannot fail.
     */
    public boolean m_7848_(Animal animal) {
        if (animal == this) {
            return false;
        } else if (!(animal instanceof Tarbo)) {
            return false;
        } else {
            return this.canBeParent() && ((Tarbo)animal).canBeParent();
        }
    }

    /**
     * Always yields a new Tarbo from the registered entity type; otherParent is not read, so
     * nothing is copied from either parent here.
     */
    public Tarbo getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return EntityTypes.TARBO_ENTITY.get().m_20615_(level);
    }

    protected void m_8097_() {
        super.m_8097_();
        // Registers VARIANT with 0 so getVariant has a value before m_6518_ or NBT loading sets
        // one.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    // Never targets tamed animals, players or other Tarbos
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        // Only tamed animals (m_21824_() true) are refused here; untamed tamable animals fall
        // through to the entity-type checks.
        if (entity instanceof TamableAnimal && ((TamableAnimal)entity).m_21824_()) {
            return false;
        } else if (entity.m_6095_() == EntityType.f_20532_) {
            return false;
        } else if (entity.m_6095_() == EntityTypes.TARBO_ENTITY.get() ) {
            return false;
        }else {
            return true;
        }
    };

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Delegates to getBreedOffspring, so both paths produce the same new Tarbo.
        return this.getBreedOffspring(level, otherParent);
    }
}
