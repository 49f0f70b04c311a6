package app.util.collections;

import app.util.Pair;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class MapsCore {
    private MapsCore() {
    }

    /** The pairs as a map in their order; a later pair replaces an earlier one's value. */
    static <K, V> Map<K, V> mapFromPairs(Iterable<? extends Pair<? extends K, ? extends V>> iterable) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : iterable) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /** A mutable copy. */
    static <K, V> Map<K, V> cloneMap(Map<? extends K, ? extends V> map) {
        return new LinkedHashMap<>(map);
    }

    /** A read-only copy. */
    static <K, V> Map<K, V> copyMap(Map<? extends K, ? extends V> map) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    static <K, V> Map<K, V> emptyMutableMap() {
        return new LinkedHashMap<>();
    }
}
