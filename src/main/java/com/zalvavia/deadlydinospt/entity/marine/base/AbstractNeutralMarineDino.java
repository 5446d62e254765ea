package com.zalvavia.deadlydinospt.entity.marine.base;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A neutral marine creature: it hunts nothing, and each species says how it answers being hurt.
 */
public abstract class AbstractNeutralMarineDino extends WaterDino {

    protected AbstractNeutralMarineDino(EntityType<? extends AbstractNeutralMarineDino> entityType, Level level) {
        super(entityType, level);
    }
}
