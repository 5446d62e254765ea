/*
 * Defines a farm-raiding animal that strolls while avoiding water, follows food from the
 * VEGETABLES item tag, breeds only with its own kind, and runs DestroyFarmGoal ahead of its other
 * goals. A synced integer variant picks its texture. The variant starts at 0 in m_8097_, is
 * randomized in m_6518_, is saved and restored under "Variant" in m_7380_ and m_7378_, and is
 * turned into a texture by getTextureLocation through CropSnailModel.Variant. Pairing goes through
 * m_7848_, which requires both partners to pass canBeParent, while m_142606_ hands offspring
 * creation to getBreedOffspring.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.model.CropSnailModel;
import com.zalvavia.deadlydinospt.entity.ai.DestroyFarmGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class CropSnail extends Animal implements IAnimatable {

    /**
     * One GeckoLib factory per instance; getFactory hands it to the library so each snail keeps
     * its own animation state.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * The same Ingredient drives both the TemptGoal and m_6898_, so editing the tag changes what
     * the snail follows and what counts as its food.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.VEGETABLES);
    /**
     * Integer entry keyed to CropSnail.class holding the variant ordinal; it lives in f_19804_ so
     * the value travels with the entity's synced data to clients that pick the texture.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(CropSnail.class, EntityDataSerializers.f_135028_);

    public CropSnail(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 7.0D)
                .m_22268_(Attributes.f_22279_, 0.12D)
                .m_22268_(Attributes.f_22278_, 0.1D);
    }

    @Override
    public float getStepHeight() {
        return 1.0F;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Priorities as passed: DestroyFarmGoal 1, BreedGoal 2, TemptGoal 3, strolling and
        // parent-following 4; smaller numbers take precedence, so farm destruction outranks
        // everything else here.
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(1, new DestroyFarmGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
    }

    /**
     * Returns CONTINUE without setting any animation, so this controller never chooses a clip
     * itself.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The 10 is the controller's transition length in ticks.
        data.addAnimationController(new AnimationController(this, "controller", 10, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public boolean m_6898_(ItemStack itemStack) {
        return FOOD_ITEMS.test(itemStack);
    }

    public ResourceLocation getTextureLocation() {
        // Looks up the variant by the synced ordinal and returns its resourceLocation, so the
        // texture follows whatever setVariant last stored.
        return CropSnailModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Gives VARIANT its starting value 0 after super's entries; getVariant and setVariant need
        // this entry to exist before a spawn or load sets the real value.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // The stored integer is applied only when the m_128441_ check on "Variant" passes;
        // otherwise the value already in f_19804_ stays.
        if (compound.m_128441_("Variant")) {
            this.setVariant(compound.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Variant", this.getVariant());
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // new Random().nextInt(n) yields 0 to n-1, so with three variants the ordinal is 0, 1 or
        // 2, always a valid ordinal for variantFromOrdinal; it overwrites the default 0 before
        // super runs.
        this.setVariant(new Random().nextInt(CropSnailModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    public boolean canBeParent() {
        // All three must hold: not m_6162_, m_21223_ at least m_21233_ (equal counts, so 7.0
        // against 7.0 passes), and m_27593_.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    @Override
    public boolean m_7848_(Animal animal) {
        // Rejects itself and any non-CropSnail partner; a CropSnail pairs only when both sides
        // pass canBeParent.
        if (animal == this) {
            return false;
        } else if (animal instanceof CropSnail) {
            return this.canBeParent() && ((CropSnail)animal).canBeParent();
        } else {
            return false;
        }
    }

    public CropSnail getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        // Builds a fresh instance from the registered entity type; the partner argument is not
        // used.
        return EntityTypes.CROPSNAIL_ENTITY.get().m_20615_(level);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return this.getBreedOffspring(level, mob);
    }
}
