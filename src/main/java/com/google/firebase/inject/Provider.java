/*
 * A generic supplier whose get method returns a value of type T.
 */
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
