// Stand-in for Minecraft's Util (the host, not served here).
package net.minecraft;

import java.util.function.Consumer;

public class Util {
    /** Hands the object to the initializer and returns it. */
    public static <T> T m_137469_(T object, Consumer<T> initializer) {
        initializer.accept(object);
        return object;
    }
}
