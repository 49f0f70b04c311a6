package app.util.collections;

import app.util.view.IterableView;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

class CoreBase extends ArrayListBase {
    public static <T> IterableView asIterableView(T[] objArr) {
        return new IterableView<>(objArr);
    }

    /**
     * The only char of the array; an empty or longer array throws.
     */
    public static char singleChar(char[] cArr) {
        if (cArr.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (cArr.length > 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return cArr[0];
    }

    public static <T> List<T> asMutableList(T[] objArr) {
        return new ArrayList<>(asListOf(objArr));
    }

    /**
     * A fixed-size list that writes through to the array.
     */
    public static <T> List<T> asListView(T[] segment) {
        return asListOf(segment);
    }

    public static <T> int lastIndexOfArray(T[] objArr) {
        return objArr.length - 1;
    }

    public static <T> T firstElement(T[] objArr) {
        if (objArr.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return objArr[0];
    }
}
