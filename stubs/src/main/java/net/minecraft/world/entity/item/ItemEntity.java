// Stand-in for Minecraft's ItemEntity (the host, not served here): a stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final EntityType<ItemEntity> TYPE = new EntityType<>(null, MobCategory.MISC, 0.25F, 0.25F);
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(TYPE, level);
        this.item = item;
        m_6034_(x, y, z);
    }

    public ItemStack m_32055_() {
        return item;
    }
}
