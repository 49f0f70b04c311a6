package app.util.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Methods ending in $default take, after their own arguments, a mask in which bit k set leaves
 * argument k (the array is argument 0) at its default, and an unused Object.
 */
final class ArraysJvm {
    private ArraysJvm() {
    }

    static <T> T[] copyOfRangeGeneric(T[] array, int fromIndex, int toIndex) {
        checkRange(fromIndex, toIndex, array.length);
        return Arrays.copyOfRange(array, fromIndex, toIndex);
    }

    static <T> void fillObjects(T[] array, T element, int fromIndex, int toIndex) {
        Arrays.fill(array, fromIndex, toIndex, element);
    }

    /** fill$default: fromIndex 0 and toIndex the size by default. */
    static void fillRange(Object[] array, Object element, int fromIndex, int toIndex, int mask, Object unused) {
        Arrays.fill(array, (mask & 4) != 0 ? 0 : fromIndex, (mask & 8) != 0 ? array.length : toIndex, element);
    }

    static byte[] copyOfRangeBytes(byte[] array, int fromIndex, int toIndex) {
        checkRange(fromIndex, toIndex, array.length);
        return Arrays.copyOfRange(array, fromIndex, toIndex);
    }

    /**
     * Copies source[startIndex, endIndex) into destination at destinationOffset; returns destination.
     */
    static byte[] copyIntoBytes(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }

    /** copyInto$default: offset 0, start 0 and end the source size by default. */
    static byte[] copyBytesRange(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex,
            int mask, Object unused) {
        return copyIntoBytes(source, destination, (mask & 4) != 0 ? 0 : destinationOffset,
                (mask & 8) != 0 ? 0 : startIndex, (mask & 16) != 0 ? source.length : endIndex);
    }

    /** fill$default on ints: fromIndex 0 and toIndex the size by default. */
    static void fillInts(int[] array, int value, int fromIndex, int toIndex, int mask, Object unused) {
        Arrays.fill(array, (mask & 4) != 0 ? 0 : fromIndex, (mask & 8) != 0 ? array.length : toIndex, value);
    }

    static <T> List<T> toListCopy(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    private static void checkRange(int fromIndex, int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
