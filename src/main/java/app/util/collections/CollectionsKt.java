/*
 * Public facade of static list, collection and iterable helpers. Every method forwards its
 * arguments as given to ListsCore, SingleItemLists, CollectionsCore, CollectionsBase, IterableCore
 * or CollectionsJvm and returns the result unchanged. The class has no fields. The two no-argument
 * void methods, resetState and clearState, reach only ListsCore, so whatever state they change
 * lives there. Results such as lists, sets and search indexes carry the callee's behaviour for
 * empty, null or out-of-range input.
 */
package app.util.collections;

import app.util.iteration.IndexedIterable;
import app.util.runtime.functions.Transform;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class CollectionsKt extends CollectionsBase {
    /**
     * Takes no arguments and returns nothing, so its only effect is whatever it changes inside
     * ListsCore; this class stores nothing to reset.
     */
    public static void resetState() {
        ListsCore.resetState();
    }

    /**
     * Varargs: a call with no arguments passes a zero-length array, while an explicit null is
     * forwarded as a null array.
     */
    public static <T> List<T> listOfVararg(T... array) {
        return ListsCore.listOfVararg(array);
    }

    public static void clearState() {
        ListsCore.clearState();
    }

    public static <T> List<T> listOfSingle(T element) {
        return SingleItemLists.listOfSingle(element);
    }

    public static <T> List<T> toListCopy(List<? extends T> list) {
        return ListsCore.toListCopy(list);
    }

    public static <T> boolean addAllArray(Collection<? super T> destination, T[] array) {
        return CollectionsCore.addAllArray(destination, array);
    }

    public static <T> T firstElementOfList(List<? extends T> list) {
        // The CollectionsBase qualifier is needed. CollectionsKt extends CollectionsBase and
        // declares a static method with this signature, so an unqualified call would bind to this
        // method and recurse forever.
        return CollectionsBase.firstElementOfList(list);
    }

    public static <T> List<T> toListFromIterable(Iterable<? extends T> iterable) {
        return CollectionsBase.toListFromIterable(iterable);
    }

    public static <T> List<T> takeList(List<? extends T> list, int n) {
        return CollectionsBase.takeList(list, n);
    }

    public static <T> T lastElement(List<? extends T> list) {
        return CollectionsBase.lastElement(list);
    }

    /**
     * The List and Comparable parameters are raw, so the compiler does not tie the element type to
     * the list's type. The mask and the last argument go to ListsCore unchanged.
     */
    public static int binarySearchList$default(List list, Comparable element, int fromIndex, int toIndex, int mask,
            Object unused) {
        return ListsCore.binarySearchList$default(list, element, fromIndex, toIndex, mask, unused);
    }

    public static <T> int lastIndexOfList(List<? extends T> list) {
        return ListsCore.lastIndexOfList(list);
    }

    public static <T> List<T> plusElement(Collection<? extends T> collection, T element) {
        return CollectionsBase.plusElement(collection, element);
    }

    /**
     * defaultCount is forwarded as given; IterableCore alone decides when it is used instead of a
     * measured count.
     */
    public static <T> int elementCountAt(Iterable<? extends T> iterable, int defaultCount) {
        return IterableCore.elementCountAt(iterable, defaultCount);
    }

    public static <T> List<T> plusCollection(Collection<? extends T> collection, Iterable<? extends T> iterable) {
        return CollectionsBase.plusCollection(collection, iterable);
    }

    public static <T> List<T> listOfArray(T... array) {
        return ListsCore.listOfArray(array);
    }

    /**
     * Returns nothing, so the only visible effect of the call is on the list that was passed in.
     */
    public static <T extends Comparable<? super T>> void sortList(List<T> list) {
        CollectionsJvm.sortList(list);
    }

    public static <T> IndexedIterable<T> withIndexIterable(Iterable<? extends T> iterable) {
        return CollectionsBase.withIndexIterable(iterable);
    }

    public static <T> boolean addAllIterable(Collection<? super T> destination, Iterable<? extends T> elements) {
        return CollectionsCore.addAllIterable(destination, elements);
    }

    public static <T> T firstOrNullItem(Iterable<? extends T> iterable) {
        return CollectionsBase.firstOrNullItem(iterable);
    }

    /**
     * Same varargs rule as listOfVararg: no arguments means an empty array, and an explicit null
     * is passed on as null.
     */
    public static <T> List<T> listOfNotNullArray(T... array) {
        return ListsCore.listOfNotNullArray(array);
    }

    public static <T> T singleOrNullList(List<? extends T> list) {
        return CollectionsBase.singleOrNullList(list);
    }

    public static <T> List<T> emptyListView() {
        return ListsCore.emptyListView();
    }

    public static <T> List<T> toSetList(Collection<? extends T> collection) {
        return CollectionsBase.toSetList(collection);
    }

    public static <T> Set<T> toSetCopy(Iterable<? extends T> iterable) {
        return CollectionsBase.toSetCopy(iterable);
    }

    /**
     * The raw Iterable and Transform types skip generic checks. The limit, truncated text, mask
     * and final Object all reach CollectionsBase unchanged, and the returned Appendable is
     * whatever that call yields.
     */
    public static Appendable joinTo$default(Iterable iterable, Appendable appendable, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Transform transform,
            int mask, Object unused) {
        return CollectionsBase.joinTo$default(iterable, appendable, separator, prefix, postfix, limit, truncated,
                transform, mask, unused);
    }
}
