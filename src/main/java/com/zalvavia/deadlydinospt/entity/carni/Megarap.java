/*
 * Defines a GeckoLib-animated TamableAnimal: createAttributes supplies its base attribute values,
 * m_8099_ registers its movement, combat and targeting goals, and m_6071_ handles a player handing
 * it an item from the MEATS tag. A synced integer VARIANT starts at 0 in m_8097_ and is replaced
 * by a random index into MegarapModel.Variant in m_6518_. m_7380_ and m_7378_ write and read it
 * under the "Variant" tag, and getTextureLocation turns it into a texture. Two animation
 * controllers read the entity's state: one picks idle, walk or run from movement, the other plays
 * a one-shot attack whenever f_20911_ is set.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.MegarapModel;
import com.zalvavia.deadlydinospt.entity.ai.DestroyPersonalPropertyGoal;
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
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.AbstractFish;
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

/**
 * IAnimatable ties the entity to GeckoLib, which calls registerControllers once and getFactory to
 * hold per-entity animation state.
 */
public class Megarap extends TamableAnimal implements IAnimatable {
    /**
     * Created once per entity from this instance and handed back unchanged by getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    public Megarap(EntityType<? extends Megarap> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }
    public static AttributeSupplier.Builder createAttributes() {
        // The four numbers are layered onto the builder from Mob.m_21552_(), so any attribute not
        // named here keeps that builder's value.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 95D)
                .m_22268_(Attributes.f_22281_, 10D)
                .m_22268_(Attributes.f_22279_, 0.22D)
                .m_22268_(Attributes.f_22278_, 0.60D);
    }
    /**
     * Rejects a TamableAnimal whose m_21824_() is true, any entity of type EntityType.f_20532_
     * and other Megaraps; every other living entity passes.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal tamableAnimal) {
            if (tamableAnimal.m_21824_()) {
                return false;
            }
        }
        if (entity.m_6095_() == EntityType.f_20532_ || entity instanceof Megarap) {
            return false;
        };

        return true;
    };

    protected void m_8099_() {
        super.m_8099_();
        // HurtByTargetGoal and DinoMeleeGoal share the number 0, and OpenDoorGoal,
        // DestroyPersonalPropertyGoal and BreedGoal share 1, so the order of these calls does not
        // set their order.
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 2.2D, true));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(1, new DestroyPersonalPropertyGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        // FOOD_ITEMS is static and filled when the class loads, so it is ready here even though it
        // is declared further down.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(1, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        // PREY_SELECTOR narrows this goal's targets by the rules written above that field.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            public boolean test(@Nullable LivingEntity livingEntity) {
                // Any instance of the listed dino classes, ArmorStand, AbstractFish, Squid or
                // Dolphin fails the test; everything else passes, including a null argument, since
                // every instanceof check on null is false.
                return !(livingEntity instanceof Megarap) && !(livingEntity instanceof Mahakala) && !(livingEntity instanceof Deinon) && !(livingEntity instanceof Archae)
                        && !(livingEntity instanceof Austro) && !(livingEntity instanceof Utah) && !(livingEntity instanceof Australo) && !(livingEntity instanceof ArmorStand)
                        && !(livingEntity instanceof AbstractFish) && !(livingEntity instanceof Squid) && !(livingEntity instanceof Dolphin);
            }
        }));
    }

    public Vec3 m_7939_() {
        // The offset scales with the entity's own size, e.g. if m_20192_() gives 1.5 and
        // m_20205_() gives 1.2, the result is (0, 1.5, 2.4).
        return new Vec3(0.0D, (double)this.m_20192_() * 1, (double)this.m_20205_() * 2);
    }

    public float getStepHeight() {
        return 2.0F;
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11701_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    @javax.annotation.Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12231_;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12624_, 0.15F, 1.0F);
    }

    /**
     * Checked in order: when not moving, "idle" plays; when moving, "run" plays if m_5912_() or
     * m_20142_() is true, otherwise "walk". Every branch loops and returns CONTINUE, so the
     * controller never stops.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            if(this.m_5912_() || this.m_20142_()){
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
        // The attack only starts once the previous animation on this controller has stopped, so a
        // flag raised mid-swing stays true and the attack replays as soon as the current one
        // finishes.
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            // Forces the controller to restart the same "attack" animation rather than treating it
            // as already set.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            // Clearing the flag after starting keeps one raise of f_20911_ to one attack
            // animation.
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The two controllers run side by side, so the attack swing can play over the idle, walk
        // or run loop; the floats are their transition lengths.
        data.addAnimationController(new AnimationController(this, "controller", 3.0f, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1.0f, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public boolean m_6898_(ItemStack itemStack) {
        // The same Ingredient drives TemptGoal, so every item that lures the entity also counts as
        // food here.
        return FOOD_ITEMS.test(itemStack);
    }

    private static final Ingredient FOOD_ITEMS;

    static {
        // Built from the MEATS item tag, so which items count as food follows that tag's contents.
        FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // Branch for m_21824_() true: food heals while m_21223_() is below m_21233_(); at full
        // value it goes to the m_5957_() path, and an item that is not food falls through to the
        // final return.
        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                if (this.m_21223_() < this.m_21233_()) {
                    // Heals by the food's m_38744_() value, so an item whose value is 4 adds 4.
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemStack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }
                if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemStack);
                    this.m_27595_(player);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
        } else if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_) {
            if (this.m_6162_()) {
                // Read before m_142075_ takes the stack, so the value comes from the stack as the
                // player held it.
                int nutrition = itemStack.getFoodProperties(this).m_38744_();
                this.m_142075_(player, hand, itemStack);
                // nextInt(3) yields 0, 1 or 2, so about one feeding in three tries m_21828_, and
                // only when ForgeEventFactory.onAnimalTame returns false.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    return InteractionResult.SUCCESS;
                }

                // Reached when the one-in-three roll misses or onAnimalTame returns true; the
                // nutrition read earlier is passed to m_146758_.
                if (this.m_6162_()) {
                    this.m_146758_(nutrition);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }

            }
        }
        // Shared fallback for every case that returned nothing above, such as a non-food item or a
        // m_6162_() check that fails.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        // The stored integer is mapped through MegarapModel.Variant.variantFromOrdinal, so it is
        // expected to lie between 0 and one less than the number of variants.
        return MegarapModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    /**
     * Created once for the class; getVariant and setVariant go through f_19804_ with this key,
     * which m_8097_ gives its starting value.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Megarap.class, EntityDataSerializers.f_135028_);

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    @Override
    public void m_7378_(CompoundTag compoundNBT) {
        super.m_7378_(compoundNBT);
        // Guarded by m_128441_("Variant"); when that is false, the variant keeps the value it
        // already had.
        if (compoundNBT.m_128441_("Variant")) {
            this.setVariant(compoundNBT.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        // Uses the same "Variant" key that m_7378_ reads back.
        compoundNBT.m_128405_("Variant", this.getVariant());
    }
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob mate) {
        // The mate argument is not read and no variant is set here, so the new entity keeps the
        // starting value from m_8097_ unless something else changes it.
        return EntityTypes.MEGARAP_ENTITY.get().m_20615_(serverLevel);
    }
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType spawnReason, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // nextInt over the enum length gives an index from 0 up to one less than that length, e.g.
        // 0, 1 or 2 for three variants. It is set before the super call, which receives the same
        // arguments.
        this.setVariant(new Random().nextInt(MegarapModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, spawnReason, spawnGroupData, compoundTag);
    }

    protected void m_8097_() {
        super.m_8097_();
        // Gives VARIANT its starting value 0 after the superclass entries, so getVariant has a
        // value before m_6518_ or m_7378_ change it.
        this.f_19804_.m_135372_(VARIANT, 0); //Variant Type

    }
}
