/*
 * Public entry point that hands lazy value creation straight to LazyJvm.
 */
package app.util;

import app.util.runtime.functions.Initializer;

public final class LazyKt extends LazyBase {
    public static <T> LazyValue<T> lazyOf(Initializer<? extends T> initializer) {
        return LazyJvm.lazyOf(initializer);
    }
}
