package com.norvira.torrentdownloader.config;

import com.norvira.torrentdownloader.GL2JNILib;

/**
 * Where and how torrents are searched. searchType 1 takes a result's link as its magnet; any
 * other value reads the link from the result's page.
 */
public class SearchConfig {
    public static String baseUrl = GL2JNILib.getURL();
    public static String userAgent = "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36";
    public static int searchType = 1;
}
