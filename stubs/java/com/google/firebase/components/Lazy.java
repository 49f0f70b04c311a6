// Stand-in for Firebase's lazy provider: asks the wrapped provider once, on the first get(),
// and keeps that value; safe across threads.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public class Lazy<T> implements Provider<T> {
    private volatile Provider<T> provider;
    private volatile T value;

    public Lazy(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        if (provider != null) {
            synchronized (this) {
                if (provider != null) {
                    value = provider.get();
                    provider = null;
                }
            }
        }
        return value;
    }
}
