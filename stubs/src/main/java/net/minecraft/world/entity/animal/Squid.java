// Stand-in for Minecraft's Squid (the host, not served here): only its type is tested.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Squid extends PathfinderMob {
    public Squid(EntityType<? extends Squid> type, Level level) {
        super(type, level);
    }
}
