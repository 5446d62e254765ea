// Stand-in for Minecraft's NBT Tag (the host, not served here): a value in a saved tree.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_INT = 3;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    byte m_7060_();

    Tag m_6426_();
}
