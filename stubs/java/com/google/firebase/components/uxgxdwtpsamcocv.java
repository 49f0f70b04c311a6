// Stand-in for Firebase's component dependency: the type wanted, and whether one required
// instance or the set of all instances is wanted.
package com.google.firebase.components;

public final class uxgxdwtpsamcocv {
    private final Class<?> type;
    private final boolean set;

    private uxgxdwtpsamcocv(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    public static uxgxdwtpsamcocv break_(Class<?> type) {
        return new uxgxdwtpsamcocv(type, false);
    }

    public static uxgxdwtpsamcocv catch_(Class<?> type) {
        return new uxgxdwtpsamcocv(type, true);
    }

    public Class<?> getType() {
        return type;
    }

    public boolean isSet() {
        return set;
    }
}
