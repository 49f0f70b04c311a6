/*
 * Wraps one element, null included, in an immutable one-element list from
 * Collections.singletonList.
 */
package app.util.collections;

import java.util.Collections;
import java.util.List;

final class SingleItemLists {
    private SingleItemLists() {
    }

    static <T> List<T> listOfSingle(T element) {
        return Collections.singletonList(element);
    }
}
