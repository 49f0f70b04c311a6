package app.util.collections;

import java.util.Collection;

final class IterableCore {
    private IterableCore() {
    }

    /**
     * The size of a collection; for any other iterable, the default given.
     */
    static <T> int elementCountAt(Iterable<? extends T> iterable, int defaultCount) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultCount;
    }
}
