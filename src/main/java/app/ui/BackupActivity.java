/*
 * Screen that sums the expense column of MYEXPENSES twice: once over all rows, and once over rows
 * whose category matches the income string resource. It draws the two figures as a red and blue
 * pie. The income label is written into MainActivity's static incomeCategory first, so the
 * category query and any other screen reading that field use the same text. The repository is
 * opened in onCreate and its database is closed in onDestroy, and the export button hands off to
 * BackupClickListener.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import chartdata.SliceData;
import chartdata.SliceDataSet;
import chartdata.SliceEntry;

import com.github.mikephil.charting.charts.PieChart;
import com.zalsanex.DailyExpensesBook.R;
import com.zalsanex.KanakkuBook.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class BackupActivity extends AppCompatActivity {

    /**
     * Opened in onCreate; onDestroy closes its database, so it must not be used after that.
     */
    public ExpenseRepository repository;
    public int totalAmount;
    public int categoryTotal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_up);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Button btnExport = findViewById(R.id.btnExport);
        PieChart pieChart = findViewById(R.id.pie_chart);
        // Must run before the category query below, which binds this value as its only argument.
        MainActivity.incomeCategory = getString(R.string.income);
        repository = new ExpenseRepository(this);
        repository.open();
        // SUM over zero rows still yields one row holding NULL, which the checks below turn into
        // 0.
        Cursor c = repository.database.query("MYEXPENSES", new String[]{"SUM(expense) as total"}, null, null, null, null, "_id DESC");
        if (c != null) {
            c.moveToFirst();
        }
        Cursor c1 = repository.database.query("MYEXPENSES", new String[]{"SUM(expense) as total"}, "category=?", new String[]{String.valueOf(MainActivity.incomeCategory)}, null, null, "_id DESC");
        if (c1 != null) {
            c1.moveToFirst();
        }
        // An empty sum counts as 0.
        if (c1.getString(0) != null && !c1.getString(0).isEmpty()) {
            categoryTotal = Integer.parseInt(c1.getString(0));
        } else {
            categoryTotal = 0;
        }
        // parseInt needs a whole-number string here. An empty overall sum also counts as 0.
        if (c.getString(0) != null && !c.getString(0).isEmpty()) {
            totalAmount = Integer.parseInt(c.getString(0));
        } else {
            totalAmount = 0;
        }
        c.close();
        c1.close();
        // The first slice is the overall sum minus the income sum. For example, 500 and 200 give
        // slices of 300 and 200, and an empty table gives 0 and 0.
        float[] yData = {totalAmount - categoryTotal, categoryTotal};
        String[] xData = {"Expenses", "Income"};
        Integer[] colors = {Color.RED, Color.BLUE};

        ArrayList<SliceEntry> yEntries = new ArrayList<>();
        ArrayList<Integer> pieColors = new ArrayList<>();
        for (int i = 0; i < yData.length; i++) {
            yEntries.add(new SliceEntry(yData[i], xData[i]));
            pieColors.add(colors[i]);
        }

        SliceDataSet dataSet = new SliceDataSet(yEntries);
        dataSet.colors = pieColors;
        SliceData data = new SliceData(dataSet);
        // The set is removed and re-added so data holds exactly this one set before the change is
        // announced.
        data.dataSets.clear();
        data.dataSets.add(dataSet);
        data.notifyDataChanged();
        pieChart.getDescription().enabled = false;
        // After setData the totals are recomputed, and invalidate schedules a redraw with the new
        // slices.
        pieChart.setData(data);
        data.recalculate();
        data.refresh();
        pieChart.invalidate();
        btnExport.setOnClickListener(new BackupClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // super closes this screen; MainActivity is then started explicitly.
        super.onBackPressed();
        Intent intent = new Intent(BackupActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        repository.database.close();
        super.onDestroy();
    }
}
