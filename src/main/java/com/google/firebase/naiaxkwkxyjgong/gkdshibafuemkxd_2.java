package com.google.firebase.naiaxkwkxyjgong;

import androidx.annotation.NonNull;

/**
 * The provider is handed out through a listener callback instead of being returned.
 */
public interface gkdshibafuemkxd_2<T> {

    public interface gkdshibafuemkxd_3<T> {
        void do_(nciqzazturebazc_2<T> provider);
    }

    void do_(@NonNull gkdshibafuemkxd_3<T> listener);
}
