/*
 * Public facade of static array helpers. Each method forwards its arguments unchanged to CoreBase
 * or ArraysJvm and returns that call's result, with no checks or state of its own. Bounds, null
 * handling and copying behaviour are therefore decided entirely by those two classes.
 */
package app.util.collections;

import app.util.view.IterableView;

import java.util.List;

public final class ArraysKt extends CoreBase {
    /**
     * The CoreBase qualifier matters. ArraysKt inherits from CoreBase and declares a static method
     * with this same signature, so an unqualified call would bind to this method and recurse
     * without end. The same holds for every CoreBase call below.
     */
    public static <T> IterableView asIterableView(T[] array) {
        return CoreBase.asIterableView(array);
    }

    public static char singleChar(char[] array) {
        return CoreBase.singleChar(array);
    }

    public static <T> List<T> asMutableList(T[] array) {
        return CoreBase.asMutableList(array);
    }

    public static <T> List<T> asListView(T[] segment) {
        return CoreBase.asListView(segment);
    }

    public static <T> int lastIndexOfArray(T[] array) {
        return CoreBase.lastIndexOfArray(array);
    }

    public static <T> T firstElement(T[] array) {
        return CoreBase.firstElement(array);
    }

    /**
     * Any validation of fromIndex and toIndex, such as fromIndex greater than toIndex, happens in
     * ArraysJvm, not here.
     */
    public static <T> T[] copyOfRangeGeneric(T[] array, int fromIndex, int toIndex) {
        return ArraysJvm.copyOfRangeGeneric(array, fromIndex, toIndex);
    }

    public static <T> void fillObjects(T[] array, T element, int fromIndex, int toIndex) {
        ArraysJvm.fillObjects(array, element, fromIndex, toIndex);
    }

    /**
     * The mask and the trailing Object are passed to ArraysJvm untouched; this wrapper never reads
     * them.
     */
    public static void fillRange(Object[] array, Object element, int fromIndex, int toIndex, int mask, Object unused) {
        ArraysJvm.fillRange(array, element, fromIndex, toIndex, mask, unused);
    }

    public static byte[] copyOfRangeBytes(byte[] array, int fromIndex, int toIndex) {
        return ArraysJvm.copyOfRangeBytes(array, fromIndex, toIndex);
    }

    /**
     * Returns whatever array ArraysJvm hands back; nothing here copies or inspects source or
     * destination.
     */
    public static byte[] copyIntoBytes(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysJvm.copyIntoBytes(source, destination, destinationOffset, startIndex, endIndex);
    }

    public static byte[] copyBytesRange(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex,
            int mask, Object unused) {
        return ArraysJvm.copyBytesRange(source, destination, destinationOffset, startIndex, endIndex, mask, unused);
    }

    public static void fillInts(int[] array, int value, int fromIndex, int toIndex, int mask, Object unused) {
        ArraysJvm.fillInts(array, value, fromIndex, toIndex, mask, unused);
    }

    public static <T> List<T> toListCopy(T[] array) {
        return ArraysJvm.toListCopy(array);
    }
}
