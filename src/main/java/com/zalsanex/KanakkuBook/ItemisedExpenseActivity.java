/*
 * Lists the expense rows for the year, month and category held in ViewActivity's static
 * selectedYear, selectedMonth and selectedCategory, shows their summed total, and opens
 * ModifyDataActivity with a tapped row's text. It extends MainActivity and calls super.onCreate,
 * so the whole MainActivity setup runs first: its own repository, queries, chart and network
 * request. The setContentView here then swaps in the itemised layout. The end of onCreate loads a
 * banner and preloads an interstitial that a delayed task on adHandler shows, and onDestroy
 * cancels that task before any database handle is closed.
 */
package com.zalsanex.KanakkuBook;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import adapters.ExpenseCursorAdapter;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.zalsanex.DailyExpensesBook.R;

import app.ui.ExpenseRepository;

public class ItemisedExpenseActivity extends MainActivity {
    /**
     * Handed to ExpenseCursorAdapter together with viewIds. Both arrays hold eight entries in
     * matching order, e.g. "subject" at index 1 beside R.id.title and "expense" at index 3 beside
     * R.id.amount.
     */
    public final String[] columns = {
            "_id",
            "subject",
            "description",
            "expense",
            "mop",
            "divasam",
            "masam",
            "kollam"
    };
    public final int[] viewIds = new int[]{
            R.id.id,
            R.id.title,
            R.id.desc,
            R.id.amount,
            R.id.txtmop,
            R.id.txtThiyathi,
            R.id.txtMasam,
            R.id.txtKollam
    };
    /**
     * Opened in onCreate and closed in onDestroy. It is separate from the dbHelper that
     * MainActivity's onCreate opens when super.onCreate runs.
     */
    public ExpenseRepository itemDbHelper;
    public ListView itemListView;
    public ExpenseCursorAdapter itemAdapter;
    public String extraTitle, extraDesc, extraId, extraExpense;
    public String adSupportState;
    public AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so posted Runnables run there. onDestroy removes them so the delayed ad task cannot
     * fire afterwards.
     */
    public final Handler adHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs MainActivity.onCreate in full, including its own setContentView. The setContentView
        // that follows replaces that layout, so every findViewById below resolves against
        // activity_itemised.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itemised);
        TextView textViewTitle = (TextView) findViewById(R.id.txtTitle);
        textViewTitle.setText(getString(R.string.itemised_expenses));
        TextView sumTextView = findViewById(R.id.textViewSum);
        Intent intent = getIntent();
        extraTitle = intent.getStringExtra(extraTitle);
        extraDesc = intent.getStringExtra(extraDesc);
        extraId = intent.getStringExtra(extraId);
        extraExpense = intent.getStringExtra(extraExpense);

        adSupportState = "adsupported";
        adSupportState = "adsupported".replaceAll("[^a-zA-Z0-9]", "");

        itemDbHelper = new ExpenseRepository(this);
        itemDbHelper.open();
        String[] itemColumns = {"_id", "subject", "expense", "description", "mop", "divasam", "masam", "kollam"};
        // The filter values are read from ViewActivity's static fields at the moment onCreate runs
        // and passed as text. Their order, kollam then masam then category, must match the
        // placeholders in the selection.
        String[] itemArgs = {String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedCategory)};
        // No orderBy is given, so rows come back in SQLite's default order. This cursor is not
        // closed here because the adapter built below reads from it.
        Cursor cursor = itemDbHelper.database.query("MYEXPENSES", itemColumns, "kollam=? AND masam=? AND category=?", itemArgs, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        // Same filter and argument order as the list query, so the total covers exactly the rows
        // the list shows.
        String[] sumColumns = {"SUM(expense) as total"};
        String[] sumArgs = {String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedCategory)};
        // SUM over zero matching rows still returns one row, so moveToFirst succeeds, but column 0
        // is then NULL and the total shows 0.
        Cursor totalCursor = itemDbHelper.database.query("MYEXPENSES", sumColumns, "kollam=? AND masam=? AND category=?", sumArgs, null, null, "_id DESC");
        if (totalCursor != null) {
            totalCursor.moveToFirst();
        }
        sumTextView.setText(getString(R.string.total_expense) + (totalCursor.isNull(0) ? "0" : totalCursor.getString(0)));
        totalCursor.close();
        itemListView = findViewById(R.id.list_view);
        View emptyView = findViewById(R.id.empty);
        // When the cursor has no rows, the list shows the R.id.empty view in its place.
        itemListView.setEmptyView(emptyView);

        itemAdapter = new ExpenseCursorAdapter(this, cursor, columns, viewIds);
        itemAdapter.notifyDataSetChanged();
        itemListView.setAdapter(itemAdapter);

        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> listView, View view,
                                    int position, long rowId) {
                // Values are read back from the tapped row's text views rather than from the
                // cursor. R.id.id is the view paired with "_id" in columns, so the id travels as
                // text.
                TextView idTextView = (TextView) view.findViewById(R.id.id);
                TextView titleTextView = (TextView) view.findViewById(R.id.title);
                TextView descTextView = (TextView) view.findViewById(R.id.desc);
                TextView amtTextView = (TextView) view.findViewById(R.id.amount);
                TextView iOETextView = (TextView) view.findViewById(R.id.txtThiyathi);

                String id = idTextView.getText().toString();
                String title = titleTextView.getText().toString();
                String amount = amtTextView.getText().toString();
                String desc = descTextView.getText().toString();
                String iOE = iOETextView.getText().toString();

                // MainActivity's list click sends the same four extra keys. Changing a key here
                // alone makes the two screens send different extras to ModifyDataActivity.
                Intent modify_intent = new Intent(getApplicationContext(), ModifyDataActivity.class);
                modify_intent.putExtra("title", title);
                modify_intent.putExtra("desc", desc);
                modify_intent.putExtra("id", id);
                modify_intent.putExtra("expense", amount);

                startActivity(modify_intent);

            }
        });

        String admobCode = getString(R.string.ads);
        // NoOpCallback discards the initialization result, and the ad loads below proceed without
        // waiting for it.
        MobileAds.initialize(this, new NoOpCallback());
        adView = findViewById(R.id.adViewItemised);
        // One request object serves both the interstitial load and the banner's loadAd.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the interstitial ad in the background.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new
                InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        ItemisedExpenseActivity.this.interstitialAd = interstitialAd;
                        Log.i("KKBook Ads", "onAdLoaded");

                        // The callback keeps the activity, whose field it clears once the ad shows.
                        interstitialAd.setFullScreenContentCallback(new ItemisedExpenseAdCallback(ItemisedExpenseActivity.this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("KKBook Ads", loadAdError.getMessage());
                        // No local variable shadows the field inside onAdFailedToLoad, so this clears the
                        // activity's field. The delayed task then skips showing.
                        interstitialAd = null;
                    }
                });

        // If the ads resource string is "NoAds", the banner is hidden and no delayed task is
        // posted. The interstitial load above has already started in either case.
        if (!admobCode.equals("NoAds")) {
            if (adSupportState.equals("adsupported")) {
                adView.loadAd(adRequest);
                // The task runs 50000 ms (50 seconds) after onCreate. The Toast appears each time
                // it runs, whether or not the interstitial is ready.
                adHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "To stop seeing this ads, please call us @ 5550001234", Toast.LENGTH_LONG).show();

                        // If the ad has not loaded, or its load failed, only the log line is
                        // written. Nothing in this class tries to show it again.
                        if (interstitialAd != null) {
                            interstitialAd.show(ItemisedExpenseActivity.this);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }
                }, 50000);
            } else {
                adView.setVisibility(View.GONE);
            }
        } else {
            adView.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.add_record) {
            Intent i = new Intent(this, AddDataActivity.class);
            startActivity(i);
        } else if (id == R.id.daily_expenses) {
            Intent i = new Intent(this, ViewActivity.class);
            startActivity(i);
        } else if (id == R.id.monthly_expenses) {
            Intent i = new Intent(this, ViewActivity.class);
            startActivity(i);
        } else if (id == R.id.view_expenses) {
            Intent i = new Intent(this, ViewActivity.class);
            startActivity(i);
        } else if (id == R.id.exit) {
            finish();
        }
        // The super call passes the item to MainActivity.onOptionsItemSelected, which also acts on
        // these same ids, as well as on old_expenses, backup and help, which have no branch here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * It does not call super, so neither the default back handling nor MainActivity's jump to
     * SelectonActivity runs. Back always opens ViewActivity and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, ViewActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onDestroy() {
        // Pending ad tasks are cancelled first so none runs on a destroyed activity.
        // super.onDestroy then closes MainActivity's dbHelper, which super.onCreate opened.
        adHandler.removeCallbacksAndMessages(null);
        itemDbHelper.database.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

}
