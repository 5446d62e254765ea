// Stand-in for Minecraft's Cat (the host, not served here): only its type is tested.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public abstract class Cat extends TamableAnimal {
    protected Cat(EntityType<? extends Cat> type, Level level) {
        super(type, level);
    }
}
