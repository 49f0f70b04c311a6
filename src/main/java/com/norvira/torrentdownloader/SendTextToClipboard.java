/*
 * Activity with no layout that copies the launching intent's EXTRA_TEXT to the clipboard, labelled
 * with the intent's MIME type, and shows a toast. It finishes inside onCreate whether or not the
 * text is present.
 */
package com.norvira.torrentdownloader;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class SendTextToClipboard extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        if (i.hasExtra(Intent.EXTRA_TEXT)) {
            ClipboardManager clipboardMgr = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence theText = i.getCharSequenceExtra(Intent.EXTRA_TEXT);
            clipboardMgr.setPrimaryClip(ClipData.newPlainText(i.getType(), theText));
            Toast.makeText(getApplicationContext(), R.string.text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
        }
        finish();
        // Called after finish with zero resources so the activity closes without an exit
        // animation.
        overridePendingTransition(0, 0);
    }
}
