/*
 * Forwards the int to RangesJvm.coerceAtLeastZero and returns that result unchanged.
 */
package app.util.text;

public final class IntUtilsKt extends IntUtilsBase {
    public static int coerceAtLeastZero(int value) {
        return RangesJvm.coerceAtLeastZero(value);
    }
}
