package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalsanex.KanakkuBook.ViewActivity;

/**
 * Sum queries on MYEXPENSES. open must run first, because database stays null until then.
 */
public final class ExpenseRepository {
    public final Context context;
    public SQLiteDatabase database;

    public ExpenseRepository(Context context) {
        this.context = context;
    }

    public void open() {
        ExpenseDbHelper dbHelper = new ExpenseDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Sums expense for ViewActivity's selected month and year. The cursor comes back already on
     * its first row, and the caller closes it.
     */
    public Cursor queryMonthTotal() {
        Cursor c = database.query("MYEXPENSES", new String[]{"SUM(expense) as total"}, "masam=? AND kollam=?", new String[]{String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedYear)}, null, null, "_id DESC");
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    /**
     * This is the same sum, further limited to the category ViewActivity.incomeLabel.
     */
    public Cursor queryFilteredTotal() {
        Cursor c = database.query("MYEXPENSES", new String[]{"SUM(expense) as total"}, "kollam=? AND masam=? AND category=?", new String[]{String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.incomeLabel)}, null, null, "_id DESC");
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }
}
