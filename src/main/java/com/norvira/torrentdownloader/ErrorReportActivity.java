/*
 * Shows a crash notice over the crash-report activity as soon as it starts. The user must pick
 * send or cancel, and either choice closes the activity.
 */
package com.norvira.torrentdownloader;

import android.app.AlertDialog;
import android.os.Bundle;

import org.acra.dialog.BaseCrashReportDialog;

/**
 * ACRA's crash dialog: tells of the crash; send sends the pending report, cancel drops it.
 */
public class ErrorReportActivity extends BaseCrashReportDialog {
    AlertDialog dialog;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The dialog cannot be dismissed with back or an outside tap, so one of the two buttons
        // always decides the report's fate.
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.crash_notice)
                .setPositiveButton(R.string.send, (d, w) -> {
                    // Both arguments are null, so the report goes out with no user comment and no
                    // email.
                    sendCrash(null, null);
                    // Without finish the activity would stay open with no UI once the dialog
                    // closes.
                    finish();
                })
                .setNegativeButton(R.string.cancel, (d, w) -> {
                    cancelReports();
                    finish();
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }
}
