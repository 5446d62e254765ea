// Stand-in for Minecraft's Dolphin (the host, not served here): only its type is tested.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Dolphin extends PathfinderMob {
    public Dolphin(EntityType<? extends Dolphin> type, Level level) {
        super(type, level);
    }
}
