// Stand-in for Minecraft's DefaultAttributes (the host, not served here): the attributes each entity type is created with.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    /**
     * A type with no entry throws here, whereas Minecraft's lookup gives null.
     */
    public static AttributeSupplier m_22297_(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null && type == EntityType.f_20532_) {
            supplier = LivingEntity.m_21183_().m_22266_(Attributes.f_22281_).m_22265_();
        }
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
        return supplier;
    }

    public static boolean m_22301_(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }
}
