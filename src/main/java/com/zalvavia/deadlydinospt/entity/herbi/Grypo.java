package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.menu.GrypoMenu;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

/**
 * Gryposaurus: a tamable duck-billed herbivore that takes a saddle and a chest, lighter than the
 * Triceratops it otherwise lives like. A sneaking owner opens its inventory (GrypoMenu).
 */
public class Grypo extends Trike {

    public Grypo(EntityType<? extends Grypo> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.22D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new GrypoMenu(containerId, inventory, this.inventory, this);
    }
}
