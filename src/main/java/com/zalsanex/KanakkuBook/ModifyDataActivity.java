/*
 * Edits or deletes one MYEXPENSES row chosen on a list screen, which passes its id, subject,
 * description and amount as string extras. onCreate opens an ExpenseRepository, fills the three
 * fields from those extras and registers this activity as the click listener for both buttons.
 * onClick writes through the repository's database handle and then returns to MainActivity. Ads
 * load only when R.string.ads is not "NoAds", and the interstitial loaded then may be shown by a
 * delayed runnable or right after a save or delete.
 */
package com.zalsanex.KanakkuBook;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zalsanex.DailyExpensesBook.R;

import app.ui.ExpenseRepository;

public class ModifyDataActivity extends Activity
        implements View.OnClickListener {

    public EditText etSubject, etDesc, etExpense;
    /**
     * Parsed once in onCreate from the "id" extra and used by both the update and the delete.
     */
    public long _id;
    public ExpenseRepository dbHelper;
    public Button btnUpdate, btnDelete;
    public String adStatus;
    public InterstitialAd interstitialAd;
    /**
     * Holds the delayed ad runnable so onDestroy can cancel it.
     */
    public final Handler adHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Modify Record");
        setContentView(R.layout.activity_modify_record);

        adStatus = "adsupported";
        adStatus = adStatus.replaceAll("[^a-zA-Z0-9]", "");
        String ads = getString(R.string.ads);
        dbHelper = new ExpenseRepository(this);
        // open must run before onClick or onDestroy use dbHelper.database.
        dbHelper.open();

        etSubject = findViewById(R.id.subject_edittext);
        etDesc = findViewById(R.id.description_edittext);
        etExpense = findViewById(R.id.etAmount);

        btnUpdate = findViewById(R.id.btnUpdate);
        btnDelete = findViewById(R.id.btn_delete);

        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String name = intent.getStringExtra("title");
        String desc = intent.getStringExtra("desc");
        String expense = intent.getStringExtra("expense");

        // A missing or non-numeric "id" extra makes parseLong throw NumberFormatException, so the
        // screen needs a valid row id to start.
        _id = Long.parseLong(id);

        etSubject.setText(name);
        etDesc.setText(desc);
        etExpense.setText(expense);

        btnUpdate.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        /****************************************************************************************************
         *  For Google Ads and also have a logic for NoAds build too *
         ***************************************************************************************************/
        if (ads.equals("NoAds") || !adStatus.equals("adsupported")){
        } else {
            // In the no-ads branch nothing is initialized or loaded, so interstitialAd stays null
            // and both buttons only log before returning.
            MobileAds.initialize(this, new AdCallback());
            AdView mAdView = findViewById(R.id.adViewModify);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            AdRequest request = adRequest.build();
            mAdView.loadAd(request);

            InterstitialAd.load(this, getString(R.string.admob_interstitial), request,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error.
                            Log.i("KKBook Ads", loadAdError.getMessage());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;
                            Log.i("KKBook Ads", "onAdLoaded");
                            interstitialAd.setFullScreenContentCallback(new ModifyDataAdCallback(ModifyDataActivity.this));
                        }
                    });

            // 50000 ms after onCreate the interstitial is shown if its load has completed;
            // otherwise the miss is only logged.
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "To stop seeing this ads, please call us @ 5550100100", Toast.LENGTH_LONG).show();
                    if (interstitialAd != null) {
                        interstitialAd.show(ModifyDataActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            }, 50000);
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnUpdate:
                String title = etSubject.getText().toString();
                String expense = etExpense.getText().toString();
                String desc = etDesc.getText().toString();

                // Only subject, description and expense are rewritten; the payment mode and date
                // columns keep their stored values.
                ContentValues contentValues = new ContentValues();
                contentValues.put("subject", title);
                contentValues.put("description", desc);
                // The amount is stored as the typed text, so an empty field writes an empty
                // string.
                contentValues.put("expense", expense);
                // _id is a long, so the concatenated where clause holds only a number. If no row
                // has that id, the update changes nothing and raises no error.
                dbHelper.database.update("MYEXPENSES", contentValues, "_id = " + _id, null);
                if (interstitialAd == null) {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                } else {
                    interstitialAd.show(this);
                }

                // The ad is shown and the screen finished in the same step, without waiting for
                // the ad to close.
                this.returnToMainActivity();
                break;

            case R.id.btn_delete:
                dbHelper.database.delete("MYEXPENSES", "_id="
                        + _id, null);
                if (interstitialAd == null) {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                } else {
                    interstitialAd.show(this);
                }
                this.returnToMainActivity();
                break;
        }
    }

    public void returnToMainActivity() {

        // CLEAR_TOP removes the activities above an existing MainActivity in the task, so the list
        // screen that opened this one is dropped too.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        adHandler.removeCallbacksAndMessages(null);
        // Closes the handle opened in onCreate, after the pending ad runnable has been cancelled.
        dbHelper.database.close();
        super.onDestroy();
    }

    public static final class AdCallback implements OnInitializationCompleteListener {
        @Override
        public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
        }
    }
}
