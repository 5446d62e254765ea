// Stand-in for Minecraft's Mth (the host, not served here): the maths helpers the mod uses.
package net.minecraft.util;

public class Mth {
    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }
}
