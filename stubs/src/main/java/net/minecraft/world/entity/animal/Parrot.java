// Stand-in for Minecraft's Parrot (the host, not served here): only its type is tested.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Parrot extends ShoulderRidingEntity {
    protected Parrot(EntityType<? extends Parrot> type, Level level) {
        super(type, level);
    }
}
