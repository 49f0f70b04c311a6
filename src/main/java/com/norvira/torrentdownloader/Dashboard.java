package com.norvira.torrentdownloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvira.torrentdownloader.ads.AdManager;
import com.norvira.torrentdownloader.customviews.AnalyticsLogger;
import com.norvira.torrentdownloader.dialog.InputDialog;
import com.norvira.torrentdownloader.core.TorrentInfo;
import com.norvira.torrentdownloader.core.utils.DimensUtils;
import com.norvira.torrentdownloader.services.TorrentTaskService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity handles its own view clicks and listens to InputDialog events. Among the dialog
 * callbacks, only onDialogShown does any work.
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener, InputDialog.DialogCreatedListener,InputDialog.ButtonClickListener {


    AutoCompleteTextView searchInput;
    FloatingActionButton addLinkButton, downloadsButton, shareButton, rateButton, moreButton;
    ImageView searchIcon;
    Dialog copyrightDialog;
    LinearLayout adContainer;
    private TextView adsButton, adsText, messageView;
    private LottieAnimationView adsAnimationView;
    private CardView moreAppsCard;
    /**
     * Each keystroke in a text of three characters or fewer replaces this with a fresh list. A
     * suggestion response fills whichever list is current when it arrives.
     */
    public ArrayList<String> suggestions;
    public ArrayAdapter<String> suggestionAdapter;
    /**
     * Holds the URL of the most recent suggestion request.
     */
    private String suggestUrl;
    /**
     * Created on first use in fetchSuggestions and stopped in onDestroy.
     */
    private RequestQueue suggestQueue;
    private RecyclerView moreAppsRecycler;
    private ProgressDialog progressDialog;
    MoreAppsAdapter moreAppsAdapter;
    /**
     * Assigned in MoreAppsTask.onPostExecute. MoreAppsAdapter reads this field directly, and the
     * adapter is attached only after a successful parse, so the field is never null while the
     * adapter is in use.
     */
    JSONArray moreAppsArray;
    /**
     * onActivityResult compares against this value to pick out results from AddTorrentActivity.
     */
    private static final int REQUEST_CODE_ADD_TORRENT = 1;
    /**
     * Tags the add-link dialog when it is shown. onDialogShown looks the fragment up by this tag
     * to tell that dialog apart from any other InputDialog.
     */
    private static final String DIALOG_ADD_LINK_TAG = "add_link_dialog";

    private void openMarketPage(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AnalyticsLogger.notificationId = "";
    }


    /**
     * Passes this activity as the listener, so onDialogShown runs once the dialog exists. The
     * dialog_text_input layout supplies the views that setupLinkDialog looks up.
     */
    private void showAddLinkDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            InputDialog dialog = InputDialog.newInstance(getString(R.string.dialog_add_link_title),
                    null, R.layout.dialog_text_input, getString(R.string.ok),
                    getString(R.string.cancel), null, this);
            dialog.show(fm, DIALOG_ADD_LINK_TAG);
        }
    }

    private void loadMoreApps() {
        try {
            // Nothing is fetched while offline. The request URL is the one from getMoreAppURL()
            // with the package string appended, and the download runs off the main thread.
            if (MainApplication.isNetworkConnected()) {
                MoreAppsTask moreAppsTask = new MoreAppsTask();
                moreAppsTask.execute(GL2JNILib.getMoreAppURL() + "com.norvira.torrentdownloader");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any dialog still showing from an earlier call is dismissed first, so only one copy is ever
     * on screen.
     */
    private void showCopyrightDialog() {
        if (this.copyrightDialog != null && this.copyrightDialog.isShowing()) {
            this.copyrightDialog.dismiss();
            this.copyrightDialog = null;
        }
        this.copyrightDialog = new Dialog(this);
        this.copyrightDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.copyrightDialog.setContentView(R.layout.alertdialog);
        // Back and outside touches cannot close the dialog; only the OK button dismisses it.
        this.copyrightDialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (this.copyrightDialog.getWindow() != null) {
            lp.copyFrom(this.copyrightDialog.getWindow().getAttributes());
            // The dialog fills the window. If getWindow() is null, lp keeps its defaults.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        ((WebView) this.copyrightDialog.findViewById(R.id.webView1)).setWebViewClient(new CopyrightWebViewClient());
        ((WebView) this.copyrightDialog.findViewById(R.id.webView1)).loadUrl("file:///android_asset/copyright.html");
        CheckBox checkbox = this.copyrightDialog.findViewById(R.id.CheckBox);
        Button okButton = this.copyrightDialog.findViewById(R.id.ok);
        // The preference is saved on each toggle rather than when OK is pressed. onCreate reads it
        // through getNotShowAgain to decide whether to show this dialog again.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MainApplication.setNotShowAgain(isChecked);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Dashboard.this.copyrightDialog.isShowing()) {
                    Dashboard.this.copyrightDialog.dismiss();
                }
            }
        });
        // Nothing is shown while the activity is finishing.
        if (!isFinishing()) {
            this.copyrightDialog.show();
            try {
                // The full-screen size is applied after show(), directly to the dialog's window.
                this.copyrightDialog.getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same market-then-web fallback as openMarketPage, but for this app's own package.
     */
    private void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }
    }

    private class CopyrightWebViewClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Returns false for a null context and true for any context that is not an Activity. On API 17
     * and above the check also rejects destroyed activities, since isDestroyed does not exist
     * below that level. The adapter calls this before starting a Glide load.
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !(activity.isDestroyed() || activity.isFinishing());
            } else {
                return !activity.isFinishing();
            }
        }
        return true;
    }

    /**
     * Links are checked case-insensitively for a "magnet" prefix. A magnet link passes through
     * unchanged. Text that isTorrentUrl accepts goes through resolveTorrentUrl, and any other text
     * goes through toMagnetLink. Once validation passes, the dialog is dismissed even if the
     * conversion yields null, in which case nothing is opened.
     */
    private void handleLinkInput(TextInputEditText linkInput, TextInputLayout linkInputLayout, AlertDialog dialog, View view) {
        if (linkInput != null && linkInput.getText() != null && linkInputLayout != null) {
            String link = linkInput.getText().toString();
            if (validateLink(link, linkInputLayout)) {
                if (!link.toLowerCase().startsWith("magnet")) {
                    if (DimensUtils.isTorrentUrl(link)) {
                        link = DimensUtils.resolveTorrentUrl(link);
                    } else {
                        link = DimensUtils.toMagnetLink(link);
                    }
                }
                if (link != null) {
                    openAddTorrent(Uri.parse(link));
                }
                dialog.dismiss();
            }
        }
    }

    /**
     * Sends plain text with the store link through the system chooser, so the user picks the
     * target app.
     */
    private void shareApp() {
        String content = "Hey friends, Download Any Torrent File by using this App Download Now.!! https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(share, "Share using"));

    }


    /**
     * The action string and the two extra keys are what the service receives. Any exception while
     * starting the service is caught and only printed.
     */
    private void startTorrentTask(TorrentInfo torrentInfo) {
        try {
            Intent serviceIntent = new Intent(this, TorrentTaskService.class);
            serviceIntent.setAction("com.norvira.torrentdownloader.services.TorrentTaskService.ACTION_ADD_TORRENT");
            serviceIntent.putExtra("add_torrent_params", torrentInfo);
            serviceIntent.putExtra("save_torrnet_file", true);
            startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBannerAd() {
        AdManager.showMrec(this, adContainer);
    }


    /**
     * A null URI is ignored. The result of AddTorrentActivity comes back to onActivityResult under
     * REQUEST_CODE_ADD_TORRENT, and an interstitial is requested right after the launch.
     */
    private void openAddTorrent(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent addTorrentIntent = new Intent(this, AddTorrentActivity.class);
        addTorrentIntent.putExtra("uri", uri);
        startActivityForResult(addTorrentIntent, REQUEST_CODE_ADD_TORRENT);
        AdManager.showInterstitial(this);
    }

    /**
     * A null link or a null layout returns false without showing an error. An empty string shows
     * the empty-link error and moves focus to the field. Any other text, including whitespace such
     * as " ", clears the error and returns true.
     */
    private boolean validateLink(String link, TextInputLayout linkInputLayout) {
        if (link != null && linkInputLayout != null) {
            if (TextUtils.isEmpty(link)) {
                linkInputLayout.setErrorEnabled(true);
                linkInputLayout.setError(getString(R.string.error_empty_link));
                linkInputLayout.requestFocus();
                return false;
            } else {
                linkInputLayout.setErrorEnabled(false);
                linkInputLayout.setError(null);
                return true;
            }
        }
        return false;
    }

    /**
     * Must run before setClickListeners, which uses these fields. The more-apps card starts hidden
     * until MoreAppsTask finds at least one entry.
     */
    private void bindViews() {
        searchInput = findViewById(R.id.et_search);
        addLinkButton = findViewById(R.id.add_link_button);
        downloadsButton = findViewById(R.id.downloads);
        shareButton = findViewById(R.id.share);
        rateButton = findViewById(R.id.rate);
        moreButton = findViewById(R.id.more);
        searchIcon = findViewById(R.id.ic_search);
        adContainer = findViewById(R.id.native_banner_ad_container);
        adsButton = findViewById(R.id.btnAds);
        adsAnimationView = findViewById(R.id.adsAnimationView);

        moreAppsCard = findViewById(R.id.moreAppsCard);

        adsText = findViewById(R.id.AdsTxt);
        messageView = findViewById(R.id.msg);
        moreAppsRecycler = findViewById(R.id.recyclerMoreapp);
        moreAppsCard.setVisibility(View.GONE);

    }

    /**
     * Does nothing when no view has focus, since there is then no window token to pass.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The positive button's listener is replaced so that a click runs handleLinkInput, which keeps
     * the dialog open on invalid input. getButton works here because onDialogShown calls this
     * method after the dialog is shown. Any edit to the field clears a previous error.
     */
    private void setupLinkDialog(AlertDialog dialog) {
        final TextInputEditText linkInput = dialog.findViewById(R.id.text_input_dialog);
        final TextInputLayout linkInputLayout = dialog.findViewById(R.id.layout_text_input_dialog);
        if (linkInput != null && linkInputLayout != null) {
            linkInput.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    linkInputLayout.setErrorEnabled(false);
                    linkInputLayout.setError(null);
                }
            });
        }
        Button dialogPositiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        dialogPositiveButton.setOnClickListener(view -> handleLinkInput(linkInput, linkInputLayout, dialog, view));
        // The clipboard text prefills the field only when it begins with "magnet" or "http"
        // (case-insensitive) or when isTorrentUrl accepts it. For example, "Magnet:?xt=..." is
        // kept and "hello" is dropped. isTorrentUrl receives the text in its original case.
        String clipText = DimensUtils.getClipboardText(this);
        if (clipText != null) {
            String lowerClipText = clipText.toLowerCase();
            if (!(lowerClipText.startsWith("magnet") || lowerClipText.startsWith("http")
                    || lowerClipText.startsWith("https") || DimensUtils.isTorrentUrl(clipText))) {
                clipText = null;
            }
            if (linkInput != null && clipText != null) {
                linkInput.setText(clipText);
            }
        }
    }

    /**
     * Every registered view sends its clicks to the onClick switch below.
     */
    private void setClickListeners() {
        searchInput.setOnClickListener(this);
        downloadsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        adsAnimationView.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        addLinkButton.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        adsButton.setOnClickListener(this);

    }

    /**
     * Opens the store search for the publisher name from MainApplication and falls back to the web
     * developer page. The first catch accepts any Exception, not only ActivityNotFoundException.
     */
    protected void openDeveloperPage() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" +
                    MainApplication.getCompanyName())));
        } catch (Exception e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/developer?id=" +
                                MainApplication.getCompanyName())));
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Only the add-link dialog, found through its fragment tag, gets its input wired up. Any other
     * dialog shown through this listener is ignored.
     */
    @Override
    public void onDialogShown(AlertDialog dialog) {
        if (dialog == null) {
            return;
        } else {
            FragmentManager fm = getSupportFragmentManager();
            if (fm == null) {
                return;
            } else if (fm.findFragmentByTag(DIALOG_ADD_LINK_TAG) != null) {
                setupLinkDialog(dialog);
            }
        }
    }

    /**
     * Left empty because the add-link positive click is handled by the listener installed in
     * setupLinkDialog.
     */
    @Override
    public void onPositiveClicked(@Nullable View view) {

    }

    @Override
    public void onNeutralClicked(@Nullable View view) {

    }

    @Override
    public void onNegativeClicked(@Nullable View view) {

    }

    /**
     * Each item in the list is one entry of moreAppsArray. Its "name" fills the label, an optional
     * "image" is loaded by Glide with a launcher placeholder, and its "url" opens when the image
     * is tapped.
     */
    public class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return moreAppsArray.length();
        }

        /**
         * Errors inside one item, such as a missing "name" key, are caught here, so a single bad
         * entry leaves only that row partly bound.
         */
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            try {
                MoreAppViewHolder moreAppViewHolder = (MoreAppViewHolder) viewHolder;
                moreAppViewHolder.appName.setText(moreAppsArray.getJSONObject(position).getString("name"));
                if (moreAppsArray.getJSONObject(position).has("image")) {
                    // Glide is started only while the activity is alive.
                    if (isActivityAlive(Dashboard.this)) {
                        Glide.with(Dashboard.this).load(moreAppsArray.getJSONObject(position).getString("image")).
                                placeholder(R.mipmap.ic_launcher_mvsquare).into(moreAppViewHolder.appImage);
                    }
                }
                moreAppViewHolder.appImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            // Type 1 opens the link and keeps the dashboard open. openUrl finishes
                            // the activity only for type 0.
                            openUrl(moreAppsArray.getJSONObject(position).getString("url"), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_app_item, parent, false);
            return new MoreAppViewHolder(view);
        }

        class MoreAppViewHolder extends RecyclerView.ViewHolder {

            private ImageView appImage;
            private TextView appName;

            MoreAppViewHolder(View itemView) {
                super(itemView);
                appImage = itemView.findViewById(R.id.appImg);
                appName = itemView.findViewById(R.id.appNmae);
            }
        }
    }

    /**
     * fetchUrl runs on a background thread, and onPostExecute parses the result on the main
     * thread. A result that does not parse as a JSON array throws inside the try, which leaves the
     * card hidden.
     */
    @SuppressLint("StaticFieldLeak")
    private class MoreAppsTask extends AsyncTask<String, Void, String> {
        protected String doInBackground(String... params) {
            return MainApplication.fetchUrl(params[0]);
        }

        protected void onPostExecute(String result) {
            try {
                moreAppsArray = new JSONArray(result);
                // An empty array also leaves the card hidden and no adapter attached.
                if (moreAppsArray.length() > 0) {
                    moreAppsAdapter = new MoreAppsAdapter();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(Dashboard.this, LinearLayoutManager.HORIZONTAL, false);
                    moreAppsRecycler.setAdapter(moreAppsAdapter);
                    moreAppsRecycler.setHasFixedSize(true);
                    moreAppsRecycler.setLayoutManager(layoutManager);
                    moreAppsCard.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The torrent info is read from AddTorrentActivity's sticky event only after a RESULT_OK for
     * this request code. A null value starts nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD_TORRENT && resultCode == RESULT_OK) {
            TorrentInfo info = AddTorrentActivity.getStickyEvent();
            if (info != null) {
                startTorrentTask(info);
            }
        }
    }

    /**
     * The ad animation and the ads button share one case. The search icon hides the keyboard
     * before submitting.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.downloads:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.share:
                shareApp();
                break;
            case R.id.rate:
                rateApp();
                break;
            case R.id.more:
                openDeveloperPage();
                break;

            case R.id.adsAnimationView:
            case R.id.btnAds:
                try {
                    AdManager.showInterstitial(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.add_link_button:
                showAddLinkDialog();
                break;
            case R.id.ic_search:
                hideKeyboard();
                try {
                    submitSearch();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        AdManager.initInterstitial(this);
        bindViews();
        setClickListeners();

        loadMoreApps();
        if (!MainApplication.getNotShowAgain()) {
            showCopyrightDialog();
        }
        if (AnalyticsLogger.notificationId != null && !AnalyticsLogger.notificationId.isEmpty()) {
            openMarketPage(AnalyticsLogger.notificationId);
        }
        // The first-launch flag becomes true on the first run and stays true afterwards.
        if (!MainApplication.getFirstTimeLaunch()) {
            MainApplication.setFirstTimeLaunch(true);
        }
        // AutoCompleteTextView applies a threshold of 1 to any value of 0 or less, so the dropdown
        // can filter from the first character.
        searchInput.setThreshold(0);
        suggestions = new ArrayList<>();
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "abc" one character at a time requests suggestions for "a", "ab" and
                // "abc". A fourth character requests nothing, so the last list stays in place.
                if (s.toString().length() <= 3) {
                    suggestions = new ArrayList<>();
                    fetchSuggestions(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Picking a suggestion fills the box, and the search is then submitted with that text.
        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard();
                try {
                    submitSearch();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed. Any other action returns false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    try {
                        submitSearch();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
        loadBannerAd();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue keeps responses to pending suggestion requests from arriving after
        // the activity is gone.
        if (suggestQueue != null) {
            suggestQueue.stop();
        }
        try {
            // The activity already counts as destroyed here; the cache belongs to the application.
            Glide.get(getApplicationContext()).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * The query is URL-encoded, so "a b" becomes "a+b", and appended to the suggestion base URL.
     * The response's element at index 1 must be an array of strings: for example,
     * ["ab",["abc","abd"]] adds "abc" and "abd". A fresh adapter with black text is then
     * installed. Parse errors and network errors are silently dropped.
     */
    public void fetchSuggestions(String query) {
        try {
            query = URLEncoder.encode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If encoding fails, the request is sent with an empty query.
            query = "";
        }
        suggestUrl = GL2JNILib.getSuggestSearch() + query;
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, suggestUrl, (JSONArray) null, new Response.Listener<JSONArray>() {
            public void onResponse(JSONArray response) {
                try {
                    JSONArray array = response.getJSONArray(1);
                    for (int i = 0; i < array.length(); i++) {
                        suggestions.add(array.getString(i));
                    }
                    suggestionAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.select_dialog_item, suggestions) {
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View view = super.getView(position, convertView, parent);
                            ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
                            return view;
                        }
                    };
                    searchInput.setAdapter(suggestionAdapter);
                    suggestionAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        // One queue serves every keystroke; the request of an older text is cancelled so that its
        // response is not delivered into the new list.
        if (suggestQueue == null) {
            suggestQueue = Volley.newRequestQueue(this);
        }
        suggestQueue.cancelAll(this);
        arrayRequest.setTag(this);
        suggestQueue.add(arrayRequest);
    }

    /**
     * An empty box shows an error and stops there. Otherwise the search is logged,
     * SearchResultActivity receives the text under "name", the box is cleared and an interstitial
     * may be shown. The progress dialog is shown and dismissed within this same call.
     */
    public void submitSearch() throws IOException {
        String query = searchInput.getText().toString();
        if (TextUtils.isEmpty(query)) {
            searchInput.setError("Please Enter Search");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("search_name", query);
            AnalyticsLogger.logEvent("search", bundle);
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Wait");
            progressDialog.setMessage("Please Wait While Fetching Data");
            progressDialog.show();
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("name", query);
            this.startActivity(intent);
            // Clearing the box fires the search text watcher with empty text, which requests
            // suggestions for "".
            searchInput.setText("");
            AdManager.maybeShowInterstitial(this);
            progressDialog.dismiss();
        }
    }

    /**
     * An empty URL is ignored, and any exception, including a null URL, is caught and printed.
     * Type 0 finishes this activity after launching the viewer.
     */
    public void openUrl(String url, int type) {
        try {
            if (!url.isEmpty()) {
                Uri download = Uri.parse(url);
                startActivity(new Intent(Intent.ACTION_VIEW, download));
                if (type == 0) {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
