package app.util.collections;

import app.util.view.IterableView;

import java.util.List;

/**
 * Keep the explicit CoreBase qualifier on these calls. Each method repeats the signature of the
 * superclass method it hides, and an unqualified call would resolve to itself and recurse until
 * the stack overflows.
 */
public final class ArraysKt extends CoreBase {
    public static <T> IterableView asIterableView(T[] objArr) {
        return CoreBase.asIterableView(objArr);
    }

    public static char singleChar(char[] cArr) {
        return CoreBase.singleChar(cArr);
    }

    public static <T> List<T> asMutableList(T[] objArr) {
        return CoreBase.asMutableList(objArr);
    }

    public static <T> List<T> asListView(T[] segment) {
        return CoreBase.asListView(segment);
    }

    public static <T> int lastIndexOfArray(T[] objArr) {
        return CoreBase.lastIndexOfArray(objArr);
    }

    public static <T> T firstElement(T[] objArr) {
        return CoreBase.firstElement(objArr);
    }

    /**
     * The range bounds are not checked in this class; they go to ArraysJvm exactly as given.
     */
    public static <T> T[] copyOfRangeGeneric(T[] objArr, int fromValue, int i) {
        return ArraysJvm.copyOfRangeGeneric(objArr, fromValue, i);
    }

    public static <T> void fillObjects(T[] objArr, T obj, int fromValue, int i) {
        ArraysJvm.fillObjects(objArr, obj, fromValue, i);
    }

    public static void fillRange(Object[] objArr, Object obj, int i, int i2, int i3, Object object) {
        ArraysJvm.fillRange(objArr, obj, i, i2, i3, object);
    }

    public static byte[] copyOfRangeBytes(byte[] bArr, int fromValue, int i) {
        return ArraysJvm.copyOfRangeBytes(bArr, fromValue, i);
    }

    /**
     * All three int positions go through to ArraysJvm in this order; swapping them changes which
     * bytes are copied where.
     */
    public static byte[] copyIntoBytes(byte[] bArr, byte[] bArr2, int i, int i2, int i3) {
        return ArraysJvm.copyIntoBytes(bArr, bArr2, i, i2, i3);
    }

    public static byte[] copyBytesRange(byte[] bArr, byte[] bArr2, int i, int i2, int i3, int i4, Object object) {
        return ArraysJvm.copyBytesRange(bArr, bArr2, i, i2, i3, i4, object);
    }

    public static void fillInts(int[] iArr, int fromValue, int i, int i2, int i3, Object object) {
        ArraysJvm.fillInts(iArr, fromValue, i, i2, i3, object);
    }

    public static <T> List<T> toListCopy(T[] objArr) {
        return ArraysJvm.toListCopy(objArr);
    }
}
