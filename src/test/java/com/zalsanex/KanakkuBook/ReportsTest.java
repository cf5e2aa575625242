/*
 * Checks the report screens. ViewActivity is a chooser where a date, a category and a payment mode
 * are picked, each of which enables some of its report buttons. The reports are then built without
 * an Intent, so they read the choices the chooser left in shared state. setUp writes four rows,
 * three in the current month and one in the next, and fills the static category and payment lists
 * directly instead of waiting for the server. Each report then shows its rows with a sum line and
 * sends row clicks to the editor, menu picks to other screens and back to the chooser.
 */
package com.zalsanex.KanakkuBook;

import static com.zalsanex.KanakkuBook.AppTestSupport.chooseMenuItem;
import static com.zalsanex.KanakkuBook.AppTestSupport.nextStarted;
import static com.zalsanex.KanakkuBook.AppTestSupport.pickDate;
import static com.zalsanex.KanakkuBook.AppTestSupport.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.icu.util.Calendar;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.ExpenseRepository;

import com.zalsanex.DailyExpensesBook.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    int year, month;
    ViewActivity chooser;
    CalendarView calendar;

    @After
    public void tearDown() {
        AppTestSupport.cancelRequests();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startCategoryServer();
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        ExpenseRepository repository = new ExpenseRepository(RuntimeEnvironment.getApplication());
        repository.open();
        // Ids 1 to 3 are Salary, Lunch and Bus; Bus is id 3, and the editor test depends on that.
        repository.createEntry("Salary", "1000", "December", "Cash", "Income", 5, month, year);
        repository.createEntry("Lunch", "200", "Rice", "Cash", "Food", 5, month, year);
        repository.createEntry("Bus", "300", "Ticket", "Card", "Travel", 6, month, year);
        // month % 12 + 1 is the next month, wrapping 12 to 1 but keeping the same year.
        repository.createEntry("Snack", "50", "Tea", "Cash", "Food", 5, month % 12 + 1, year);
        MainActivity.titleList = null;
        // The list positions used below come from these lists: category 2 is Food and 3 is Travel,
        // payment mode 1 is Cash and 2 is Card.
        SelectonActivity.categoryList = new ArrayList<>(List.of("Select Category", "Income", "Food", "Travel"));
        SelectonActivity.modeOfPaymentList = new ArrayList<>(List.of("Select Mode of Payment", "Cash", "Card"));
        chooser = Robolectric.buildActivity(ViewActivity.class).setup().get();
        calendar = chooser.findViewById(R.id.calendarViewForViews);
    }

    @Test
    public void theChooserEnablesEachReportOnceItsChoiceIsMade() throws Exception {
        Button[] buttons = {chooser.dailyButton, chooser.monthlyButton, chooser.itemisedButton, chooser.modeOfPaymentButton};
        for (Button button : buttons) {
            assertFalse(button.isEnabled());
        }
        // The calendar is hidden first so the test can see that clicking the date text shows it.
        calendar.setVisibility(View.GONE);
        chooser.dateText.performClick();
        assertEquals(View.VISIBLE, calendar.getVisibility());
        pickDate(calendar, year, month - 1, 5);
        assertEquals("Selected date : 5-" + month + "-" + year, chooser.dateText.getText().toString());
        assertEquals(View.GONE, calendar.getVisibility());
        assertTrue(chooser.dailyButton.isEnabled() && chooser.monthlyButton.isEnabled());
        // The itemised and payment-mode buttons also need a category or a payment mode, not just a
        // date.
        assertFalse(chooser.itemisedButton.isEnabled() || chooser.modeOfPaymentButton.isEnabled());
        select(chooser.categorySpinner, 2);
        assertTrue(chooser.itemisedButton.isEnabled());
        select(chooser.modeOfPaymentSpinner, 1);
        assertTrue(chooser.modeOfPaymentButton.isEnabled());

        Class<?>[] reports = {DailyExpensesActivity.class, MonthlyExpensesActivity.class, ItemisedExpenseActivity.class, ModeWiseExpenseActivity.class};
        // All four buttons are clicked on one chooser, and each started Intent carries the 1-based
        // month as "masam".
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent report = shadowOf(chooser).getNextStartedActivity();
            assertEquals(reports[i].getName(), report.getComponent().getClassName());
            assertEquals(month, report.getIntExtra("masam", 0));
        }
        assertTrue(chooser.isFinishing());
        // The chosen category and payment mode are kept in static fields that the reports read
        // later.
        assertEquals("Food", ViewActivity.selectedCategory);
        assertEquals("Cash", ViewActivity.selectedModeOfPayment);
    }

    Activity report(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    List<String> titles(Activity report) {
        ListView list = report.findViewById(R.id.list_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    String sum(Activity report) {
        return ((TextView) report.findViewById(R.id.textViewSum)).getText().toString();
    }

    @Test
    public void eachReportListsItsRowsAndSumLine() throws Exception {
        pickDate(calendar, year, month - 1, 5);
        select(chooser.categorySpinner, 2);
        select(chooser.modeOfPaymentSpinner, 1);

        Activity daily = report(DailyExpensesActivity.class);
        // Day 5 has Salary and Lunch. Snack is also on day 5 but in the next month, so it is left
        // out.
        assertEquals(List.of("Salary", "Lunch"), titles(daily));
        // The balance is not taken from the day alone: 1000 income less all 550 of expense in the
        // table (200 + 300 + 50) gives 450.
        assertEquals("Expense : 200 /- Income : 1000 /- Balance : 450 /-", sum(daily));

        Activity monthly = report(MonthlyExpensesActivity.class);
        assertEquals(List.of("Salary", "Lunch", "Bus"), titles(monthly));
        // Monthly covers only this month's rows: 1000 - (200 + 300) = 500.
        assertEquals("Expense : 500 /- Income : 1000 /- Balance : 500 /-", sum(monthly));

        Activity itemised = report(ItemisedExpenseActivity.class);
        assertEquals(List.of("Lunch"), titles(itemised));
        // Food in this month is only Lunch, because Snack falls in the next month.
        assertEquals("Expense : 200", sum(itemised));

        Activity modeWise = report(ModeWiseExpenseActivity.class);
        assertEquals(List.of("Salary", "Lunch"), titles(modeWise));
        // The Cash total counts the income row too: 1000 + 200 = 1200.
        assertEquals("Total : 1200", sum(modeWise));
    }

    @Test
    public void aDayOrMonthWithoutIncomeCountsNoIncome() throws Exception {
        pickDate(calendar, year, month - 1, 6);
        // Day 6 holds only Bus. Its income is 0, but the balance is the same 450 as on day 5,
        // since it covers all rows.
        assertEquals("Expense : 300 /- Income : 0 /- Balance : 450 /-", sum(report(DailyExpensesActivity.class)));
        // month % 12 is the 0-based index of the next month, so this picks the Snack row's month:
        // 0 income and 50 expense give -50.
        pickDate(calendar, year, month % 12, 5);
        assertEquals("Expense : 50 /- Income : 0 /- Balance : -50 /-", sum(report(MonthlyExpensesActivity.class)));
    }

    @Test
    public void aDayWithNoRowsShowsTheEmptyView() throws Exception {
        // No row was written on day 9.
        pickDate(calendar, year, month - 1, 9);
        Activity daily = report(DailyExpensesActivity.class);
        assertEquals(View.VISIBLE, daily.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, daily.findViewById(R.id.list_view).getVisibility());
    }

    @Test
    public void inEveryReportARowOpensTheEditorAndMenuAndBackGoWhereTheCodeSays() throws Exception {
        pickDate(calendar, year, month - 1, 6);
        select(chooser.categorySpinner, 3);
        select(chooser.modeOfPaymentSpinner, 2);
        List<Class<? extends Activity>> reports = List.of(DailyExpensesActivity.class, MonthlyExpensesActivity.class,
                ItemisedExpenseActivity.class, ModeWiseExpenseActivity.class);
        for (Class<? extends Activity> type : reports) {
            Activity report = report(type);
            ListView list = report.findViewById(R.id.list_view);
            View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
            // Position 0 is passed with id 3. Monthly has Salary at position 0, yet the editor
            // must receive Bus, so the extras come from the row or the id and not from the
            // position.
            list.performItemClick(row, 0, 3);
            Intent modify = shadowOf(report).getNextStartedActivity();
            assertEquals(type.getSimpleName(), ModifyDataActivity.class.getName(), modify.getComponent().getClassName());
            assertEquals("3", modify.getStringExtra("id"));
            assertEquals("Bus", modify.getStringExtra("title"));
            assertEquals("300", modify.getStringExtra("expense"));

            chooseMenuItem(report, R.id.add_record);
            assertEquals(AddDataActivity.class.getName(), nextStarted(report));
            chooseMenuItem(report, R.id.monthly_expenses);
            assertEquals(ViewActivity.class.getName(), nextStarted(report));
            // Back from any report reopens the chooser and finishes the report.
            report.onBackPressed();
            assertEquals(ViewActivity.class.getName(), nextStarted(report));
            assertTrue(report.isFinishing());
        }
    }

    @Test
    public void backFromTheChooserAsksForAReviewAndOpensTheOverview() {
        chooser.onBackPressed();
        // The first log entry under the "ReviewClient" tag must be the review request, made before
        // the overview opens.
        assertTrue(ShadowLog.getLogsForTag("ReviewClient").get(0).msg.startsWith("requestInAppReview"));
        assertEquals(MainActivity.class.getName(), nextStarted(chooser));
        assertTrue(chooser.isFinishing());
    }
}
