// Stand-in for Minecraft's Sheep (the host, not served here): only its type is tested.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Sheep extends Animal {
    protected Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }
}
