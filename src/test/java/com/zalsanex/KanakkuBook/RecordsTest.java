/*
 * Drives the record screens under Robolectric. The home screen loads category and payment-mode
 * lists from a local test server into static lists. The add screen checks its inputs and writes a
 * row, the overview lists rows with a sum line and pie chart, and the modify screen updates or
 * deletes a row by id. Rows are written either through the add screen or straight through
 * ExpenseRepository, then read back from the MYEXPENSES table. The tests that expect ids 1 to 3
 * count on each test starting with an empty table.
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

import android.content.Intent;
import android.database.Cursor;
import android.icu.util.Calendar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.BackupActivity;
import app.ui.ExpenseRepository;

import com.zalsanex.DailyExpensesBook.R;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * month is 1-based (Calendar.MONTH plus one) because that is how rows store it, so calendar
     * picks pass month - 1.
     */
    int year, month;

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so requests to the category server are
        // stopped before the next test.
        AppTestSupport.cancelRequests();
    }

    @Before
    public void setUp() throws Exception {
        // Every test starts the local category server and reports the network as up, since the
        // home and overview screens fetch their lists when they are created.
        AppTestSupport.startCategoryServer();
        AppTestSupport.setNetwork(true);
        // titleList is static and would otherwise keep a list from an earlier test, so
        // MainActivity would reuse it instead of loading it again.
        MainActivity.titleList = null;
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
    }

    /**
     * Index 0 of modeOfPaymentList is the "Select Mode of Payment" prompt, so a size above 1 means
     * the server's payment modes have arrived; tests that need the lists must go through here
     * before using them.
     */
    SelectonActivity home() throws Exception {
        SelectonActivity home = Robolectric.buildActivity(SelectonActivity.class).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> SelectonActivity.modeOfPaymentList.size() > 1));
        return home;
    }

    /**
     * Each call opens a fresh ExpenseRepository on the test application, so rows written by the
     * screens are visible to it.
     */
    ExpenseRepository repository() {
        ExpenseRepository repository = new ExpenseRepository(RuntimeEnvironment.getApplication());
        repository.open();
        return repository;
    }

    List<String> rows(String column) {
        List<String> values = new ArrayList<>();
        // Ordering by _id returns rows in insertion order, which the update and delete checks rely
        // on to show that only the targeted position changed. Only the cursor is closed by the
        // try-with-resources.
        try (Cursor c = repository().database.query("MYEXPENSES", new String[]{column}, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }

    @Test
    public void categoriesAndPaymentModesComeFromTheServer() throws Exception {
        // The first item of each list is a prompt, followed by the server's values.
        home();
        assertEquals("Select Category", SelectonActivity.categoryList.get(0));
        assertTrue(SelectonActivity.categoryList.contains("Income"));
        assertEquals("Select Mode of Payment", SelectonActivity.modeOfPaymentList.get(0));
        assertTrue(SelectonActivity.modeOfPaymentList.contains("Cash"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity loads its own copies only because setUp cleared titleList; it then must
        // hold lists equal to SelectonActivity's.
        assertTrue(AppTestSupport.idleUntil(() -> MainActivity.descList.size() > 1));
        assertEquals(SelectonActivity.categoryList, MainActivity.titleList);
        assertEquals(SelectonActivity.modeOfPaymentList, MainActivity.descList);
        assertTrue(main.jsonItems.length() > 0);
    }

    @Test
    public void anUnreachableServerLeavesTheListsEmptyAndTheAppGoesOn() throws Exception {
        // Saved so the finally block can restore it for later tests.
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 takes a free port, and closing the socket at once leaves that port with
        // nothing listening, so requests sent through it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            SelectonActivity home = Robolectric.buildActivity(SelectonActivity.class).setup().get();
            int[] ticks = {0};
            // The condition only becomes true after 20 idle rounds, which gives the failing
            // requests time to finish; the return value is ignored on purpose.
            AppTestSupport.idleUntil(() -> ++ticks[0] > 20);
            assertTrue(SelectonActivity.categoryList.isEmpty());
            assertFalse(home.isFinishing());
            // Even with empty lists the income button must still open the add screen.
            home.incomeButton.performClick();
            assertEquals(AddDataActivity.class.getName(), nextStarted(home));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void addingARecordChecksEachInputInOrderThenStoresIt() throws Exception {
        SelectonActivity home = home();
        home.incomeButton.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class, open).setup().get();
        assertEquals(SelectonActivity.categoryList.size(), add.categorySpinner.getCount());
        assertEquals(SelectonActivity.modeOfPaymentList.size(), add.mopSpinner.getCount());
        // The add button stays disabled until a category is picked.
        assertFalse(add.addButton.isEnabled());

        select(add.categorySpinner, SelectonActivity.categoryList.indexOf("Income"));
        assertTrue(add.addButton.isEnabled());
        assertEquals("You selected : Income", ShadowToast.getTextOfLatestToast());

        // Each click below fails on the first input still missing, in this order: date, subject,
        // description, amount, payment mode, and category last. The category is reset to its
        // prompt at the end to reach that final message.
        add.addButton.performClick();
        assertEquals("Please select a date", ShadowToast.getTextOfLatestToast());
        add.dateEdit.performClick();
        assertEquals(View.VISIBLE, add.calendarView.getVisibility());
        pickDate(add.calendarView, year, month - 1, 5);
        // Day and month are not zero-padded: day 5 of month 3 shows as "5-3-" followed by the
        // year.
        assertEquals("5-" + month + "-" + year, add.dateEdit.getText().toString());
        assertEquals(View.GONE, add.calendarView.getVisibility());

        add.addButton.performClick();
        assertEquals("Please enter the product or item", ShadowToast.getTextOfLatestToast());
        add.subjectEdit.setText("Salary");
        add.addButton.performClick();
        assertEquals("Please enter a proper description", ShadowToast.getTextOfLatestToast());
        add.descriptionEdit.setText("December");
        add.addButton.performClick();
        assertEquals("Please enter the amount", ShadowToast.getTextOfLatestToast());
        add.expenseEdit.setText("1000");
        add.addButton.performClick();
        assertEquals("Please select the mode of payment", ShadowToast.getTextOfLatestToast());
        select(add.mopSpinner, 1);
        select(add.categorySpinner, 0);
        add.addButton.performClick();
        assertEquals("Please select the category", ShadowToast.getTextOfLatestToast());
        // No failed click may write a row.
        assertTrue(rows("subject").isEmpty());

        select(add.categorySpinner, SelectonActivity.categoryList.indexOf("Income"));
        add.addButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(add));
        // A valid click stores one row and opens the overview. The picked day 5 goes to divasam,
        // the 1-based month to masam and the year to kollam.
        assertEquals(List.of("Salary"), rows("subject"));
        assertEquals(List.of("1000"), rows("expense"));
        assertEquals(List.of("December"), rows("description"));
        assertEquals(List.of("Cash"), rows("mop"));
        assertEquals(List.of("Income"), rows("category"));
        assertEquals(List.of("5"), rows("divasam"));
        assertEquals(List.of(String.valueOf(month)), rows("masam"));
        assertEquals(List.of(String.valueOf(year)), rows("kollam"));
    }

    /**
     * Rows get ids 1, 2 and 3 in this order, on days 1 to 3. The arguments are subject, amount,
     * description, payment mode, category, day, month and year, as the column checks in the modify
     * test confirm.
     */
    void addThreeRows() {
        ExpenseRepository repository = repository();
        repository.createEntry("Salary", "1000", "December", "Cash", "Income", 1, month, year);
        repository.createEntry("Lunch", "200", "Rice", "Cash", "Food", 2, month, year);
        repository.createEntry("Bus", "300", "Ticket", "UPI", "Travel", 3, month, year);
    }

    @Test
    public void theOverviewListsTheNewestRowsWithTheSumLineAndChart() throws Exception {
        addThreeRows();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list_view);
        // The newest row comes first: Bus, id 3.
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Bus", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // Expense is 200 + 300 = 500 from the non-Income rows, income is 1000 and balance is 1000
        // - 500 = 500. The pie chart holds the same three values in that order.
        assertEquals("Expense : 500 /- Income this month : 1000 /- Balance : 500 /- ",
                ((TextView) main.findViewById(R.id.textViewSum)).getText().toString());
        assertEquals(List.of(500f, 1000f, 500f), AppTestSupport.slices(main.findViewById(R.id.pie_chart)));
        assertEquals(View.GONE, main.findViewById(R.id.empty).getVisibility());

        // Clicking position 0 hands that row's id and fields to the editor as string extras.
        list.performItemClick(first, 0, list.getAdapter().getItemId(0));
        Intent modify = shadowOf(main).getNextStartedActivity();
        assertEquals(ModifyDataActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("3", modify.getStringExtra("id"));
        assertEquals("Bus", modify.getStringExtra("title"));
        assertEquals("Ticket", modify.getStringExtra("desc"));
        assertEquals("300", modify.getStringExtra("expense"));
    }

    @Test
    public void anOverviewWithoutIncomeCountsNoIncome() {
        repository().createEntry("Lunch", "200", "Rice", "Cash", "Food", 2, month, year);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no Income row the income is 0, and the balance goes negative: 0 - 200 = -200.
        assertEquals("Expense : 200 /- Income this month : 0 /- Balance : -200 /- ",
                ((TextView) main.findViewById(R.id.textViewSum)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void anEmptyOverviewShowsOnlyTheEmptyView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty).getVisibility());
        // With no rows, the chart, sum line, title and list are all hidden, not just left empty.
        for (int id : new int[]{R.id.pie_chart, R.id.textViewSum, R.id.txtTitle, R.id.list_view}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void theOverviewMenuAndBackOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] items = {R.id.add_record, R.id.daily_expenses, R.id.monthly_expenses, R.id.view_expenses, R.id.old_expenses, R.id.backup};
        // The daily, monthly and view menu items all open the same ViewActivity.
        Class<?>[] screens = {AddDataActivity.class, ViewActivity.class, ViewActivity.class, ViewActivity.class, ViewOldDataActivity.class, BackupActivity.class};
        for (int i = 0; i < items.length; i++) {
            chooseMenuItem(main, items[i]);
            assertEquals(screens[i].getName(), nextStarted(main));
        }
        chooseMenuItem(main, R.id.help);
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(main.getString(R.string.webvideo_url), help.getDataString());
        // Exit only finishes the activity, so back is tested on a second, fresh MainActivity.
        chooseMenuItem(main, R.id.exit);
        assertTrue(main.isFinishing());

        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        other.onBackPressed();
        assertEquals(SelectonActivity.class.getName(), nextStarted(other));
        assertTrue(other.isFinishing());
    }

    /**
     * Builds the same four string extras that a list click in the overview sends.
     */
    ModifyDataActivity modify(String id, String title, String desc, String expense) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyDataActivity.class)
                .putExtra("id", id).putExtra("title", title).putExtra("desc", desc).putExtra("expense", expense);
        return Robolectric.buildActivity(ModifyDataActivity.class, intent).setup().get();
    }

    @Test
    public void modifyUpdatesAndDeleteRemovesOnlyTheirRow() {
        addThreeRows();
        // Id "3" is Bus, the third row written by addThreeRows.
        ModifyDataActivity edit = modify("3", "Bus", "Ticket", "300");
        assertEquals("Bus", edit.etSubject.getText().toString());
        assertEquals("Ticket", edit.etDesc.getText().toString());
        assertEquals("300", edit.etExpense.getText().toString());
        edit.etSubject.setText("Train");
        edit.etDesc.setText("Return ticket");
        edit.etExpense.setText("350");
        edit.btnUpdate.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(edit));
        assertTrue(edit.isFinishing());
        // Only row 3 changed; rows 1 and 2 keep their values and positions.
        assertEquals(List.of("Salary", "Lunch", "Train"), rows("subject"));
        assertEquals(List.of("December", "Rice", "Return ticket"), rows("description"));
        assertEquals(List.of("1000", "200", "350"), rows("expense"));

        ModifyDataActivity delete = modify("2", "Lunch", "Rice", "200");
        delete.btnDelete.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(delete));
        // Deleting id 2 removes Lunch and leaves the other rows.
        assertEquals(List.of("Salary", "Train"), rows("subject"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After both edits, the remaining expense is Train at 350, so the balance is 1000 - 350 =
        // 650.
        assertEquals("Expense : 350 /- Income this month : 1000 /- Balance : 650 /- ",
                ((TextView) main.findViewById(R.id.textViewSum)).getText().toString());
    }
}
