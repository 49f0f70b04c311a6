/*
 * Declares string getters implemented in native code. The static block loads the "keys" library
 * when the class is first initialized, before any getter can run.
 */
package com.norvira.torrentdownloader;

public class GL2JNILib {
    public static native String getConfigURL();

    public static native String getMoreAppURL();

    public static native String getOMDBURL();

    public static native String getSuggestSearch();

    public static native String getTMDBImageUrl();

    public static native String getURL();

    static {
        System.loadLibrary("keys");
    }
}
