/*
 * Static factory that wraps an initializer in a LazyValue, which runs it on the first getValue().
 */
package app.util;

import app.util.runtime.functions.Initializer;

public final class LazyJvm {
    private LazyJvm() {
    }

    public static <T> LazyValue<T> lazyOf(Initializer<? extends T> initializer) {
        return new LazyValue<>(initializer);
    }
}
