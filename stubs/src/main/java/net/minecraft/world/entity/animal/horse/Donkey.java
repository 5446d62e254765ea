// Stand-in for Minecraft's Donkey (the host, not served here): only its type is tested.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class Donkey extends Animal {
    protected Donkey(EntityType<? extends Donkey> type, Level level) {
        super(type, level);
    }
}
