// Stand-in for Minecraft's Panda (the host, not served here): only its type is tested.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Panda extends Animal {
    protected Panda(EntityType<? extends Panda> type, Level level) {
        super(type, level);
    }
}
