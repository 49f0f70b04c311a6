package com.google.firebase.naiaxkwkxyjgong;

/**
 * Gives deferred access to a T. Callers call get() when they need it instead of keeping the T.
 */
public interface nciqzazturebazc_2<T> {
    T get();
}
