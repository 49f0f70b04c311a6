/*
 * Public map helpers. Each method forwards its argument unchanged to MapsCore or MapCapacity and
 * keeps no state.
 */
package app.util.collections;

import app.util.Pair;

import java.util.Map;

public final class MapsKt extends MapsBase {
    public static <K, V> Map<K, V> mapFromPairs(Iterable<? extends Pair<? extends K, ? extends V>> iterable) {
        return MapsCore.mapFromPairs(iterable);
    }

    /**
     * The expected size goes straight to MapCapacity, so zero, negative or very large sizes are
     * handled there.
     */
    public static int mapCapacity(int expectedSize) {
        return MapCapacity.mapCapacity(expectedSize);
    }

    public static <K, V> Map<K, V> cloneMap(Map<? extends K, ? extends V> map) {
        return MapsCore.cloneMap(map);
    }

    public static <K, V> Map<K, V> copyMap(Map<? extends K, ? extends V> map) {
        return MapsCore.copyMap(map);
    }

    public static <K, V> Map<K, V> emptyMutableMap() {
        return MapsCore.emptyMutableMap();
    }
}
