/*
 * A form for adding one expense record. It takes the date from a calendar, text from subject,
 * description and amount fields, and choices from a category spinner and a mode-of-payment
 * spinner. The spinner choices land in static fields through onItemSelected, and the Add button's
 * click handler reads them back. That handler validates every input, writes the row through
 * ExpenseRepository, shows a loaded interstitial ad when ads are on, and returns to MainActivity.
 * Background colours guide the user: a finished field turns green and the next one turns yellow.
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

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.zalsanex.DailyExpensesBook.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ExpenseRepository;

public class AddDataActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Set only by the load callback, and cleared again on a load failure or once the ad has shown.
     * A non-null value therefore means a loaded ad that has not been displayed yet.
     */
    public InterstitialAd interstitialAd;
    public EditText dateEdit, subjectEdit, expenseEdit, descriptionEdit;
    public CalendarView calendarView;
    public Button addButton;
    public ExpenseRepository databaseHelper;
    /**
     * Written only by the calendar listener, with the month stored 1-based. selectedDay stays 0
     * until a date is picked, and the Add check relies on that.
     */
    public int selectedMonth, selectedDay, selectedYear;
    public String adState;
    public Spinner categorySpinner, mopSpinner;
    /**
     * Static, so the value outlives this instance. It is set by onItemSelected and compared
     * against the initial placeholder string before a save.
     */
    public static String category;
    public static String modeOfPayment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Add Record");
        setContentView(R.layout.activity_add_record);

        dateEdit = (EditText) findViewById(R.id.dateData);
        subjectEdit = (EditText) findViewById(R.id.subject_edittext);
        descriptionEdit = (EditText) findViewById(R.id.description_edittext);
        expenseEdit = (EditText) findViewById(R.id.etExpense);

        categorySpinner = (Spinner) findViewById(R.id.spinnerCato);
        mopSpinner = (Spinner) findViewById(R.id.spinnerMop);

        addButton = (Button) findViewById(R.id.add_record);
        // Add starts disabled. onItemSelected enables it as soon as either spinner holds something
        // other than its placeholder.
        addButton.setEnabled(false);
        addButton.setClickable(false);
        Button myButton = (Button) findViewById(R.id.btnDate);
        calendarView = (CalendarView) findViewById(R.id.calendarView);

        categorySpinner.setOnItemSelectedListener(this);
        mopSpinner.setOnItemSelectedListener(this);

        /**Enabling the Ad**/
        adState = "adsupported";
        // The pattern removes non-alphanumeric characters, of which "adsupported" has none, so the
        // value stays equal to the string the ad checks compare against.
        adState = adState.replaceAll("[^a-zA-Z0-9]", "");

        // The three focus listeners chain the highlight. Leaving subject marks amount next,
        // leaving amount marks description, and leaving description marks the payment spinner.
        subjectEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    expenseEdit.setBackgroundColor(Color.YELLOW);
                    subjectEdit.setBackgroundColor(Color.GREEN);
                }
            }
        });
        expenseEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    expenseEdit.setBackgroundColor(Color.GREEN);
                    descriptionEdit.setBackgroundColor(Color.YELLOW);
                }
            }
        });
        descriptionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    descriptionEdit.setBackgroundColor(Color.GREEN);
                    mopSpinner.setBackgroundColor(Color.YELLOW);
                }
            }
        });



        ArrayAdapter<String> navMenuTitles = null;
        ArrayAdapter<String> navMenuTitles1 = null;
        // The MainActivity lists are used only when titleList is non-empty, and then descList
        // feeds the payment spinner. Otherwise both spinners fall back to the SelectonActivity
        // lists.
        if (MainActivity.titleList!=null&&!MainActivity.titleList.isEmpty()) {
            navMenuTitles = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, MainActivity.titleList);
            navMenuTitles1 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, MainActivity.descList);
        }else{
             navMenuTitles = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, SelectonActivity.categoryList);


            navMenuTitles1 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, SelectonActivity.modeOfPaymentList);

        }

        navMenuTitles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        navMenuTitles1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // After layout, a Spinner reports its initial selection through onItemSelected, which
        // gives category and modeOfPayment their first values before any click.
        categorySpinner.setAdapter(navMenuTitles);

        mopSpinner.setAdapter(navMenuTitles1);

        databaseHelper = new ExpenseRepository(this);
        // The repository stays open for the activity's lifetime and is closed in onDestroy through
        // its database field.
        databaseHelper.open();

        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Toast toast;
                if (view.getId() == R.id.add_record) {
                    String title = subjectEdit.getText().toString().trim();
                    String product = descriptionEdit.getText().toString().trim();
                    String expense = expenseEdit.getText().toString().trim();

                    // Only the first failing check produces a toast. For example, with a date
                    // picked but an empty subject, the user sees only the product prompt, even if
                    // amount is empty too.
                    if (selectedDay < 1) {
                        toast = Toast.makeText(AddDataActivity.this, getString(R.string.please_select_date), Toast.LENGTH_LONG);
                    } else if (title.equals("")) {
                        toast = Toast.makeText(AddDataActivity.this, getString(R.string.please_enter_product_or_item), Toast.LENGTH_LONG);
                    } else if (product.equals("")) {
                        toast = Toast.makeText(AddDataActivity.this, getString(R.string.please_enter_proper_description), Toast.LENGTH_LONG);
                    } else if (expense.equals("")) {
                        toast = Toast.makeText(AddDataActivity.this, getString(R.string.please_enter_expense), Toast.LENGTH_LONG);
                    }  else if(modeOfPayment.equals(AddDataActivity.this.getString(R.string.mop_initial_value))){
                        toast = Toast.makeText(AddDataActivity.this, getString(R.string.please_select_mode), Toast.LENGTH_LONG);

                    }
                    else if(category.equals(AddDataActivity.this.getString(R.string.mycategory_Initial_value))){
                        toast = Toast.makeText(AddDataActivity.this, getString(R.string.please_select_category), Toast.LENGTH_LONG);

                    }
                    else {
                        // Arguments go in the order subject, amount, description, payment mode,
                        // category, day, 1-based month, year. The amount is passed as trimmed
                        // text.
                        databaseHelper.createEntry(title,expense, product, modeOfPayment, category, AddDataActivity.this.selectedDay, AddDataActivity.this.selectedMonth, AddDataActivity.this.selectedYear);

                        // Ads are off when the ads string resource is exactly "NoAds".
                        boolean ad_state = getString(R.string.ads).equals("NoAds");
                        // The ad is shown only if the load has already finished. In both cases
                        // navigation continues straight away.
                        if (!ad_state && adState.equals("adsupported")) {
                            if (interstitialAd != null) {
                              interstitialAd.show(AddDataActivity.this);
                            } else {
                              Log.d("TAG", "The interstitial ad wasn't ready yet.");              }
                        }
                        // With CLEAR_TOP, any activities above an existing MainActivity in the
                        // back stack, this one included, are removed.
                        Intent i = new Intent(AddDataActivity.this, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        // The return is required: toast is never assigned on this path, so
                        // reaching toast.show() would not compile.
                        return;
                    }

                    toast.show();
                }
            }
        });


        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {
                // CalendarView months are 0-based. For example, day 5 in month 11 stores
                // selectedMonth 12, and the text field shows "5-12-" followed by the year.
                String date = day + "-" + (month + 1) + "-" + year;
                selectedMonth = month + 1;
                selectedDay = day;
                selectedYear = year;
                dateEdit.setText(date);
                dateEdit.setBackgroundColor(Color.GREEN);
                categorySpinner.setBackgroundColor(Color.YELLOW);
                // Hide calendar view when date is selected
                calendarView.setVisibility(View.GONE);
            }
        });

        dateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show calendar view when the EditText is clicked
                calendarView.setVisibility(View.VISIBLE);
            }
        });

        myButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show calendar view when the date button is clicked
                calendarView.setVisibility(View.VISIBLE);
            }
        });




        String ads = getString(R.string.ads);
        // The initialization result is ignored, and the ad loads below are requested without
        // waiting for it.
        MobileAds.initialize(this, new AddDataActivity.NoopAdCallback());
        AdView mAdView = (AdView) findViewById(R.id.adViewAddData);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // The load is asynchronous, so the user may press Add before onAdLoaded runs. That is why
        // the click handler checks for null.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("KKBooks Ads", loadAdError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("KKBooks Ads", "onAdLoaded");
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
                        // Clearing the field stops the same ad from being shown twice. No
                        // replacement is loaded here.
                        interstitialAd = null;
                    }
                });
            }
        });

              // The banner is requested only when ads are on. The view is not hidden otherwise.
              if (!ads.equals("NoAds") && adState.equals("adsupported")) {
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the form without saving and without starting another activity.
        this.finish();
    }

    @Override
    public void onDestroy() {
        // Closes the connection opened in onCreate.
        databaseHelper.database.close();
        super.onDestroy();
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        // One listener serves both spinners, dispatched by view id.
        Spinner spinner = (Spinner) parent;
        Toast toast;
        if (spinner.getId() == R.id.spinnerCato) {
            category = parent.getItemAtPosition(position).toString();
            // A real category enables Add, turns the spinner green and moves the highlight to the
            // subject field.
            if (!category.equals(getString(R.string.mycategory_Initial_value))) {
                addButton.setEnabled(true);
                addButton.setClickable(true);
                spinner.setBackgroundColor(Color.GREEN);
                subjectEdit.setBackgroundColor(Color.YELLOW);
                toast = Toast.makeText(this, getString(R.string.you_selected) + " : " + category, Toast.LENGTH_LONG);
            } else
                toast = Toast.makeText(this, getString(R.string.please) + " : " + category, Toast.LENGTH_SHORT);
            toast.show();
        }

        if (spinner.getId() == R.id.spinnerMop) {
            modeOfPayment = parent.getItemAtPosition(position).toString();
            // A real payment mode also enables Add and marks both the spinner and the description
            // field green.
            if (!modeOfPayment.equals(getString(R.string.mop_initial_value))) {
                addButton.setEnabled(true);
                addButton.setClickable(true);
                spinner.setBackgroundColor(Color.GREEN);
                descriptionEdit.setBackgroundColor(Color.GREEN);
                toast = Toast.makeText(this, getString(R.string.you_selected) + " : " + modeOfPayment, Toast.LENGTH_LONG);
            } else
                toast = Toast.makeText(this, getString(R.string.please) + " : " + modeOfPayment, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Only the category gets a fallback. modeOfPayment keeps its last value.
        category = "General";
    }


    /**
     * Satisfies MobileAds.initialize, which needs a completion listener, and discards the status.
     */
    public static final class NoopAdCallback implements OnInitializationCompleteListener {
        @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
            // No operation
        }
    }
}
