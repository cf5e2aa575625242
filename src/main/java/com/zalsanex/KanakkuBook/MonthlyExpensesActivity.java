/*
 * Lists every MYEXPENSES row for the month and year in ViewActivity's static selection, and shows
 * expense, income and balance figures above the list. onCreate opens an ExpenseRepository and
 * queries the rows for the adapter. It reads two totals from repository cursors, builds the label
 * from them, and routes row taps to ModifyDataActivity with the row's displayed values. An
 * interstitial loads asynchronously and a runnable posted for 50 seconds later shows it if ready.
 * onDestroy cancels that runnable and closes the database.
 */
package com.zalsanex.KanakkuBook;

import android.content.Intent;
import android.database.Cursor;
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
import androidx.appcompat.app.AppCompatActivity;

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

import app.ui.ExpenseRepository;

public class MonthlyExpensesActivity extends AppCompatActivity {

    /**
     * Column names and view ids are listed in matching order, so "expense" in fourth place sits
     * beside R.id.amount. Both go to ExpenseCursorAdapter together, so a change to one must be
     * made to the other.
     */
    public final String[] columns = new String[]{"_id", "subject", "description", "expense", "mop", "divasam", "masam", "kollam"};
    public final int[] viewIds = new int[]{R.id.id, R.id.title, R.id.desc, R.id.amount, R.id.txtmop, R.id.txtThiyathi, R.id.txtMasam, R.id.txtKollam};
    /**
     * Filled from the launching intent's extras in onCreate.
     */
    public String filterMop;
    public String filterMasam;
    public String filterKollam;
    public String adStatus;
    /**
     * Whole-number totals read from the repository cursors; each is 0 when its cursor yields null
     * or empty text.
     */
    public int expenseTotal, incomeTotal;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public ExpenseRepository db;
    public final Handler adHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_monthly);
        TextView textView = findViewById(R.id.txtTitle);
        textView.setText(getString(R.string.monthly_expenses));
        TextView sumTextView = findViewById(R.id.textViewSum);
        adStatus = "adsupported";
        adStatus = adStatus.replaceAll("[^a-zA-Z0-9]", "");
        String ads = getString(R.string.ads);

        Intent intent = getIntent();
        // The extras are read as ints, defaulting to 0 when absent, and then turned into text.
        filterKollam = String.valueOf(intent.getIntExtra("kollam", 0));
        filterMasam = String.valueOf(intent.getIntExtra("masam", 0));
        filterMop = intent.getStringExtra("mop");

        db = new ExpenseRepository(this);
        db.open();

        String[] projection = {"_id", "subject", "expense", "description", "mop", "divasam", "masam", "kollam"};
        String whereClause = "masam=? AND kollam=?";
        // Month comes first here, matching the placeholder order masam then kollam in the where
        // clause.
        String[] whereArgs = {String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedYear)};
        Cursor c = db.database.query("MYEXPENSES", projection, whereClause, whereArgs, null, null, null);
        if (c != null)
            c.moveToFirst();

        // Both total cursors come from repository queries, and only their first column is read.
        Cursor mc = db.queryMonthTotal();

        Cursor fc = db.queryMonthIncomeTotal();

        // A null or empty total counts as 0. The same rule applies to expenseTotal below.
        if (fc.getString(0) == null || fc.getString(0).isEmpty()) {
            incomeTotal = 0;
        } else {
            // parseInt accepts only whole-number text, so a total such as "12.5" would throw
            // NumberFormatException.
            incomeTotal = Integer.parseInt(fc.getString(0));
        }
        if (mc.getString(0) == null || mc.getString(0).isEmpty()) {
            expenseTotal = 0;
        } else {
            expenseTotal = Integer.parseInt(mc.getString(0));
        }
        // Both cursors are closed once their values are copied into the int fields; cursor c stays
        // open for the adapter.
        fc.close();
        mc.close();


        // The expense shown is expenseTotal - incomeTotal, the income is incomeTotal, and the
        // balance is incomeTotal - (expenseTotal - incomeTotal). Totals of 500 and 200 show 300,
        // 200 and -100. Two empty totals show 0, 0 and 0.
        sumTextView.setText(getString(R.string.total_expense) + (expenseTotal - incomeTotal) + " /- " + getString(R.string.total_Income) + incomeTotal + " /- " + getString(R.string.total_balance_of_last_25) + (incomeTotal - (expenseTotal - incomeTotal)) + " /-");

        ListView listView = findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.empty));

        BaseAdapter adapter = new ExpenseCursorAdapter(
                MonthlyExpensesActivity.this, c,
                columns, viewIds
        );
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {

                // Row values come from the tapped view's text, so ModifyDataActivity receives
                // exactly what was displayed.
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
                // The row id travels as text and ModifyDataActivity parses it back into a long.
                intent.putExtra("id", id);
                intent.putExtra("expense", expense);
                startActivity(intent);

            }

        });

        /****************************************************************************************************
         *  For Google Ads and also have a logic for NoAds build too *
         ***************************************************************************************************/
        MobileAds.initialize(this, new AdCallback());
        adView = findViewById(R.id.adViewMonthly);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdRequest request = adRequest.build();

        // The interstitial is requested whatever the ads setting; only the delayed runnable in the
        // ads branch below shows it.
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
                        interstitialAd.setFullScreenContentCallback(new MonthlyExpensesAdCallback(MonthlyExpensesActivity.this));
                    }
                });


        // adStatus is always "adsupported" here, so R.string.ads alone decides; with "NoAds" the
        // banner is hidden and this screen never shows the loaded interstitial.
        if (ads.equals("NoAds") || !adStatus.equals("adsupported")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(request);
            // Fires 50000 ms, that is 50 seconds, after onCreate; an interstitial that is still
            // loading is only logged and no retry is scheduled.
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "To stop seeing this ads, please call us @ 5550100100", Toast.LENGTH_LONG).show();
                    if (interstitialAd != null) {
                        interstitialAd.show(MonthlyExpensesActivity.this);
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
            // After finish the item still reaches the superclass handler below, like every other
            // item.
            case R.id.exit:
                finish();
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
        // Removing all callbacks keeps the pending ad runnable from running after the activity is
        // destroyed, before the database handle is closed.
        adHandler.removeCallbacksAndMessages(null);
        db.database.close();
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
