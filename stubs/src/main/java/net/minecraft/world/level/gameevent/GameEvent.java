// Stand-in for Minecraft's GameEvent (the host, not served here): named events that vibrations would hear; none is acted on.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157771_ = new GameEvent("f_157771_");
    public static final GameEvent f_157806_ = new GameEvent("f_157806_");

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
