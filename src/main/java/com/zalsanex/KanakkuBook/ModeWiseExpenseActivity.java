/*
 * Lists every MYEXPENSES row for the year, month and payment mode held in ViewActivity's static
 * selection, and shows their summed amount above the list. onCreate opens the database and runs a
 * row query whose cursor feeds ExpenseCursorAdapter. It runs a separate SUM query for the label
 * and sends row taps to ModifyDataActivity. A banner and an interstitial ad are set up next; the
 * interstitial reference is filled in asynchronously by its load callback and read by a runnable
 * posted 50 seconds later. onDestroy cancels that runnable and closes the database opened in
 * onCreate.
 */
package com.zalsanex.KanakkuBook;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import adapters.ExpenseCursorAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zalsanex.DailyExpensesBook.R;

import app.ui.ExpenseDbHelper;

public class ModeWiseExpenseActivity extends MainActivity {
    /**
     * Column names and view ids are listed in matching order, so "expense" in fourth place sits
     * beside R.id.amount. Both arrays go to ExpenseCursorAdapter together, so a change to one must
     * be made to the other.
     */
    public final String[] columns = new String[]{"_id", "subject", "description", "expense", "mop", "divasam", "masam", "kollam"};
    public final int[] viewIds = new int[]{R.id.id, R.id.title, R.id.desc, R.id.amount, R.id.txtmop, R.id.txtThiyathi, R.id.txtMasam, R.id.txtKollam};
    public String adStatus;
    public AdView adView;
    /**
     * Null until the load callback in onCreate succeeds, and set back to null when loading fails;
     * each show call checks it first.
     */
    public InterstitialAd interstitialAd;
    /**
     * Opened in onCreate and closed in onDestroy; the list cursor reads from it while the activity
     * lives.
     */
    public SQLiteDatabase db;
    /**
     * Created on the thread that builds the activity, so the delayed ad runnable runs on the UI
     * thread and can be cancelled in onDestroy.
     */
    public final Handler adHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modewise);
        TextView textView = findViewById(R.id.txtTitle);
        textView.setText(getString(R.string.mode_expenses));

        TextView sumTextView = findViewById(R.id.textViewSum);
        adStatus = "adsupported";
        // The literal holds only letters, so the replacement leaves "adsupported" unchanged and
        // the ad check further down depends on R.string.ads alone.
        adStatus = adStatus.replaceAll("[^a-zA-Z0-9]", "");
        String ads = getString(R.string.ads);
        Intent intent = getIntent();
        final String year = intent.getStringExtra("kollam");
        final String month = intent.getStringExtra("masam");
        final String thiyathi = intent.getStringExtra("divasam");
        final String mop = intent.getStringExtra("mop");

        db = new ExpenseDbHelper(this).getWritableDatabase();


        String[] projection = {"_id", "subject", "expense", "description", "mop", "divasam", "masam", "kollam"};
        String whereClause = "kollam=? AND masam=? AND mop=?";
        // The filter values come from ViewActivity's static fields, each turned into text and
        // bound to the kollam, masam and mop placeholders in that order.
        String[] whereArgs = {String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedModeOfPayment)};
        Cursor c = db.query("MYEXPENSES", projection, whereClause, whereArgs, null, null, null);


        // Moving to the first row positions the cursor before the adapter gets it; with no
        // matching rows the list falls back to the R.id.empty view set below.
        if (c != null)
            c.moveToFirst();

        String[] projection1 = {"SUM(expense) as total"};
        String whereClause1 = "kollam=? AND masam=? AND mop=?";
        String[] whereArgs1 = {String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedModeOfPayment)};
        // With no matching rows, SUM yields a single NULL, and the label then ends in 0.
        Cursor cSum = db.query("MYEXPENSES", projection1, whereClause1, whereArgs1, null, null, "_id DESC");
        if (cSum != null)
            cSum.moveToFirst();
        // Two matching rows of 120 and 80 make the label the total_transactions text followed by
        // 200.
        sumTextView.setText(getString(R.string.total_transactions) + (cSum.isNull(0) ? "0" : cSum.getString(0)));
        // The sum cursor is closed at once, while cursor c stays open because the adapter keeps
        // reading it.
        cSum.close();


        ListView listView = findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.empty));
        BaseAdapter adapter = new ExpenseCursorAdapter(
                ModeWiseExpenseActivity.this, c,
                columns, viewIds
        );
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // Values are read from the tapped row's views, so what is passed on is the text
                // the adapter displayed, not a fresh database read.
                TextView textid = view.findViewById(R.id.id);
                TextView texttitle = view.findViewById(R.id.title);
                TextView textdesc = view.findViewById(R.id.desc);
                TextView textexpense = view.findViewById(R.id.amount);
                TextView textthiyathi = view.findViewById(R.id.txtThiyathi);
                String id = textid.getText().toString();
                String title = texttitle.getText().toString();
                String expense = textexpense.getText().toString();
                String desc = textdesc.getText().toString();
                String tthiyathi = textthiyathi.getText().toString();


                Intent intent = new Intent(getApplicationContext(), ModifyDataActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("desc", desc);
                // The row id travels as text; ModifyDataActivity parses it back with
                // Long.parseLong.
                intent.putExtra("id", id);
                intent.putExtra("expense", expense);
                startActivity(intent);
            }

        });
        /****************************************************************************************************
         *  For Google Ads and also have a logic for NoAds build too *
         ***************************************************************************************************/
        MobileAds.initialize(this, new AdCallback());
        adView = findViewById(R.id.adViewMode);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdRequest request = adRequest.build();

        // The interstitial is requested whatever the ads setting; only the delayed runnable in the
        // ads branch below shows it.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        Log.i("KKBookAds", loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("KKBookAds", "onAdLoaded");
                        // The full-screen callback is attached once an ad exists, binding that ad
                        // to this activity.
                        interstitialAd.setFullScreenContentCallback(new ModeWiseExpenseAdCallback(ModeWiseExpenseActivity.this));
                    }
                });


        if (ads.equals("NoAds") || !adStatus.equals("adsupported")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(request);
            // Fires 50000 ms, that is 50 seconds, after onCreate; if the interstitial has not
            // loaded by then the miss is only logged and no retry is scheduled.
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "To stop seeing this ads, please call us @ 5550100100", Toast.LENGTH_LONG).show();

                    if (interstitialAd != null) {
                        interstitialAd.show(ModeWiseExpenseActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            }, 50000);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.add_record:
                Intent AddData = new Intent(this, AddDataActivity.class);
                startActivity(AddData);
                break;
            // The daily, monthly and view-all entries all open ViewActivity with no extras.
            case R.id.daily_expenses:
                Intent daily = new Intent(this, ViewActivity.class);
                startActivity(daily);
                break;

            case R.id.monthly_expenses:
                Intent monthly = new Intent(this, ViewActivity.class);
                startActivity(monthly);
                break;
            case R.id.view_expenses:
                Intent view_All_Expenses = new Intent(this, ViewActivity.class);
                startActivity(view_All_Expenses);
                break;
            // After finish the switch falls into default, and the item then reaches the superclass
            // handler like every other item.
            case R.id.exit:
                finish();
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back starts ViewActivity and finishes this screen instead of simply popping to whatever
        // lies beneath it.
        Intent intent = new Intent(this, ViewActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Removing all callbacks keeps the pending 50 second runnable from showing an ad over a
        // destroyed activity.
        adHandler.removeCallbacksAndMessages(null);
        db.close();
        super.onDestroy();
    }

    /**
     * Empty listener passed to MobileAds.initialize; nothing here waits for initialization to
     * finish.
     */
    public static final class AdCallback implements OnInitializationCompleteListener {
        @Override
        public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
        }
    }
}
