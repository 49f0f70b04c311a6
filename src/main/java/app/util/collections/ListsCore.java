package app.util.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ListsCore {
    private ListsCore() {
    }

    /** ListsCore keeps no state, so there is nothing to reset. */
    static void resetState() {
    }

    /** ListsCore keeps no state, so there is nothing to clear. */
    static void clearState() {
    }

    /** A read-only list of the values. */
    static <T> List<T> listOfVararg(T... array) {
        return array.length == 0 ? Collections.emptyList() : Collections.unmodifiableList(Arrays.asList(array.clone()));
    }

    /** A list view of the array. */
    static <T> List<T> listOfArray(T... array) {
        return array.length == 0 ? Collections.emptyList() : Arrays.asList(array);
    }

    static <T> List<T> listOfNotNullArray(T... array) {
        List<T> list = new ArrayList<>();
        for (T t : array) {
            if (t != null) {
                list.add(t);
            }
        }
        return list;
    }

    static <T> List<T> toListCopy(List<? extends T> list) {
        return new ArrayList<>(list);
    }

    static <T> int lastIndexOfList(List<? extends T> list) {
        return list.size() - 1;
    }

    static <T> List<T> emptyListView() {
        return Collections.emptyList();
    }

    /**
     * binarySearch$default over a list sorted by natural order (nulls first): fromIndex 0 and
     * toIndex the size by default. Not found gives -(insertion point) - 1.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int binarySearchList$default(List list, Comparable element, int fromIndex, int toIndex, int mask,
            Object unused) {
        int low = (mask & 4) != 0 ? 0 : fromIndex;
        int high = ((mask & 8) != 0 ? list.size() : toIndex) - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            Comparable value = (Comparable) list.get(mid);
            int cmp = value == element ? 0 : value == null ? -1 : element == null ? 1 : value.compareTo(element);
            if (cmp < 0) {
                low = mid + 1;
            } else if (cmp > 0) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }
}
