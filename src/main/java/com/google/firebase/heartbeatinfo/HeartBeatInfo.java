/*
 * Declares a lookup that maps an SDK name to a HeartBeat level, and each level carries a fixed
 * integer code from 0 to 3.
 */
package com.google.firebase.heartbeatinfo;

import androidx.annotation.NonNull;

public interface HeartBeatInfo {

    public enum HeartBeat {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);
        
        private final int code;

        private HeartBeat(int value) {
            this.code = value;
        }

        public int getCode() {
            return this.code;
        }
    }

    @NonNull
    HeartBeat getHeartBeatCode(@NonNull String sdkName);
}
