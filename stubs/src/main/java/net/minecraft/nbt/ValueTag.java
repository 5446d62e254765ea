// Stand-in for Minecraft's number and string NBT tags (the host, not served here): one plain value.
package net.minecraft.nbt;

import java.util.Objects;

public record ValueTag(byte m_7060_, Object value) implements Tag {
    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        return Objects.toString(value);
    }
}
