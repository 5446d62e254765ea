// Stand-in for Minecraft's Fox (the host, not served here): only its type is tested.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Fox extends Animal {
    protected Fox(EntityType<? extends Fox> type, Level level) {
        super(type, level);
    }
}
