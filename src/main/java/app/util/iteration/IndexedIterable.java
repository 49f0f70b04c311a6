/*
 * Wraps an iterable so iteration yields Indexed holders of position and element. Each iterator()
 * call takes a new iterator from the source and numbers from 0.
 */
package app.util.iteration;

import java.util.Iterator;

/**
 * Iterates the source, pairing each element with its position from 0.
 */
public final class IndexedIterable<T> implements Iterable<IndexedIterable.Indexed<T>> {
    private final Iterable<? extends T> source;

    public IndexedIterable(Iterable<? extends T> source) {
        this.source = source;
    }

    @Override
    public Iterator<Indexed<T>> iterator() {
        Iterator<? extends T> it = source.iterator();
        return new Iterator<Indexed<T>>() {
            // Held per iterator, so separate passes number their elements alike.
            private int index;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Indexed<T> next() {
                // Post-increment numbers the first element 0 and the second 1; remove() is left at
                // the Iterator default.
                return new Indexed<>(index++, it.next());
            }
        };
    }

    public static final class Indexed<T> {
        public final int index;
        public final T value;

        Indexed(int index, T value) {
            this.index = index;
            this.value = value;
        }
    }
}
