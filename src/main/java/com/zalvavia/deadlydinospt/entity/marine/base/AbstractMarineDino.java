package com.zalvavia.deadlydinospt.entity.marine.base;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A hostile marine creature. Each species adds the goals that hunt its prey.
 */
public abstract class AbstractMarineDino extends WaterDino {

    protected AbstractMarineDino(EntityType<? extends AbstractMarineDino> entityType, Level level) {
        super(entityType, level);
    }
}
