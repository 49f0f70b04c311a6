/*
 * Static helpers for lists, collections and iterables. The methods that build a list or set copy
 * into a new ArrayList or LinkedHashSet, so the result can be changed without touching the input.
 * Concatenation and set copying hand their bulk adds to CollectionsCore.addAllIterable, and
 * joinTo$default writes each element through StringUtilsKt.appendElement.
 */
package app.util.collections;

import app.util.iteration.IndexedIterable;
import app.util.runtime.functions.Transform;
import app.util.text.StringUtilsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

class CollectionsBase {
    public static <T> T firstElementOfList(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static <T> List<T> toListFromIterable(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        for (T t : iterable) {
            list.add(t);
        }
        return list;
    }

    /**
     * The first n elements; n past the size gives them all, a negative n throws.
     */
    public static <T> List<T> takeList(List<? extends T> list, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        // The subList is copied, so the result does not follow later changes to the source; for a
        // 3-element list, n = 5 gives min(5, 3) = 3, all elements.
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    public static <T> T lastElement(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static <T> List<T> plusElement(Collection<? extends T> collection, T element) {
        List<T> list = new ArrayList<>(collection);
        list.add(element);
        return list;
    }

    public static <T> List<T> plusCollection(Collection<? extends T> collection, Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>(collection);
        CollectionsCore.addAllIterable(list, iterable);
        return list;
    }

    public static <T> IndexedIterable<T> withIndexIterable(Iterable<? extends T> iterable) {
        return new IndexedIterable<>(iterable);
    }

    public static <T> T firstOrNullItem(Iterable<? extends T> iterable) {
        Iterator<? extends T> it = iterable.iterator();
        // A null result can mean the iterable is empty or that its first element is null.
        return it.hasNext() ? it.next() : null;
    }

    /**
     * The only element, or null when the list is empty or holds more than one.
     */
    public static <T> T singleOrNullList(List<? extends T> list) {
        return list.size() == 1 ? list.get(0) : null;
    }

    /**
     * The distinct elements, in first-seen order.
     */
    public static <T> List<T> toSetList(Collection<? extends T> collection) {
        // For [b, a, b] the LinkedHashSet holds {b, a}, and the copy comes back as [b, a].
        return new ArrayList<>(new LinkedHashSet<>(collection));
    }

    public static <T> Set<T> toSetCopy(Iterable<? extends T> iterable) {
        Set<T> set = new LinkedHashSet<>();
        // The set keeps insertion order and drops any repeat.
        CollectionsCore.addAllIterable(set, iterable);
        return set;
    }

    /**
     * joinTo$default: bit k of mask leaves argument k at its default (0 the iterable, then the
     * appendable, separator ", ", prefix "", postfix "", limit -1, truncated "...", no transform).
     * Past limit elements, truncated is appended instead of the rest.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Appendable joinTo$default(Iterable iterable, Appendable appendable, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Transform transform,
            int mask, Object unused) {
        // Only bits 4 to 128 are read; the iterable and the appendable, arguments 0 and 1, are
        // used as passed.
        if ((mask & 4) != 0) separator = ", ";
        if ((mask & 8) != 0) prefix = "";
        if ((mask & 16) != 0) postfix = "";
        if ((mask & 32) != 0) limit = -1;
        if ((mask & 64) != 0) truncated = "...";
        if ((mask & 128) != 0) transform = null;
        try {
            appendable.append(prefix);
            int count = 0;
            for (Object element : iterable) {
                // The separator goes out before every element but the first, and also before
                // truncated, so limit 2 over a, b, c with the other defaults gives "a, b, ...".
                if (++count > 1) {
                    appendable.append(separator);
                }
                // A negative limit never truncates; limit 0 gives prefix, truncated and postfix
                // when the iterable has any element, and prefix and postfix alone when it is
                // empty.
                if (limit >= 0 && count > limit) {
                    appendable.append(truncated);
                    break;
                }
                StringUtilsKt.appendElement(appendable, element, transform);
            }
            appendable.append(postfix);
        } catch (IOException e) {
            // Appendable.append declares IOException, so it is rethrown unchecked and callers need
            // no throws clause.
            throw new RuntimeException(e);
        }
        return appendable;
    }
}
