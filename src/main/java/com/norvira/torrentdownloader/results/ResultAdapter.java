/*
 * Lists search results in a RecyclerView and turns a tapped result into a link handed to
 * MainActivity. Rows read from the static results list, and each bound row gets a
 * ResultClickListener with its position; that listener shows the shared progressDialog and starts
 * one of the two AsyncTasks, passing the position as a string. DownloadLinkTask fetches the
 * result's page and takes the first download anchor, while SelectResultTask uses the stored
 * torrentUrl directly. Either task then dismisses the dialog, copies the link to the clipboard and
 * opens MainActivity with it under the "result" extra, or shows a toast when no link was found.
 */
package com.norvira.torrentdownloader.results;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvira.torrentdownloader.MainActivity;
import com.norvira.torrentdownloader.R;
import com.norvira.torrentdownloader.config.SearchConfig;
import com.norvira.torrentdownloader.config.TorrentResult;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {

    /**
     * Static and shared by all instances; it must be set before the adapter is attached, since
     * getItemCount and binding read it directly and the tasks index into it by position.
     */
    public static ArrayList<TorrentResult> results;
    Activity activity;
    LayoutInflater inflater;
    View currentView;
    /**
     * Created and shown by ResultClickListener before a task starts, and dismissed by whichever
     * task finishes.
     */
    ProgressDialog progressDialog;

    public ResultAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        // Seed and leech counts are concatenated with an empty string to turn the numbers into
        // text.
        holder.leeches.setText(results.get(position).leechers + "");
        holder.name.setText(results.get(position).title);
        holder.seeds.setText(results.get(position).seeders + "");
        holder.size.setText(results.get(position).size);
        // The listener captures the position at bind time, so it stays tied to that index until
        // the row is rebound.
        holder.itemView.setOnClickListener(new ResultClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in a field, but each call overwrites it with the newest inflated row.
        currentView = inflater.inflate(R.layout.result_item, parent, false);
        ResultViewHolder holder = new ResultViewHolder(currentView);

        // Views are looked up once here and cached in the holder, so binding does no findViewById
        // calls.
        holder.leeches = currentView.findViewById(R.id.tvLeeches);
        holder.name = currentView.findViewById(R.id.tvName);
        holder.seeds = currentView.findViewById(R.id.tvSeeds);
        holder.size = currentView.findViewById(R.id.tvSize);

        return holder;
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        TextView leeches, seeds, size, name;

        public ResultViewHolder(View v) {
            super(v);
        }
    }

    class DownloadLinkTask extends AsyncTask<String, String, Elements> {

        @Override
        public Elements doInBackground(String... params) {

            Elements elements = null;

            try {

                // Builds the page URL from the site base and the result's relative torrentUrl,
                // then selects anchors inside elements with class "download"; any failure,
                // including a bad position, leaves the result null.
                elements = Jsoup.connect(SearchConfig.baseUrl + "/"
                        + results.get(Integer.parseInt(params[0])).torrentUrl).get().select(".download a");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return elements;
        }

        @Override
        protected void onPostExecute(Elements elements) {

            try {
                progressDialog.dismiss();
                // Null, or a page with no download link, is reported.
                if (elements == null || elements.isEmpty()) {
                    Toast.makeText(ResultAdapter.this.activity, "No Valid Link Found. Please Try Another Result", Toast.LENGTH_LONG).show();
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the first matching anchor's href is used, copied both to the clipboard and
                // into the intent.
                ClipData clip = ClipData.newPlainText(null, elements.get(0).attr("href"));
                clipboard.setPrimaryClip(clip);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("result", elements.get(0).attr("href"));
                startActivitySafely(activity, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class SelectResultTask extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... params) {
            String url = SearchConfig.baseUrl + "/" + results.get(Integer.parseInt(params[0])).torrentUrl;
            String magnet = null;
            try {
                // The stored torrentUrl itself is returned as the link without fetching anything;
                // an exception here yields null.
                magnet = results.get(Integer.parseInt(params[0])).torrentUrl;
                System.out.println("<<<<<<< select " + magnet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return magnet;
        }

        @Override
        protected void onPostExecute(String magnet) {
            try {
                progressDialog.dismiss();
                // Null means the lookup failed, and the same toast as in DownloadLinkTask is
                // shown.
                if (magnet == null) {
                    Toast.makeText(ResultAdapter.this.activity, "No Valid Link Found. Please Try Another Result", Toast.LENGTH_LONG).show();
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, magnet);
                clipboard.setPrimaryClip(clip);
                Intent intent = new Intent(ResultAdapter.this.activity, MainActivity.class);
                intent.putExtra("result", magnet);
                startActivitySafely(activity, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Logs a fixed line, then starts the activity from the given one; a null intent starts
     * nothing.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
