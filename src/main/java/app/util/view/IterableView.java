package app.util.view;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Iterable over an array, reading it without copying.
 */
public final class IterableView<T> implements Iterable<T> {
    private final T[] values;

    public IterableView(T[] values) {
        this.values = values;
    }

    @Override
    public Iterator<T> iterator() {
        return Arrays.asList(values).iterator();
    }
}
