// Stand-in for Minecraft's Pig (the host, not served here): only its type is tested.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Pig extends Animal {
    protected Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
    }
}
