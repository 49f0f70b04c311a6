package com.norvira.torrentdownloader.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.norvira.torrentdownloader.R;

import java.util.Locale;

/**
 * Screen, theme, permission, link and clipboard helpers shared by the activities.
 */
public class DimensUtils {
    /** Screens at least this wide (dp) show the torrent details beside the list. */
    private static final int TWO_PANE_MIN_WIDTH_DP = 600;
    private static DisplayMetrics displayMetrics;

    public static void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public static int getAppTheme(Context context) {
        return R.style.AppTheme;
    }

    public static boolean showsDetailInMainScreen(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= TWO_PANE_MIN_WIDTH_DP;
    }

    public static boolean hasPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Shows the app's name in the activity's action bar. */
    public static void initActivity(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.app_name);
            }
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** Colours the progress bar with the theme's accent colour. */
    public static void tintProgressBar(Context context, ProgressBar progressBar) {
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.accent)));
    }

    /** An http(s) link whose path names a .torrent file. */
    public static boolean isTorrentUrl(String link) {
        String lower = link.trim().toLowerCase(Locale.ROOT);
        if (!(lower.startsWith("http://") || lower.startsWith("https://"))) {
            return false;
        }
        int end = lower.indexOf('?') >= 0 ? lower.indexOf('?') : lower.length();
        return lower.substring(0, end).endsWith(".torrent");
    }

    /** The torrent link as a URL to fetch: trimmed, with spaces escaped. */
    public static String resolveTorrentUrl(String link) {
        return link.trim().replace(" ", "%20");
    }

    /** A bare info hash (40 hex or 32 base32 characters) as a magnet link; null for other text. */
    public static String toMagnetLink(String hash) {
        String h = hash.trim();
        if (h.matches("[0-9a-fA-F]{40}") || h.matches("[A-Za-z2-7]{32}")) {
            return "magnet:?xt=urn:btih:" + h;
        }
        return null;
    }

    /** The clipboard's first text, or null. */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
