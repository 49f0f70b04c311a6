/*
 * Returns the shared immutable empty set from Collections.emptySet().
 */
package app.util.collections;

import java.util.Collections;
import java.util.Set;

final class SetBuilders {
    private SetBuilders() {
    }

    static <T> Set<T> emptySetView() {
        return Collections.emptySet();
    }
}
