/*
 * Shows torrent search results for the text passed in the "name" extra. onCreate shows a progress
 * dialog and starts FetchResultsRunnable on a new thread, which builds a SearchRequest from the
 * URL-encoded keyword and passes it to SearchResultParser. updateResults and showNoData post their
 * work to the UI thread, so they can be called from that background thread. If the fetch throws,
 * the screen opens a web search in the browser instead and closes.
 */
package com.norvira.torrentdownloader;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvira.torrentdownloader.ads.AdManager;
import com.norvira.torrentdownloader.config.SearchRequest;
import com.norvira.torrentdownloader.config.SearchResultParser;
import com.norvira.torrentdownloader.config.TorrentResult;
import com.norvira.torrentdownloader.results.ResultAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;

public class SearchResultActivity extends AppCompatActivity {
    public static SearchResultActivity instance;
    ArrayList<TorrentResult> results;
    RecyclerView resultsList;
    ResultAdapter adapter;
    LinearLayout adContainer;
    String query;
    TextView noDataText;
    String searchText;
    private String searchKeyword;
    private ProgressDialog progressDialog;
    /**
     * 0 until the first UpdateResultsRunnable attaches the adapter and 1 afterwards; it decides
     * between creating the adapter and signalling an insert.
     */
    private int adapterState = 0;

    private void bindResultsList() {
        resultsList = findViewById(R.id.rcResult);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        noDataText = findViewById(R.id.tvNoData);
        adContainer = findViewById(R.id.native_banner_ad_container);

        instance = this;

        searchText = getIntent().getStringExtra("name");
        bindResultsList();


        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Wait");
        progressDialog.setMessage("Please Wait While Fetching Data");
        progressDialog.show();
        // Without a "name" extra no thread starts: the dialog is closed and the no-data text
        // appears at once.
        if (searchText != null) {

            query = searchText;
            searchKeyword = getIntent().getStringExtra("name");
            new Thread(new FetchResultsRunnable()).start();
            bindResultsList();
        } else {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            noDataText.setVisibility(View.VISIBLE);
        }

        // The banner is requested on both branches.
        AdManager.showBanner(this, adContainer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a dialog that is still showing from outliving its window when the
        // activity is destroyed during a fetch.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    class FetchResultsRunnable implements Runnable {
        public void run() {
            results = new ArrayList<TorrentResult>();
            SearchRequest request;
            try {
                // Encoded as in a query string: spaces become "+", e.g. "big movie" becomes
                // "big+movie", and "&", "#" and "%" are escaped.
                request = new SearchRequest(URLEncoder.encode(searchKeyword, "UTF-8"));
                SearchResultParser.parseResults(request);
            } catch (Exception e) {
                // Any exception from encoding, building the request or parsing leads to the
                // browser fallback. That fallback has to run on the UI thread because it touches
                // the dialog, starts an activity and shows a toast.
                runOnUiThread(new FallbackSearchRunnable());
                Log.e("Error", "" + e);
                e.printStackTrace();
            }
        }

        // Falls back to a web search when the torrent search fails
        class FallbackSearchRunnable implements Runnable {
            @Override
            public void run() {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                try {
                    // Uri.encode turns spaces into %20, so "big movie" is appended as big%20movie
                    // after the quoted "torrent" and "Magnet" terms. If no app can open the link,
                    // the catch branch shows a timeout toast instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=\"torrent\"  \"Magnet\" " + Uri.encode(searchText))));
                    Toast.makeText(SearchResultActivity.instance, "There is no data found on torrent search engine so you can find magnet button on your browser and after that click that button or else try again", Toast.LENGTH_LONG).show();
                    // The activity closes on both branches.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SearchResultActivity.this, "Connection Time out try again", Toast.LENGTH_LONG).show();
                    finish();
                }

            }
        }

    }

    /**
     * Can be called from the background thread because the work is posted to the UI thread.
     */
    public void showNoData() {

        runOnUiThread(new ShowNoDataRunnable());

    }

    public void updateResults() {

        runOnUiThread(new UpdateResultsRunnable());

    }

    class UpdateResultsRunnable implements Runnable {

        @SuppressLint("WrongConstant")
        public void run() {

            // The first call closes the dialog and attaches a vertical list with a new adapter.
            // Later calls report the last position as inserted: with 4 entries in adapter.results,
            // position 3 is reported. Each call therefore announces one new row at the end.
            if (adapterState == 0) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                adapter = new ResultAdapter(SearchResultActivity.this);
                resultsList.setLayoutManager(new LinearLayoutManager(SearchResultActivity.this, LinearLayoutManager.VERTICAL, false));
                resultsList.setAdapter(adapter);
                adapterState = 1;
            } else {
                adapter.notifyItemInserted(adapter.results.size() - 1);
            }

        }

    }

    class ShowNoDataRunnable implements Runnable {

        public void run() {
            // Closes the dialog if it is still showing, then shows the no-data text.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            noDataText.setVisibility(View.VISIBLE);
        }

    }
}
