// Stand-in for Minecraft's CompoundTag (the host, not served here): named tags, as a save holds them.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private static final byte BYTE = 1, SHORT = 2, LONG = 4, FLOAT = 5, DOUBLE = 6;

    /**
     * Keys keep their insertion order here, so m_128431_ and toString list them in the order they
     * were put; the game's tag uses a HashMap with no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** True when the key holds a tag of that type; 99 matches any number. */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        if (tag == null) return false;
        return tag.m_7060_() == type || type == 99 && tag instanceof ValueTag v && v.value() instanceof Number;
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    private Object value(String key) {
        return tags.get(key) instanceof ValueTag v ? v.value() : null;
    }

    private Number number(String key) {
        return value(key) instanceof Number n ? n : 0;
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new ValueTag(TAG_INT, value));
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public void m_128344_(String key, byte value) {
        tags.put(key, new ValueTag(BYTE, value));
    }

    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    public void m_128376_(String key, short value) {
        tags.put(key, new ValueTag(SHORT, value));
    }

    public short m_128448_(String key) {
        return number(key).shortValue();
    }

    public void m_128356_(String key, long value) {
        tags.put(key, new ValueTag(LONG, value));
    }

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public void m_128350_(String key, float value) {
        tags.put(key, new ValueTag(FLOAT, value));
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public void m_128347_(String key, double value) {
        tags.put(key, new ValueTag(DOUBLE, value));
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public void m_128379_(String key, boolean value) {
        m_128344_(key, (byte) (value ? 1 : 0));
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new ValueTag(TAG_STRING, value));
    }

    public String m_128461_(String key) {
        return value(key) instanceof String s ? s : "";
    }

    /**
     * Stored as a string tag here, unlike the game, which stores a UUID as an array of four ints.
     */
    public void m_128362_(String key, UUID value) {
        m_128359_(key, value.toString());
    }

    /**
     * True for any string tag here; the game checks for an int array of length four.
     */
    public boolean m_128403_(String key) {
        return value(key) instanceof String;
    }

    public UUID m_128342_(String key) {
        return UUID.fromString(m_128461_(key));
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_128437_(String key, int elementType) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == elementType) ? l : new ListTag();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
