// Stand-in for Forge's LazyOptional (the host, not served here): a value made on first use that its owner can invalidate.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    public boolean isPresent() {
        return supplier != null;
    }

    public Optional<T> resolve() {
        if (supplier == null) return Optional.empty();
        // A null from the supplier gives an empty result here and is asked for again on the next
        // call. Forge's LazyOptional throws instead.
        if (value == null) value = supplier.get();
        return Optional.ofNullable(value);
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public void invalidate() {
        this.supplier = null;
        this.value = null;
    }
}
