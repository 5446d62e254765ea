// Stand-in for Minecraft's Ocelot (the host, not served here): only its type is tested.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Ocelot extends Animal {
    protected Ocelot(EntityType<? extends Ocelot> type, Level level) {
        super(type, level);
    }
}
