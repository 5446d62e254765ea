// Stand-in for Minecraft's NonNullList (the host, not served here): a fixed-size list with a default element.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    private NonNullList(List<E> list, E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
        Object[] values = new Object[size];
        Arrays.fill(values, defaultValue);
        return new NonNullList<>(Arrays.asList((E[]) values), defaultValue);
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public E set(int index, E value) {
        if (value == null) throw new NullPointerException();
        return list.set(index, value);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void clear() {
        for (int i = 0; i < size(); i++) set(i, defaultValue);
    }
}
