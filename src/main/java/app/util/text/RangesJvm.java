/*
 * Clamps an int from below at zero: -5 gives 0, 7 stays 7.
 */
package app.util.text;

final class RangesJvm {
    private RangesJvm() {
    }

    static int coerceAtLeastZero(int value) {
        return Math.max(0, value);
    }
}
