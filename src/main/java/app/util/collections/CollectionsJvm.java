/*
 * Sorts a list in place by natural order, skipping lists under two elements.
 */
package app.util.collections;

import java.util.Collections;
import java.util.List;

final class CollectionsJvm {
    private CollectionsJvm() {
    }

    static <T extends Comparable<? super T>> void sortList(List<T> list) {
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }
}
