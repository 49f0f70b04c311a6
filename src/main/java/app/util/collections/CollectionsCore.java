/*
 * Bulk-add helpers that return whether the destination changed.
 */
package app.util.collections;

import java.util.Arrays;
import java.util.Collection;

final class CollectionsCore {
    private CollectionsCore() {
    }

    static <T> boolean addAllArray(Collection<? super T> destination, T[] array) {
        return destination.addAll(Arrays.asList(array));
    }

    static <T> boolean addAllIterable(Collection<? super T> destination, Iterable<? extends T> elements) {
        // A Collection goes through one addAll; any other iterable is added element by element,
        // and |= keeps every add running while recording any change.
        if (elements instanceof Collection) {
            return destination.addAll((Collection<? extends T>) elements);
        }
        boolean changed = false;
        for (T t : elements) {
            changed |= destination.add(t);
        }
        return changed;
    }
}
