// Stand-in for Firebase's lazy provider: asks the wrapped provider once, on the first get(),
// and keeps that value; safe across threads.
package com.google.firebase.components;

import com.google.firebase.naiaxkwkxyjgong.nciqzazturebazc_2;

public class gfyptiviplyungr<T> implements nciqzazturebazc_2<T> {
    private volatile nciqzazturebazc_2<T> provider;
    private volatile T value;

    public gfyptiviplyungr(nciqzazturebazc_2<T> provider) {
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
