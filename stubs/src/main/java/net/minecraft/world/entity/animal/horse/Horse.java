// Stand-in for Minecraft's Horse (the host, not served here): only its type is tested.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class Horse extends Animal {
    protected Horse(EntityType<? extends Horse> type, Level level) {
        super(type, level);
    }
}
