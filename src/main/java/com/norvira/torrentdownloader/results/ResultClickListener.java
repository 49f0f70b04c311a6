/*
 * Handles a tap on a search result row: it shows a "Please Wait" dialog, which outside taps do not
 * close, stores it on the adapter, then starts a thread that launches the task matching
 * SearchConfig.searchType for the row's position. The dialog is assigned before the task starts
 * because the task's onPostExecute dismisses that adapter field.
 */
package com.norvira.torrentdownloader.results;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.view.View;

import com.norvira.torrentdownloader.config.SearchConfig;

class ResultClickListener implements View.OnClickListener {
    final ResultAdapter adapter;
    final int position;

    ResultClickListener(ResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        this.adapter.progressDialog = new ProgressDialog(this.adapter.activity);
        this.adapter.progressDialog.setTitle("Wait");
        this.adapter.progressDialog.setMessage("Please Wait");
        this.adapter.progressDialog.setCanceledOnTouchOutside(false);
        this.adapter.progressDialog.show();
        new Thread(new ResultSearchRunnable()).start();
    }

    class ResultSearchRunnable implements Runnable {
        @SuppressLint({"StaticFieldLeak"})
        public void run() {
            try {
                // Search type 1 uses the stored link as is; any other value fetches the result
                // page for a download link.
                if (SearchConfig.searchType == 1) {
                    adapter.new SelectResultTask().execute(String.valueOf(position));
                } else {
                    adapter.new DownloadLinkTask().execute(String.valueOf(position));
                }
            } catch (Exception e) {
                // On failure the same runnable is posted to the UI thread, so the task launch is
                // tried again there.
                ResultClickListener.this.adapter.activity.runOnUiThread(this);
                e.printStackTrace();
            }
        }
    }

}
