package com.zalvavia.deadlydinospt.entity.carni;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

/**
 * The large carnivore that smaller ones flee from and never target. Nothing spawns it yet, so it
 * is only the type their predicates test against.
 */
public abstract class Alberto extends TamableAnimal {

    protected Alberto(EntityType<? extends Alberto> entityType, Level level) {
        super(entityType, level);
    }
}
