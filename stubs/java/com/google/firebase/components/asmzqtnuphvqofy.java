// Stand-in for Firebase's component container, which the Firebase runtime hands to a factory.
package com.google.firebase.components;

import java.util.Set;

public interface asmzqtnuphvqofy {
    <T> T do_(Class<T> type);

    <T> Set<T> if_(Class<T> type);
}
