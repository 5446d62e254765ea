/*
 * Defines a tameable, breedable carnivore whose food is the FISH item tag, and which can carry a
 * chest. The chest state is one synced boolean, CHESTED. It starts false in m_8097_, is set by
 * equipChest, is saved and loaded under "Chested" by m_7380_ and m_7378_, and becomes a dropped
 * item in m_5907_. m_6071_ decides, from the held item, whether the player fits a chest, heals,
 * breeds or tames. Alongside the carnivore goals, the goal list adds breeding, tempting and owner
 * defence. GeckoLib controllers choose movement clips and one-shot attack clips from the entity's
 * state.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.entity.Chestable;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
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

/**
 * Fish-eating spinosaurid that can carry a chest, shown by the harness its renderer draws.
 */
public class Ichthy extends TamableAnimal implements IAnimatable, Chestable {

    /**
     * Created once with this entity and returned by getFactory, holding this Ichthy's animation
     * state.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Kept in synced entity data rather than a plain field, so every side that calls isChested
     * sees the same value.
     */
    private static final EntityDataAccessor<Boolean> CHESTED = SynchedEntityData.m_135353_(Ichthy.class, EntityDataSerializers.f_135035_);

    /**
     * Built from the FISH tag, so any item in that tag works for tempting, for m_6898_ and for
     * feeding in m_6071_.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.FISH);

    /**
     * Rejects tamed animals and players; all other living entities are prey.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) ->
            !(entity instanceof TamableAnimal tamableAnimal && tamableAnimal.m_21824_()) && entity.m_6095_() != EntityType.f_20532_
                    && !(entity instanceof Ichthy);

    public Ichthy(EntityType<? extends Ichthy> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    /**
     * The same four attributes as the other carnivores. The third is 0.26 here, the lowest of the
     * four species (Carno and Deinon 0.3, Troodon 0.32).
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 50D)
                .m_22268_(Attributes.f_22281_, 7D)
                .m_22268_(Attributes.f_22279_, 0.26D)
                .m_22268_(Attributes.f_22278_, 0.5D);
    }

    /**
     * Super runs first to keep inherited goals. The order of adding does not set priority, so the
     * tempt goal at 3 still outranks the stroll at 4 added before it.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 2.0D, true));
        // Breeding at priority 1 sits just below the hurt-response and melee goals at 0.
        this.f_21345_.m_25352_(1, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        // The owner-defence goals at 1 and 2 are tried before the random prey search at 5. That
        // search only runs while the Ichthy is untamed.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12363_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12231_;
    }

    /**
     * The step sound is played directly at volume 0.15 and pitch 1.0, whatever the block state.
     */
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12624_, 0.15F, 1.0F);
    }

    /**
     * Only items in the FISH tag count, so other items fall through m_6071_ without effect.
     */
    public boolean m_6898_(ItemStack itemStack) {
        return FOOD_ITEMS.test(itemStack);
    }

    /**
     * Tamed: food heals, and at full health starts breeding. Wild: a baby fed meat is tamed one
     * time in three, else grows by the food's nutrition.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The chest check comes first, so a tamed Ichthy given the chest item gets a chest whether
        // or not that item is food.
        ItemStack itemStack = player.m_21120_(hand);
        if (this.m_21824_() && itemStack.m_150930_(Items.f_42009_) && this.isChestable()) {
            // A chest goes on as on the other chestable creatures, using up the held one.
            this.equipChest(SoundSource.NEUTRAL);
            // The held chest is used up only after the flag is set. isChestable also requires no
            // chest yet, so a second chest is refused.
            this.m_142075_(player, hand, itemStack);
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        // Anything that is not food, or any call while f_46443_ is set, stops here with the result
        // m_19078_ gives for that flag. The feeding logic below therefore runs only with the flag
        // clear.
        if (!this.m_6898_(itemStack) || this.f_19853_.f_46443_) {
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        // Read before the food is used up, since the last one leaves an empty stack.
        int nutrition = itemStack.getFoodProperties(this).m_38744_();
        // When tamed, healing takes precedence: food is spent on healing while m_21223_ is below
        // m_21233_, and only at the cap does it go to m_27595_. If neither branch applies, nothing
        // is used up but SUCCESS is still returned.
        if (this.m_21824_()) {
            if (this.m_21223_() < this.m_21233_()) {
                this.m_142075_(player, hand, itemStack);
                this.m_5634_(nutrition);
            } else if (this.m_5957_()) {
                this.m_142075_(player, hand, itemStack);
                this.m_27595_(player);
            }
        } else if (this.m_6162_()) {
            this.m_142075_(player, hand, itemStack);
            // nextInt(3) gives 0, 1 or 2, so one feed in three qualifies. Taming also needs the
            // Forge tame event not cancelled, since onAnimalTame returns true on cancel.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
            } else {
                // A failed tame still pays off: m_146758_ gets the nutrition read before the stack
                // shrank. For example, a fish worth 2 passes 2.
                this.m_146758_(nutrition);
            }
        }
        // The game event is emitted on every path that reaches here, including the ones where no
        // food was used.
        this.m_146859_(GameEvent.f_157771_, this.m_146901_());
        return InteractionResult.SUCCESS;
    }

    /**
     * Pairs only with a different Ichthy, and only when both pass m_27593_. Any other species is
     * refused.
     */
    public boolean m_7848_(Animal otherAnimal) {
        return otherAnimal != this && otherAnimal instanceof Ichthy && this.m_27593_() && otherAnimal.m_27593_();
    }

    /**
     * The partner is ignored, and offspring is always a fresh Ichthy from the registered type.
     */
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return EntityTypes.ICHTHY_ENTITY.get().m_20615_(level);
    }

    /**
     * A chest fits only when m_6084_ holds, m_6162_ is false, the Ichthy is tamed and it has no
     * chest yet.
     */
    public boolean isChestable() {
        return this.m_6084_() && !this.m_6162_() && this.m_21824_() && !this.isChested();
    }

    /**
     * A null source sets the flag silently. This suits callers that restore state, while m_6071_
     * passes NEUTRAL to get the sound at volume 0.5.
     */
    public void equipChest(@Nullable SoundSource source) {
        this.f_19804_.m_135381_(CHESTED, true);
        if (source != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_12078_, source, 0.5F, 1.0F);
        }
    }

    public boolean isChested() {
        return this.f_19804_.m_135370_(CHESTED);
    }

    /**
     * The accessor must be defined here with its default of false before isChested or equipChest
     * can read or write it.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CHESTED, false);
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        // The key must match the one m_7378_ reads, or a saved chest would be lost on reload.
        compoundTag.m_128379_("Chested", this.isChested());
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // Writes straight into synced data instead of calling equipChest, so loading plays no
        // sound.
        this.f_19804_.m_135381_(CHESTED, compoundTag.m_128471_("Chested"));
    }

    /**
     * Drops one chest item when the flag is set, giving back what m_6071_ took when the chest was
     * fitted.
     */
    @Override
    protected void m_5907_() {
        super.m_5907_();
        if (this.isChested()) {
            this.m_19998_(Items.f_42009_);
        }
    }

    /**
     * Each frame sets a looping clip: run when moving with m_5912_ true, walk when moving
     * otherwise, idle when still. CONTINUE keeps it active.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation(this.m_5912_() ? "run" : "walk", ILoopType.EDefaultLoopTypes.LOOP));
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // Starts once per swing, from a stopped controller, as the other carnivores do.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            // The reload makes attack replay from its start on every new swing. Clearing f_20911_
            // just below keeps it from starting again until the flag is set anew.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Movement blends over 3 ticks. Attacks use a separate controller with a 1-tick transition
        // so they layer on top.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
