package app.util.collections;

final class MapCapacity {
    private static final int MAX_POWER_OF_TWO = 1 << 30;

    private MapCapacity() {
    }

    /**
     * The initial capacity of a hash map meant to hold the expected number of entries without
     * rehashing at the default load factor 0.75.
     */
    static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < MAX_POWER_OF_TWO) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
