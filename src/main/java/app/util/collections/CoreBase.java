/*
 * Static array helpers: element access that throws on empty arrays, and list or iterable views and
 * copies built over arrays.
 */
package app.util.collections;

import app.util.view.IterableView;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

class CoreBase extends ArrayListBase {
    public static <T> IterableView asIterableView(T[] array) {
        return new IterableView<>(array);
    }

    /**
     * The only char of the array; an empty or longer array throws.
     */
    public static char singleChar(char[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (array.length > 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return array[0];
    }

    public static <T> List<T> asMutableList(T[] array) {
        // The new ArrayList is a copy, so it can grow or shrink and its changes do not reach the
        // array.
        return new ArrayList<>(asListOf(array));
    }

    /**
     * A fixed-size list that writes through to the array.
     */
    public static <T> List<T> asListView(T[] segment) {
        return asListOf(segment);
    }

    public static <T> int lastIndexOfArray(T[] array) {
        // An empty array gives -1.
        return array.length - 1;
    }

    public static <T> T firstElement(T[] array) {
        // An empty array raises NoSuchElementException here rather than
        // ArrayIndexOutOfBoundsException, in line with the list helpers.
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return array[0];
    }
}
