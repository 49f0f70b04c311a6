/*
 * Turns an array into the fixed-size, write-through list that Arrays.asList returns.
 */
package app.util.collections;

import java.util.Arrays;
import java.util.List;

class ArrayListBase {
    static <T> List<T> asListOf(T[] values) {
        return Arrays.asList(values);
    }
}
