package com.google.firebase.moydrsxmhzdechx;

import androidx.annotation.NonNull;

public interface vnwoieyauvvqcao {

    /**
     * The values act as a two-bit mask: SDK is 1, GLOBAL is 2, and COMBINED is 1 | 2 = 3.
     */
    public enum gkdshibafuemkxd_2 {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);
        
        private final int final_;

        private gkdshibafuemkxd_2(int value) {
            this.final_ = value;
        }

        public int if_() {
            return this.final_;
        }
    }

    /**
     * Never returns null. NONE stands for neither being due.
     */
    @NonNull
    gkdshibafuemkxd_2 do_(@NonNull String sdkName);
}
