/*
 * Covers the application's static helpers and two activities outside the torrent flow: the
 * crash-report dialog and the share-to-clipboard receiver. The crash tests first write an
 * unapproved report file, then open the dialog with that file and the app's ACRA config as extras,
 * and check that confirming hands the report to the sender service while cancelling deletes the
 * file.
 */
package com.norvira.torrentdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.file.CrashReportPersister;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;

public class AppTest extends AppTestBase {
    @Test
    public void applicationHelpers() throws Exception {
        // A fresh application starts with the first-time-launch flag false; the setters below must
        // be read back by the matching getters.
        assertFalse(MainApplication.getFirstTimeLaunch());
        MainApplication.setFirstTimeLaunch(true);
        assertTrue(MainApplication.getFirstTimeLaunch());
        MainApplication.setNotShowAgain(true);
        assertTrue(MainApplication.getNotShowAgain());
        assertEquals("Example Studio", MainApplication.getCompanyName());
        MainApplication.setCompanyName("Norvira");
        assertEquals("Norvira", MainApplication.getCompanyName());
        // readStream joins lines without their line breaks, so "a\nb\n" becomes "ab".
        assertEquals("ab", MainApplication.readStream(new ByteArrayInputStream("a\nb\n".getBytes())));
        // The local server's suggest endpoint returns a JSON list containing "sintel" for "sin".
        assertTrue(MainApplication.fetchUrl("http://127.0.0.1:18765/suggest?q=sin").contains("\"sintel\""));
        // Nothing listens on port 1, so the connection fails and fetchUrl must return an empty
        // string rather than throw.
        assertEquals("", MainApplication.fetchUrl("http://127.0.0.1:1/"));
        assertTrue(MainApplication.isNetworkConnected());
        // The application sets up ACRA at start, so a config must already exist.
        assertNotNull(ACRA.getConfig());
    }

    /**
     * Writes a crash report holding only a stack trace into the app-private "ACRA-unapproved"
     * folder, where the dialog expects reports waiting for the user's answer.
     */
    private static File pendingReport() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File report = new File(context.getDir("ACRA-unapproved", Context.MODE_PRIVATE), "1-crash.stacktrace");
        CrashReportData data = new CrashReportData();
        data.putString(ReportField.STACK_TRACE, "java.lang.IllegalStateException");
        new CrashReportPersister().store(data, report);
        return report;
    }

    /**
     * Passes the config, the report file and an exception under the extra keys the dialog reads,
     * and runs the full lifecycle so the dialog is showing on return.
     */
    private static ErrorReportActivity crashDialog(File report) {
        Intent intent = new Intent().putExtra("REPORT_CONFIG", ACRA.getConfig()).putExtra("REPORT_FILE", report)
                .putExtra("REPORT_EXCEPTION", new IllegalStateException());
        return Robolectric.buildActivity(ErrorReportActivity.class, intent).setup().get();
    }

    @Test
    public void crashDialogSendsTheReport() throws Exception {
        ErrorReportActivity activity = crashDialog(pendingReport());
        assertTrue(activity.dialog.isShowing());
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sending is handed on through the main looper, so it has to be idled before the started
        // service can be checked.
        ShadowLooper.idleMainLooper();
        assertEquals("org.acra.sender.SenderService", shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void crashDialogCancelDropsTheReport() throws Exception {
        File report = pendingReport();
        ErrorReportActivity activity = crashDialog(report);
        activity.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The report is deleted asynchronously, so the test polls for up to ten seconds before
        // asserting it is gone.
        idleUntil(() -> !report.exists());
        assertFalse(report.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedTextGoesToTheClipboard() {
        // The manifest must route plain-text ACTION_SEND to SendTextToClipboard, checked through
        // the resolver before the activity is built.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "magnet:?xt=x");
        assertEquals(SendTextToClipboard.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(send, 0).activityInfo.name);
        // Only create is run: the activity does all its work in onCreate, copying the text,
        // showing a toast and finishing.
        SendTextToClipboard activity = Robolectric.buildActivity(SendTextToClipboard.class, send).create().get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("magnet:?xt=x", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.text_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // With no EXTRA_TEXT the activity must still finish at once rather than stay open.
        SendTextToClipboard empty = Robolectric.buildActivity(SendTextToClipboard.class, new Intent(Intent.ACTION_SEND)).create().get();
        assertTrue(empty.isFinishing());
    }
}
