/*
 * Lists the expense rows for the day held in ViewActivity's static date fields and prints a
 * summary line built from four repository totals. Tapping a row sends its displayed values to
 * ModifyDataActivity. When ads are on, a banner loads and an interstitial is scheduled 50 seconds
 * later through adHandler, whose pending work onDestroy removes before closing the database. The
 * menu and the back key lead to AddDataActivity or ViewActivity.
 */
package com.zalsanex.KanakkuBook;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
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

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ExpenseRepository;

public class DailyExpensesActivity extends AppCompatActivity {

    public String extraId, extraTitle, extraDescription;
    public ExpenseRepository databaseHelper;
    public ExpenseCursorAdapter expenseAdapter;

    /**
     * Whole-number totals parsed from the single-column results of the total queries.
     */
    public int dayIncome, dayTotal, monthIncome, overallTotal;

    public AdView adView;
    public ListView listView;
    public String adState;
    public InterstitialAd interstitialAd;
    /**
     * Carries the delayed interstitial. It lives as long as the activity so that onDestroy can
     * cancel the pending run.
     */
    public final Handler adHandler = new Handler();
    /**
     * Paired with viewIds by index, so column i is shown in view i. Both arrays must keep the same
     * order and length, eight entries each.
     */
    public final String[] columns = {"_id", "subject", "description", "expense", "mop", "divasam", "masam", "kollam"};
    public final int[] viewIds = {R.id.id, R.id.title, R.id.desc, R.id.amount, R.id.txtmop , R.id.txtThiyathi, R.id.txtMasam, R.id.txtKollam};


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_expenses);
        TextView titleText = (TextView) findViewById(R.id.txtTitle);
        titleText.setText(getString(R.string.daily_expenses));
        TextView textViewSum = (TextView) findViewById(R.id.textViewSum);
        /**Enabling the Ad**/
        adState = "adsupported";
        adState = adState.replaceAll("[^a-zA-Z0-9]", "");
        Intent i = getIntent();
        extraTitle = i.getStringExtra(extraTitle);
        extraDescription = i.getStringExtra(extraDescription);
        extraId = i.getStringExtra(extraId);
        databaseHelper = new ExpenseRepository(this);
        databaseHelper.open();

        // The date comes from ViewActivity's static fields, which must already hold the wanted day
        // before this activity starts.
        Cursor cursor = databaseHelper.queryData(ViewActivity.selectedYear, ViewActivity.selectedMonth, ViewActivity.selectedDay);
        if (cursor != null) {
            cursor.moveToFirst();
        }

        Cursor totalDayCursor = databaseHelper.queryDayTotal(ViewActivity.selectedYear, ViewActivity.selectedMonth, ViewActivity.selectedDay);
        if (totalDayCursor != null) {
            totalDayCursor.moveToFirst();
        }
        Cursor totalIncomeCursor = databaseHelper.queryIncomeTotal(ViewActivity.selectedYear, ViewActivity.selectedMonth, ViewActivity.selectedDay, ViewActivity.incomeLabel);
        if (totalIncomeCursor != null) {
            totalIncomeCursor.moveToFirst();
        }
        Cursor totalOverallCursor = databaseHelper.queryOverallTotal();
        Cursor monthIncomeCursor = databaseHelper.queryMonthIncomeTotal();

        // An empty or null total counts as 0, so no income rows gives dayIncome 0.
        // Integer.parseInt throws on non-integral text such as "12.5".
        if(totalIncomeCursor.getString(0) != null && !totalIncomeCursor.getString(0).isEmpty()){
            dayIncome = Integer.parseInt(totalIncomeCursor.getString(0));
        }else{
            dayIncome = 0;
        }
        if(totalDayCursor.getString(0) != null && !totalDayCursor.getString(0).isEmpty()){
            dayTotal = Integer.parseInt(totalDayCursor.getString(0));
        }else{
            dayTotal = 0;
        }
        if(monthIncomeCursor.getString(0) != null && !monthIncomeCursor.getString(0).isEmpty()){
            monthIncome = Integer.parseInt(monthIncomeCursor.getString(0));
        }else{
            monthIncome = 0;
        }
        if(totalOverallCursor.getString(0) != null && !totalOverallCursor.getString(0).isEmpty()){
            overallTotal = Integer.parseInt(totalOverallCursor.getString(0));
        }else{
            overallTotal = 0;
        }
        // The four total cursors are closed once their values are read. The row cursor stays open
        // because the adapter reads from it.
        totalIncomeCursor.close();
        totalDayCursor.close();
        monthIncomeCursor.close();
        totalOverallCursor.close();

        // For example, dayTotal 500 and dayIncome 200 show an expense of 300. The balance is 2 *
        // monthIncome - overallTotal, so monthIncome 400 and overallTotal 700 give 100.
        textViewSum.setText(getString(R.string.total_expense) + (dayTotal - dayIncome) + " /- " + getString(R.string.total_Income) + dayIncome + " /- " + getString(R.string.total_balance_of_last_25) +(monthIncome - (overallTotal - monthIncome )) + " /-");

        listView = (ListView) findViewById(R.id.list_view);
        // R.id.empty is shown in place of the list when the day has no rows.
        listView.setEmptyView(findViewById(R.id.empty));

        expenseAdapter = new ExpenseCursorAdapter(this, cursor, columns, viewIds);
        expenseAdapter.notifyDataSetChanged();
        listView.setAdapter(expenseAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Values are read back from the tapped row's TextViews, so they are the text the
                // adapter displayed rather than fresh database values.
                TextView idTextView = (TextView) view.findViewById(R.id.id);
                TextView titleTextView = (TextView) view.findViewById(R.id.title);
                TextView amountTextView = (TextView) view.findViewById(R.id.amount);
                TextView dayTextView = (TextView) view.findViewById(R.id.txtThiyathi);
                TextView descTextView = (TextView) view.findViewById(R.id.desc);

                String idText = idTextView.getText().toString();
                String titleText = titleTextView.getText().toString();
                String amountText = amountTextView.getText().toString();
                String descText = descTextView.getText().toString();
                String day = dayTextView.getText().toString();


                // The id, subject, description and amount are all passed as strings under the keys
                // below.
                Intent intent = new Intent(getApplicationContext(), ModifyDataActivity.class);
                intent.putExtra("title", titleText);
                intent.putExtra("desc", descText);
                intent.putExtra("id", idText);
                intent.putExtra("expense", amountText);
                startActivity(intent);
            }
        });

        /**ADMOB Activity Started**/


        String ads = getString(R.string.ads);
        adView = (AdView) findViewById(R.id.adViewDaily);
        MobileAds.initialize(this, new DailyExpensesActivity.NoopAdCallback());
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();


        // The load is asynchronous. The delayed runnable checks for null because the ad may still
        // be loading or may have failed.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("KKBook Ads", loadAdError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("KKBook Ads", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "Ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "Ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "Ad showed fullscreen content.");
                        // Cleared after showing so the same ad is not shown again.
                        interstitialAd = null;
                    }
                });
            }
        });
        // With ads on, the banner loads now and the interstitial is attempted after 50000 ms,
        // which is 50 s. If it has not loaded by then, only a log line is written. With ads off,
        // the banner view is hidden.
        if (!ads.equals("NoAds") && adState.equals("adsupported")) {
            adView.loadAd(adRequest);
            adHandler.postDelayed(new Runnable() {
                public void run() {
                    //Show Interstial Ad
                    Toast.makeText(DailyExpensesActivity.this.getApplicationContext(), "To stop seeing this ads, please call us @ 555 0100", Toast.LENGTH_LONG).show();
                    if (interstitialAd != null) {
                        interstitialAd.show(DailyExpensesActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");              }
                }
            }, 50000);
        } else {
            adView.setVisibility(View.GONE);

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
        int id = item.getItemId();
        Intent intent = null;


        // Add opens the entry form. The daily, monthly and view entries all open ViewActivity, and
        // exit finishes this activity.
        if (id == R.id.add_record) {
            intent = new Intent(this, AddDataActivity.class);
            startActivity(intent);

        }else if (id == R.id.daily_expenses) {
            intent = new Intent(this, ViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.monthly_expenses) {
            intent = new Intent(this, ViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.view_expenses) {
            intent = new Intent(this, ViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.exit) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back returns to ViewActivity and finishes this screen, rather than simply popping the
        // back stack.
        Intent intent = new Intent(this, ViewActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onDestroy() {
        // Pending runnables are removed first, so the delayed ad cannot fire after the activity is
        // gone.
        adHandler.removeCallbacksAndMessages(null);
        databaseHelper.database.close();
        super.onDestroy();
    }
    /**
     * Do nothing callback.
     */
    public static final class NoopAdCallback implements OnInitializationCompleteListener {
        @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
            // No operation
        }
    }
}
