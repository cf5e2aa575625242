/*
 * Lets the user choose a date, a category and a payment mode, then opens one of four report
 * screens (daily, monthly, itemised or by mode) with those choices as intent extras. The choices
 * are held in static fields: the calendar listener and onItemSelected write them, and the four
 * button handlers read them. Each report button stays disabled until the input it needs has been
 * chosen. Spinner contents come from MainActivity's lists when those are non-empty, otherwise from
 * SelectonActivity's.
 */
package com.zalsanex.KanakkuBook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.zalsanex.DailyExpensesBook.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ReviewFlowListener;

import review.ReviewClient;

import tasks.PendingTask;

public class ViewActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    public Spinner categorySpinner, modeOfPaymentSpinner;
    public Button dailyButton, monthlyButton, itemisedButton, modeOfPaymentButton;
    /**
     * These fields are static, so their values survive between instances. If the itemised or
     * by-mode report opens before a date is picked, it sends the last date from an earlier visit,
     * or 0 for all three if no date was ever picked.
     */
    public static int selectedYear;
    public static int selectedMonth;
    public static int  selectedDay;
    /**
     * selectedCategory and selectedModeOfPayment hold the spinner text exactly as displayed.
     * incomeLabel is filled from the income string resource in onCreate.
     */
    public static String selectedCategory, incomeLabel;
    public static String selectedModeOfPayment;
    public TextView dateText;
    public String adSupportFlag;

    /**
     * Back builds a ReviewClient, preferring the application context and using this activity only
     * if that context is null. It hands the pending review-flow request to ReviewFlowListener
     * together with this activity and the client. It then starts MainActivity and finishes without
     * waiting for the flow to complete.
     */
    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        Context context = getApplicationContext();
        if (context == null) {
            context = this;
        }
        final ReviewClient manager = new ReviewClient(context);
        // Request the in-app review flow
        PendingTask request = manager.requestReviewFlow();
        request.addCompletionListener(new ReviewFlowListener(this, manager));
        Intent viewIntent = new Intent(this, MainActivity.class);
        startActivity(viewIntent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_expenses);
        dailyButton = (Button) findViewById(R.id.btnDaily);
        monthlyButton = (Button) findViewById(R.id.btnMonthly);
        itemisedButton = (Button) findViewById(R.id.btnCat);
        modeOfPaymentButton = (Button) findViewById(R.id.btnMop);
        CalendarView calendarView = (CalendarView) findViewById(R.id.calendarViewForViews);
        modeOfPaymentSpinner = (Spinner) findViewById(R.id.spinnermop);
        categorySpinner = (Spinner) findViewById(R.id.spinnercat);
        dateText=(TextView)findViewById(R.id.txtForDate);

        /////////////advertisement code//////////
        adSupportFlag = "adsupported";
        // This is the same always-"adsupported" flag as in SelectonActivity, so ads load unless
        // the ads resource is "NoAds".
        adSupportFlag = adSupportFlag.replaceAll("[^a-zA-Z0-9]", "");
        if (!(getString(R.string.ads).equals("NoAds")) &&(adSupportFlag.equals("adsupported"))) {
            MobileAds.initialize(ViewActivity.this, new ViewAdCallback());
            final AdView adView = findViewById(R.id.adViewView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        /////////////advertisement code enclosing - here//////////
        incomeLabel=getString(R.string.income);

        // All four report buttons start disabled. A calendar pick enables daily and monthly; a
        // spinner choice other than its initial prompt value enables itemised or by-mode.
        dailyButton.setEnabled(false);
        dailyButton.setClickable(false);
        monthlyButton.setEnabled(false);
        monthlyButton.setClickable(false);
        itemisedButton.setEnabled(false);
        itemisedButton.setClickable(false);
        modeOfPaymentButton.setEnabled(false);
        modeOfPaymentButton.setClickable(false);

        categorySpinner.setOnItemSelectedListener(this);
        modeOfPaymentSpinner.setOnItemSelectedListener(this);

        ArrayAdapter<String> categoryAdapter = null;
        ArrayAdapter<String> modeOfPaymentAdapter = null;
        // descList is used together with titleList whenever titleList has items, but descList
        // itself is never checked. It must therefore be non-null in that case.
        if(MainActivity.titleList!=null
                &&!MainActivity.titleList.isEmpty()
              ){
            categoryAdapter = new ArrayAdapter<String>(ViewActivity.this, android.R.layout.simple_spinner_item, MainActivity.titleList);
            modeOfPaymentAdapter = new ArrayAdapter<String>(ViewActivity.this, android.R.layout.simple_spinner_item, MainActivity.descList);
        }else{
            categoryAdapter = new ArrayAdapter<String>(ViewActivity.this, android.R.layout.simple_spinner_item, SelectonActivity.categoryList);
            modeOfPaymentAdapter = new ArrayAdapter<String>(ViewActivity.this, android.R.layout.simple_spinner_item, SelectonActivity.modeOfPaymentList);
        }



        // To set the dropdown popup layout
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeOfPaymentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        categorySpinner.setAdapter(categoryAdapter);
        modeOfPaymentSpinner.setAdapter(modeOfPaymentAdapter);

        // CalendarView reports a zero-based month, so 1 is added. Picking day 5 of January gives
        // monthObtained 0, selectedMonth 1 and the text "Selected date : 5-1-" followed by the
        // year. The calendar then hides itself, and tapping dateText shows it again.
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                    @Override
                    public final void onSelectedDayChange(CalendarView view, int yearObtained, int monthObtained, int dayObtained) {
                        String selectedDate = "Selected date : " + dayObtained + "-" + (monthObtained + 1) + "-" + yearObtained;
                        selectedMonth = monthObtained +1;
                        selectedDay=dayObtained;
                        selectedYear=yearObtained;
                        dateText.setText(selectedDate);
                        dailyButton.setEnabled(true);
                        dailyButton.setClickable(true);
                        monthlyButton.setEnabled(true);
                        monthlyButton.setClickable(true);
                        calendarView.setVisibility(View.GONE);
                    }
                }
        );

        dateText.setOnClickListener(new ShowCalendarListener(calendarView));

        // The four handlers differ only in their target activity and extras. All of them send
        // selectedYear, selectedMonth and selectedDay under "kollam", "masam" and "divasam". The
        // itemised handler adds "mycategory", the by-mode handler adds "mop", and each one
        // finishes this activity after starting its report.
        dailyButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent viewByDayIntent = new Intent(ViewActivity.this, DailyExpensesActivity.class);
                        viewByDayIntent.putExtra("kollam", selectedYear);
                        viewByDayIntent.putExtra("masam", selectedMonth);
                        viewByDayIntent.putExtra("divasam", selectedDay);
                        startActivity(viewByDayIntent);
                        ViewActivity.this.finish();
                    }
                }
                );

        monthlyButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent viewMonthlyIntent = new Intent(ViewActivity.this, MonthlyExpensesActivity.class);
                        viewMonthlyIntent.putExtra("kollam", selectedYear);
                        viewMonthlyIntent.putExtra("masam",  selectedMonth);
                        viewMonthlyIntent.putExtra("divasam",  selectedDay);
                        startActivity(viewMonthlyIntent);
                        ViewActivity.this.finish();
                    }
                }
        );

        itemisedButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent viewCatIntent = new Intent(ViewActivity.this, ItemisedExpenseActivity.class);
                        viewCatIntent.putExtra("kollam", selectedYear);
                        viewCatIntent.putExtra("masam",  selectedMonth);
                        viewCatIntent.putExtra("divasam",  selectedDay);
                        viewCatIntent.putExtra("mycategory",  selectedCategory);
                        startActivity(viewCatIntent);
                        ViewActivity.this.finish();
                    }
                }
        );

        modeOfPaymentButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent viewByModeIntent = new Intent(ViewActivity.this, ModeWiseExpenseActivity.class);
                        viewByModeIntent.putExtra("kollam", selectedYear);
                        viewByModeIntent.putExtra("masam",  selectedMonth);
                        viewByModeIntent.putExtra("divasam",  selectedDay);
                        viewByModeIntent.putExtra("mop",  selectedModeOfPayment);
                        startActivity(viewByModeIntent);
                        ViewActivity.this.finish();
                    }
                }
        );
    }

    // Performing action onItemSelected and onNothing selected
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this handler and are told apart by view id. The two checks are
        // separate ifs, but since the ids differ at most one runs per call, and any other id does
        // nothing. Android also reports each spinner's initial selection here once its adapter is
        // set, so a toast can appear before the user touches anything.
        Spinner spinner = (Spinner)parent;

        Toast toast;
        if(spinner.getId() == R.id.spinnercat) {
                selectedCategory = parent.getItemAtPosition(position).toString();

                // A choice equal to the initial prompt value only shows a short "please" toast and
                // leaves the button as it was. Any other value enables the itemised button and
                // shows a long toast naming the choice. The button is never disabled here, so if
                // the prompt is reselected later, selectedCategory holds the prompt text while the
                // button stays enabled.
                if(!(selectedCategory.equals(getString(R.string.mycategory_Initial_value)))){
                    itemisedButton.setEnabled(true);
                    itemisedButton.setClickable(true);
                    toast = Toast.makeText(this, getString(R.string.you_selected) + " : "  + selectedCategory, Toast.LENGTH_LONG);
                }else{
                    toast = Toast.makeText(this, getString(R.string.please) + " : "  + selectedCategory, Toast.LENGTH_SHORT);
                }
                toast.show();

            }

            // The payment-mode spinner follows the same rule, compared against mop_initial_value
            // and enabling the by-mode button.
            if (spinner.getId() == R.id.spinnermop) {
                selectedModeOfPayment = parent.getItemAtPosition(position).toString();
                if(!(selectedModeOfPayment.equals(getString(R.string.mop_initial_value)))){
                    modeOfPaymentButton.setEnabled(true);
                    modeOfPaymentButton.setClickable(true);
                    toast = Toast.makeText(this, getString(R.string.you_selected) + " : " + selectedModeOfPayment, Toast.LENGTH_LONG);
                }else{
                    toast = Toast.makeText(this, getString(R.string.please) + " : "  + selectedModeOfPayment, Toast.LENGTH_SHORT);
                }
                toast.show();
            }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {
        // Only the category falls back to "General". The payment mode and all button states are
        // left untouched.
        selectedCategory = "General";
    }
}
