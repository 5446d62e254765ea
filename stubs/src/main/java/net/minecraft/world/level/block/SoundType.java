// Stand-in for Minecraft's SoundType (the host, not served here): a block's sounds; nothing is played.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType();
    public static final SoundType f_56736_ = new SoundType();
}
