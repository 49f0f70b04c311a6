package app.util;

import app.util.runtime.functions.Initializer;

/**
 * Computes its value once, on the first getValue(), under a lock; the initializer is dropped
 * afterwards.
 */
public final class LazyValue<T> {
    private Initializer<? extends T> initializer;
    private T value;

    public LazyValue(Initializer<? extends T> initializer) {
        this.initializer = initializer;
    }

    public synchronized T getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }

    public synchronized boolean isInitialized() {
        return initializer == null;
    }
}
