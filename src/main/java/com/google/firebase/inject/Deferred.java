/*
 * Hands handlers registered through whenAvailable a Provider of the value.
 */
package com.google.firebase.inject;

import androidx.annotation.NonNull;

public interface Deferred<T> {

    public interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(@NonNull DeferredHandler<T> listener);
}
