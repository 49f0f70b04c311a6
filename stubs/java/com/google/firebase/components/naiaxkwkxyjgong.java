// Stand-in for Firebase's component descriptor: the interface it provides, its dependencies and
// the factory that builds its instance from the container the Firebase runtime hands in.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class naiaxkwkxyjgong<T> {
    public interface Factory<T> {
        T create(asmzqtnuphvqofy container);
    }

    private final Class<T> type;
    private final List<uxgxdwtpsamcocv> dependencies;
    private final Factory<T> factory;

    private naiaxkwkxyjgong(Class<T> type, List<uxgxdwtpsamcocv> dependencies, Factory<T> factory) {
        this.type = type;
        this.dependencies = Collections.unmodifiableList(dependencies);
        this.factory = factory;
    }

    public static <T> Builder<T> do_(Class<T> type) {
        return new Builder<>(type);
    }

    public Class<T> getType() {
        return type;
    }

    public List<uxgxdwtpsamcocv> getDependencies() {
        return dependencies;
    }

    public Factory<T> getFactory() {
        return factory;
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final List<uxgxdwtpsamcocv> dependencies = new ArrayList<>();
        private Factory<T> factory;

        private Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> if_(uxgxdwtpsamcocv dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> case_(Factory<T> factory) {
            this.factory = factory;
            return this;
        }

        public naiaxkwkxyjgong<T> new_() {
            if (factory == null) {
                throw new IllegalStateException("Missing factory for " + type.getName());
            }
            return new naiaxkwkxyjgong<>(type, new ArrayList<>(dependencies), factory);
        }
    }
}
