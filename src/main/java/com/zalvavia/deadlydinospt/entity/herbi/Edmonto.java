/*
 * Defines a tamable herbivore animated with GeckoLib. Its food is any item in the VEGETABLES tag,
 * and that one Ingredient serves tempting, the m_6898_ food test and the feeding branches of
 * m_6071_. A synced integer VARIANT chooses the texture through EdmontoModel.Variant. It starts at
 * 0, is rolled at random when m_6518_ runs, and is saved and loaded under the "Variant" tag key.
 * Two animation controllers run side by side: one picks walk, run or idle from movement, and the
 * other plays the attack clip once for each time f_20911_ is set.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.model.EdmontoModel;
import com.zalvavia.deadlydinospt.entity.ai.DestroyWaterPlantsGoal;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import java.util.Random;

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
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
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

public class Edmonto extends TamableAnimal implements IAnimatable {

    /**
     * Built from this instance and handed to GeckoLib through getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * TemptGoal and m_6898_ both use this, so the items that lure the mob are exactly the items it
     * accepts as food.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.VEGETABLES);
    /**
     * One key shared by every instance; the per-entity value lives in f_19804_ and is only read
     * and written through getVariant and setVariant.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Edmonto.class, EntityDataSerializers.f_135028_);

    public Edmonto(EntityType<? extends Edmonto> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    @Override
    public Vec3 m_7939_() {
        // The y part scales m_20192_() by 0.6 and the z part scales m_20205_() by 1.2; if those
        // returned 2.0 and 1.5, the result would be (0, 1.2, 1.8).
        return new Vec3(0.0D, (double) this.m_20192_() * 0.6F, this.m_20205_() * 1.2F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Static, so it can be called before any instance exists; it adds four attribute values on
        // top of the builder from Mob.m_21552_().
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 125.0D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.18D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    public float getStepHeight() {
        return 1.0F;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11974_;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12285_;
    }

    @Override
    protected void m_7355_(BlockPos blockPos, BlockState blockState) {
        m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Priorities: HurtByTargetGoal and DinoMeleeGoal sit at 0, DestroyWaterPlantsGoal and
        // BreedGoal share 2, TemptGoal has 3, and stroll, float and follow-parent share 4. Where
        // goals share control flags, the lower number wins.
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new DestroyWaterPlantsGoal(this));
        this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        // The two owner goals go into f_21346_, the target selector, and pick the targets that the
        // melee goal in f_21345_ then attacks.
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
    }

    /**
     * Movement with neither m_5912_() nor m_20142_() true gives walk, and movement with either one
     * true gives run. Standing still gives idle whatever those flags are, and every case returns
     * CONTINUE so the loop keeps playing.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            if (!this.m_5912_() && !this.m_20142_()) {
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
        // A flag raised while a clip is still running stays set and starts the next play once that
        // clip stops. markNeedsReload lets the PLAY_ONCE clip start again instead of staying
        // finished, and clearing the flag means one raise gives one play.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The third argument is the transition length in ticks: 3 for blending the movement clips
        // and 1 so an attack starts almost at once.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    @Override
    public boolean m_6898_(ItemStack pStack) {
        return FOOD_ITEMS.test(pStack);
    }

    @Override
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        // Every branch below tests this held stack against FOOD_ITEMS.
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        if (this.m_21824_()) {
            if (this.m_6898_(itemstack)) {
                // When m_21824_() holds and the stack is food, food first goes to m_5634_ while
                // m_21223_() is below m_21233_(). This branch also runs where f_46443_ is true,
                // and its result follows that flag.
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemstack.getFoodProperties(this).m_38744_());
                    this.m_142075_(pPlayer, pHand, itemstack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }

                // Reached only when m_21223_() is at least m_21233_(), and it runs only where
                // f_46443_ is false.
                if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(pPlayer, pHand, itemstack);
                    this.m_27595_(pPlayer);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }

        } else if (this.m_6898_(itemstack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            // Reached only when m_21824_() is false, the stack is food, f_46443_ is false and
            // m_6162_() holds. Nutrition is read before m_142075_ gets the stack, so the value
            // comes from the stack as it was.
            int nutrition = itemstack.getFoodProperties(this).m_38744_();
            this.m_142075_(pPlayer, pHand, itemstack);
            // One chance in three; onAnimalTame is fired only after a winning roll, and a true
            // result from that Forge event cancels the taming.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, pPlayer)) {
                this.m_21828_(pPlayer);
                return InteractionResult.SUCCESS;
            }

            if (this.m_6162_()) {
                // Used when the roll fails or the event cancels: the saved nutrition goes to
                // m_146758_ instead.
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
        }
        // Covers non-food stacks, food in the m_21824_ branch when neither sub-case applies, and
        // the side where f_46443_ is true.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    /**
     *  Models
     */

    public ResourceLocation getTextureLocation() {
        // The ordinal from the spawn roll is always within the enum's range; a value read from a
        // tag is passed on unchanged.
        return EdmontoModel.Variant.variantFromOrdinal(getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // A tag without "Variant" keeps the value set earlier: 0 from m_8097_, or the spawn roll.
        if (compound.m_128441_("Variant")) {
            setVariant(compound.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // The key must match the string read in m_7378_, or saved variants come back as the
        // earlier value.
        compound.m_128405_("Variant", getVariant());
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
        // The roll is uniform over every enum constant: with three variants, nextInt(3) gives 0, 1
        // or 2. It is set before the super call and uses a fresh java.util.Random, not f_19796_.
        setVariant(new Random().nextInt(EdmontoModel.Variant.values().length));
        return super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
    }

    /**
     * Breeding
     */

    public boolean canBeParent() {
        // Needs m_6162_() false, m_21223_() at least m_21233_(), and m_27593_() true; m_7848_
        // checks this for both partners.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    public boolean m_7848_(Animal animal) {
        // Rejects pairing with itself and with any class that is not an Edmonto; an instance of a
        // subclass still passes the instanceof test.
        if (animal == this) {
            return false;
        } else if (!(animal instanceof Edmonto)) {
            return false;
        } else {
            return this.canBeParent() && ((Edmonto) animal).canBeParent();
        }
    }

    public Edmonto getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        // The partner argument is ignored. Nothing here sets the variant, so the offspring keeps
        // the 0 from m_8097_ unless something else rolls it.
        return EntityTypes.EDMONTO_ENTITY.get().m_20615_(serverLevel);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // VARIANT starts at 0 and keeps that value until a spawn roll or a loaded tag replaces it.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Passes the call to getBreedOffspring, which narrows the return type to Edmonto.
        return this.getBreedOffspring(serverLevel, ageableMob);
    }

}
