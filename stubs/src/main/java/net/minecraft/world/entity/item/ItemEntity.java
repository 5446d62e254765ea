// Stand-in for Minecraft's ItemEntity (the host, not served here): a dropped stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.f_20461_, level);
        this.item = item;
        m_6034_(x, y, z);
    }

    public ItemStack m_32055_() {
        return item;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.item = ItemStack.m_41712_(tag.m_128469_("Item"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Saves only the item; Minecraft also stores health, age, pickup delay and owner.
        tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }
}
