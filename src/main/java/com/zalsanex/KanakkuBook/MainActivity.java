/*
 * Builds the home screen, all inside onCreate. It loads the 25 newest MYEXPENSES rows into a list,
 * sums all rows, the income rows and the current month's rows, and draws a three-slice pie chart
 * of expenses, income and balance. One ExpenseRepository serves every query and is closed in
 * onDestroy. A Volley string request is queued at the start and answers later through its
 * listeners. Menu choices store the chosen item's id and title in fields before navigating.
 * ItemisedExpenseActivity subclasses it, so this whole onCreate also runs before that screen's own
 * setup.
 */
package com.zalsanex.KanakkuBook;

import adapters.ExpenseCursorAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import chartdata.SliceData;
import chartdata.SliceDataSet;
import chartdata.SliceEntry;

import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.PieChart;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalsanex.DailyExpensesBook.R;

import app.ui.BackupActivity;
import app.ui.ExpenseRepository;
import app.ui.ExpenseResponseListener;
import app.ui.NoOpDialogCallback;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import network.RequestManager;

import org.json.JSONArray;

public class MainActivity extends AppCompatActivity {

  public ExpenseCursorAdapter adapter;
  /**
   * Paired index by index with listViewIds for ExpenseCursorAdapter. The query's local columns
   * array in onCreate lists the same eight names in a different order.
   */
  public final String[] listColumns = {
          "_id",
          "subject",
          "description",
          "expense",
          "mop",
          "divasam",
          "masam",
          "kollam"
  };
  public final int[] listViewIds = new int[]{
            R.id.id,
            R.id.title,
            R.id.desc,
            R.id.amount,
            R.id.txtmop,
            R.id.txtThiyathi,
            R.id.txtMasam,
            R.id.txtKollam
    };
  public JSONArray jsonItems;
  public ListView listView;
  public ExpenseRepository dbHelper;
  /**
   * Assigned only in onOptionsItemSelected. onCreate logs both to analytics before any menu item
   * can have been chosen in the same instance.
   */
  public String menuItemTitle;
  public int menuItemId;
  /**
   * Whole-number values parsed from SUM results in onCreate. Each one is 0 when its sum comes back
   * null or empty.
   */
  public int totalIncome, totalExpenses, monthIncome, monthExpenses, netTotal, monthBalance, absBalance;
  /**
   * Static, so the latest onCreate of this class or of a subclass sets them for every reader.
   * currentMonth runs from 1 to 12.
   */
  public static int currentMonth, currentYear;
  /**
   * Text of R.string.income for the current configuration. A row counts as income only when its
   * category equals this text exactly.
   */
  public static String incomeCategory;

  /**
   * Every onCreate points these static fields at new empty lists, and that includes a subclass's
   * call through super.
   */
  public static ArrayList<String> titleList;
  public static ArrayList<String> descList;



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_list);

    titleList = new ArrayList<String>();
    descList = new ArrayList<String>();

    // The request runs asynchronously. The result arrives later through ExpenseResponseListener or
    // NoOpDialogCallback.
    String url = "http://www.expense-service.example/accounts/"+getString(R.string.app_name).toLowerCase()+"cat.php";

    // NoOpDialogCallback fills the error-listener slot of StringRequest(url, listener,
    // errorListener).
    StringRequest stringRequest = new StringRequest(url,
            new ExpenseResponseListener(this), new NoOpDialogCallback());

    RequestManager.getInstance(this).add(stringRequest);

    TextView sumTextView = findViewById(R.id.textViewSum);
    TextView emptyView = findViewById(R.id.empty);
    TextView textViewTitle = (TextView) findViewById(R.id.txtTitle);
    incomeCategory = getString(R.string.income);
    PieChart pieChart = findViewById(R.id.pie_chart);

    Calendar calendar = Calendar.getInstance();
    // Calendar.MONTH counts from 0, so March yields 2 and becomes 3. This is the form passed as
    // masam below.
    currentMonth = calendar.get(Calendar.MONTH) + 1;
    currentYear = calendar.get(Calendar.YEAR);

    dbHelper = new ExpenseRepository(this);
    dbHelper.open();

    String[] columns = {
            "_id",
            "subject",
            "expense",
            "description",
            "mop",
            "divasam",
            "masam",
            "kollam"
    };

    // Returns the newest 25 rows by _id, with "25" as the limit argument. The cursor stays open
    // for the adapter.
    Cursor cursor = dbHelper.database.query("MYEXPENSES", columns, null, null, null, null, "_id DESC", "25");
    if (cursor != null) {
      cursor.moveToFirst();
    }

    String[] sumColumns = {"SUM(expense) as total"};
    // No selection is given, so this sums every row, income rows included.
    Cursor totalCursor = dbHelper.database.query("MYEXPENSES", sumColumns, null, null, null, null, "_id DESC");
    if (totalCursor != null) {
      totalCursor.moveToFirst();
    }
    Cursor totalIncomeCursor = dbHelper.database.query("MYEXPENSES", sumColumns, "category=?",
            new String[]{String.valueOf(incomeCategory)}, null, null, "_id DESC");
    if (totalIncomeCursor != null) {
      totalIncomeCursor.moveToFirst();
    }
    Cursor monthlyIncomeCursor = dbHelper.database.query("MYEXPENSES", sumColumns, "kollam=? AND masam=? AND category=?",
            new String[]{String.valueOf(currentYear), String.valueOf(currentMonth), String.valueOf(incomeCategory)}, null, null, "_id DESC");
    if (monthlyIncomeCursor  != null) {
      monthlyIncomeCursor.moveToFirst();
    }
    // Filters only by month and year, so monthExpenses includes the current month's income rows.
    // The arguments follow the placeholder order: masam, then kollam.
    Cursor monthlyCursor = dbHelper.database.query("MYEXPENSES", sumColumns, "masam=? AND kollam=?",
            new String[]{String.valueOf(currentMonth), String.valueOf(currentYear)}, null, null, "_id DESC");
    if (monthlyCursor != null) {
      monthlyCursor.moveToFirst();
    }

    String income = totalIncomeCursor.getString(0);
    if (income == null || income.isEmpty()) {
      // An empty sum counts as 0. Integer.parseInt in the other branch accepts only whole-number
      // strings.
      totalIncome = 0;
    } else {
      totalIncome = Integer.parseInt(totalIncomeCursor.getString(0));
    }
    String expense = totalCursor.getString(0);
    if (expense == null || expense.isEmpty()) {
      totalExpenses = 0;
    } else {
      totalExpenses = Integer.parseInt(totalCursor.getString(0));
    }

    String mIncome = monthlyIncomeCursor.getString(0);
    if (mIncome == null || mIncome.isEmpty()) {
      monthIncome = 0;
    } else {
      monthIncome = Integer.parseInt(monthlyIncomeCursor.getString(0));
    }

    String monthSum = monthlyCursor.getString(0);
    if (monthSum == null || monthSum.isEmpty()) {
      monthExpenses = 0;
    } else {
      monthExpenses = Integer.parseInt(monthlyCursor.getString(0));
    }
    // The four aggregate cursors are closed once their values are parsed. Only the list cursor
    // stays open.
    totalCursor.close();
    totalIncomeCursor.close();
    monthlyIncomeCursor.close();
    monthlyCursor.close();

    // totalExpenses sums every row, so subtracting the income sum leaves the other categories. For
    // example, 500 income plus 200 other gives 700 - 500 = 200.
    netTotal = totalExpenses - totalIncome;
    // monthExpenses also holds this month's income. With 300 income and 200 other: 300 - (500 -
    // 300) = 100. With 100 income and 400 other: 100 - (500 - 100) = -300.
    monthBalance = monthIncome - (monthExpenses - monthIncome);
    // The chart gets the magnitude, so -300 draws as a 300 slice while the text shows -300.
    absBalance = Math.abs(monthBalance);
    sumTextView.setText(getString(R.string.total_Expense_of_last_25) + netTotal + " /- " +
            getString(R.string.total_Income_of_last_25) + monthIncome + " /- " +
            getString(R.string.total_balance_of_last_25) + monthBalance + " /- "
    );

    listView = findViewById(R.id.list_view);
    listView.setEmptyView(findViewById(R.id.empty));

    adapter = new ExpenseCursorAdapter(this, cursor, listColumns, listViewIds);
    adapter.notifyDataSetChanged();

    listView.setAdapter(adapter);

    // With no rows at all, every total is 0. The chart, sum, title and list are then hidden,
    // leaving only the empty view.
    if (netTotal > 0 || totalIncome > 0) {
      emptyView.setVisibility(View.GONE);
    } else {
      pieChart.setVisibility(View.GONE);
      sumTextView.setVisibility(View.GONE);
      textViewTitle.setVisibility(View.GONE);
      listView.setVisibility(View.GONE);
    }
    // The three arrays are index-aligned: slice i takes int_data[i], title_data[i] and
    // color_data[i]. The loop runs to int_data.length, so the others must be at least as long.
    float[] int_data = {netTotal, monthIncome, absBalance};
    String[] title_data = {"Expenses", "Income", "Balance"};
    Integer[] color_data = {Color.RED, Color.BLUE, Color.MAGENTA};
    List<SliceEntry> pieEntries = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();

    for (int i = 0; i < int_data.length; i++) {
      SliceEntry pieEntry = new SliceEntry(int_data[i], title_data[i]);
      pieEntries.add(pieEntry);
      colors.add(color_data[i]);
    }

    SliceDataSet pieDataSet = new SliceDataSet(pieEntries);
    pieDataSet.colors = colors;
    SliceData pieData = new SliceData(pieDataSet);

    // Clearing and then re-adding leaves the data set list holding pieDataSet exactly once.
    pieData.dataSets.clear();
    pieData.dataSets.add(pieDataSet);
    pieData.notifyDataChanged();

    pieChart.getDescription().enabled = false;
    pieChart.setData(pieData);
    pieChart.invalidate();

    pieData.recalculate();
    pieData.refresh();

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> listView, View view,
                              int position, long rowId) {
        // Values are read from the row's text views, not the cursor. R.id.id is the view paired
        // with "_id" in listColumns.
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

        Intent modify_intent = new Intent(getApplicationContext(), ModifyDataActivity.class);
        modify_intent.putExtra("title", title);
        modify_intent.putExtra("desc", desc);
        modify_intent.putExtra("id", id);
        modify_intent.putExtra("expense", amount);

        startActivity(modify_intent);

      }
    });

    // Only onOptionsItemSelected assigns menuItemId and menuItemTitle, so in a fresh instance they
    // are still 0 and null here.
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(menuItemId));
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, menuItemTitle);
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Each handled branch stores the item's id and title before acting. ItemisedExpenseActivity
    // forwards its items here through super, so its taps reach these branches too.
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.add_record) {

      menuItemId = item.getItemId();
      menuItemTitle = (String) item.getTitle();
      Intent i = new Intent(this, AddDataActivity.class);
      startActivity(i);
    } else if (id == R.id.daily_expenses) {

      menuItemId = item.getItemId();
      menuItemTitle = (String) item.getTitle();
      Intent i = new Intent(this, ViewActivity.class);
      startActivity(i);
    } else if (id == R.id.monthly_expenses) {

      menuItemId = item.getItemId();
      menuItemTitle = (String) item.getTitle();
      Intent i = new Intent(this, ViewActivity.class);
      startActivity(i);
    } else if (id == R.id.view_expenses) {

      menuItemId = item.getItemId();
      menuItemTitle = (String) item.getTitle();
      Intent i = new Intent(this, ViewActivity.class);
      startActivity(i);
    } else if (id == R.id.exit) {

      menuItemId = item.getItemId();
      menuItemTitle = (String) item.getTitle();
      finish();
    } else if (id == R.id.old_expenses) {

      menuItemId = item.getItemId();
      menuItemTitle = (String) item.getTitle();
      Intent i = new Intent(this, ViewOldDataActivity.class);
      startActivity(i);
    } else if (id == R.id.backup) {

      menuItemId = item.getItemId();
      menuItemTitle = (String) item.getTitle();
      Intent i = new Intent(this, BackupActivity.class);
      startActivity(i);
    } else if (id == R.id.help){

      menuItemId = item.getItemId();
      menuItemTitle = (String) item.getTitle();
      String appUrl = getString(R.string.appvideo_url);
      String webUrl = getString(R.string.webvideo_url);
      Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
      Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));

      // Open the web video link; fall back to the app video link if no activity handles it.
      try {
        startActivity(webIntent);
      } catch (ActivityNotFoundException ex) {
        startActivity(appIntent);
      }
    }
    // Returns the framework's result even when a branch above has already acted.
    return super.onOptionsItemSelected(item);
  }
  @Override
  public void onBackPressed() {
    // The default back handling runs first. Then SelectonActivity is opened and this activity is
    // finished.
    super.onBackPressed();
    Intent i = new Intent(this, SelectonActivity.class);
    startActivity(i);
    finish();
  }

  @Override
  public void onDestroy() {
    // Closes the database opened in onCreate. ItemisedExpenseActivity reaches this through
    // super.onDestroy after closing its own handle.
    dbHelper.database.close();
    super.onDestroy();
  }
}
