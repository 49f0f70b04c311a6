/*
 * Search entry screen that checks the typed text and passes it to SearchResultActivity; the back
 * image only closes the screen.
 */
package com.norvira.torrentdownloader;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class SearchActivityOld extends AppCompatActivity {
    /**
     * Static handles to the most recently created instance and its input field, replaced on each
     * onCreate.
     */
    public static SearchActivityOld instance;
    public static EditText searchInput;
    ImageView backButton;
    private ProgressDialog progressDialog;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchm);
        instance = this;
        searchInput = findViewById(R.id.etSearch);
        errorText = findViewById(R.id.tvError);
        backButton = findViewById(R.id.image_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Takes a View, the signature Android uses for click handlers named in layout XML.
     * TextUtils.isEmpty rejects only null or zero-length text, so "   " is passed on and searched
     * as it is.
     */
    public void search(View view) throws IOException {
        String searchText = searchInput.getText().toString();

        if (TextUtils.isEmpty(searchText)) {
            searchInput.setError("Please Enter Search");
        } else {
            progressDialog = new ProgressDialog(this);

            progressDialog.setTitle("Wait");
            progressDialog.setMessage("Please Wait While Featching Data");
            progressDialog.show();

            Intent resultIntent = new Intent(this, SearchResultActivity.class);
            // The "name" key must match the extra that SearchResultActivity reads in its onCreate.
            resultIntent.putExtra("name", searchText);
            startActivity(resultIntent);

            progressDialog.dismiss();
        }

    }

}
