// Stand-in for the Android-internal Predicate that ACRA 4.9 uses and android-all 15 lacks.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
