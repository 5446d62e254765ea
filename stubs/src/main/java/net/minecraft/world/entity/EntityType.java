// Stand-in for Minecraft's EntityType (the host, not served here): a factory and a size for one kind of entity.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    /** The host's dropped items. */
    public static final EntityType<?> f_20461_ = vanilla("item");
    public static final EntityType<?> f_20453_ = vanilla("f_20453_");
    public static final EntityType<?> f_20455_ = vanilla("f_20455_");
    public static final EntityType<?> f_20456_ = vanilla("f_20456_");
    public static final EntityType<?> f_20457_ = vanilla("f_20457_");
    public static final EntityType<?> f_20458_ = vanilla("f_20458_");
    public static final EntityType<?> f_20459_ = vanilla("f_20459_");
    public static final EntityType<?> f_20468_ = vanilla("f_20468_");
    public static final EntityType<?> f_20479_ = vanilla("f_20479_");
    public static final EntityType<?> f_20481_ = vanilla("f_20481_");
    public static final EntityType<?> f_20491_ = vanilla("f_20491_");
    public static final EntityType<?> f_20492_ = vanilla("f_20492_");
    public static final EntityType<?> f_20493_ = vanilla("f_20493_");
    public static final EntityType<?> f_20495_ = vanilla("f_20495_");
    public static final EntityType<?> f_20496_ = vanilla("f_20496_");
    public static final EntityType<?> f_20497_ = vanilla("f_20497_");
    public static final EntityType<?> f_20500_ = vanilla("f_20500_");
    public static final EntityType<?> f_20501_ = vanilla("f_20501_");
    public static final EntityType<?> f_20509_ = vanilla("f_20509_");
    public static final EntityType<?> f_20510_ = vanilla("f_20510_");
    public static final EntityType<?> f_20511_ = vanilla("f_20511_");
    public static final EntityType<?> f_20512_ = vanilla("f_20512_");
    public static final EntityType<?> f_20513_ = vanilla("f_20513_");
    public static final EntityType<?> f_20518_ = vanilla("f_20518_");
    public static final EntityType<?> f_20520_ = vanilla("f_20520_");
    public static final EntityType<?> f_20521_ = vanilla("f_20521_");
    public static final EntityType<?> f_20523_ = vanilla("f_20523_");
    public static final EntityType<?> f_20524_ = vanilla("f_20524_");
    public static final EntityType<?> f_20526_ = vanilla("f_20526_");
    public static final EntityType<?> f_20530_ = vanilla("f_20530_");
    public static final EntityType<?> f_20532_ = vanilla("f_20532_");
    public static final EntityType<?> f_20551_ = vanilla("f_20551_");
    public static final EntityType<?> f_20554_ = vanilla("f_20554_");
    public static final EntityType<?> f_20557_ = vanilla("f_20557_");
    public static final EntityType<?> f_20558_ = vanilla("f_20558_");
    public static final EntityType<?> f_20562_ = vanilla("f_20562_");
    public static final EntityType<?> f_20563_ = vanilla("f_20563_");
    public static final EntityType<?> f_20565_ = vanilla("f_20565_");
    public static final EntityType<?> f_20567_ = vanilla("f_20567_");
    public static final EntityType<?> f_20568_ = vanilla("f_20568_");

    @Nullable
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;

    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    private static EntityType<?> vanilla(String id) {
        // Each vanilla type here gets no factory, MISC and a 0.6 by 1.8 size, so m_20615_ returns
        // null for it, while Minecraft's types each build their own entity with their own category
        // and size.
        EntityType<?> type = new EntityType<>(null, MobCategory.MISC, 0.6F, 1.8F);
        ForgeRegistries.ENTITIES.register(new ResourceLocation(id), type);
        return type;
    }

    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    public MobCategory m_20674_() {
        return category;
    }

    public float m_20678_() {
        return width;
    }

    public float m_20679_() {
        return height;
    }

    @Override
    public String toString() {
        return "EntityType{" + getRegistryName() + "}";
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            // The id is ignored here, whereas Minecraft uses it to look up a data-fixer type.
            return new EntityType<>(factory, category, width, height);
        }
    }
}
