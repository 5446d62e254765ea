// Stand-in for Minecraft's OpenDoorGoal (the host, not served here).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class OpenDoorGoal extends DoorInteractGoal {
    public OpenDoorGoal(Mob mob, boolean closeDoor) {
        super(mob);
    }
}
