package com.norvira.torrentdownloader.config;

import com.norvira.torrentdownloader.GL2JNILib;
import com.norvira.torrentdownloader.MainApplication;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Fills a video result's poster (imageUrl) and rating (ratingText) from the movie-info service,
 * looked up by title. An unknown title or a failed lookup leaves both unset.
 */
public class VideoLinkTask implements Runnable {
    private final TorrentResult result;

    public VideoLinkTask(TorrentResult result) {
        this.result = result;
    }

    @Override
    public void run() {
        try {
            JSONObject info = new JSONObject(MainApplication.fetchUrl(
                    GL2JNILib.getOMDBURL() + URLEncoder.encode(result.title, "utf-8")));
            if (info.has("Poster")) {
                result.imageUrl = info.getString("Poster");
                result.ratingText = info.optString("imdbRating", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
