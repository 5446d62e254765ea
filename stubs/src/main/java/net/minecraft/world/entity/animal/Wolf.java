// Stand-in for Minecraft's Wolf (the host, not served here): only its type is tested.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public abstract class Wolf extends TamableAnimal {
    protected Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }
}
