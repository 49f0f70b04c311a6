/*
 * Returns the set from SetBuilders.emptySetView, with no further wrapping.
 */
package app.util.collections;

import java.util.Set;

public final class SetsKt extends SetsBase {
    public static <T> Set<T> emptySetView() {
        return SetBuilders.emptySetView();
    }
}
