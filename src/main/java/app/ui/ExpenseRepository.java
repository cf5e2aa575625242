/*
 * Wraps the writable database from ExpenseDbHelper. createEntry stores a row with the date split
 * into text columns, and the query methods select rows, or a single SUM of expense, by those
 * columns. Because dates are stored through String.valueOf, lookups must pass the same unpadded
 * numbers: month 3 matches "3" but not "03". Every total comes back as a cursor already moved to
 * its one row, which the caller reads and closes.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalsanex.KanakkuBook.ViewActivity;

/**
 * Inserts and queries on MYEXPENSES. open must run first, because database stays null until then.
 */
public final class ExpenseRepository {
    public final Context context;
    /**
     * Public so screens such as BackupActivity can run their own queries on it and close it.
     */
    public SQLiteDatabase database;

    public ExpenseRepository(Context context) {
        this.context = context;
    }

    public void open() {
        ExpenseDbHelper dbHelper = new ExpenseDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Stores one record. month is 1-12, as the date pickers give it.
     */
    public long createEntry(String subject, String expense, String description, String mop, String category, int day, int month, int year) {
        ContentValues values = new ContentValues();
        values.put("subject", subject);
        values.put("expense", expense);
        values.put("description", description);
        values.put("mop", mop);
        values.put("category", category);
        values.put("divasam", String.valueOf(day));
        values.put("masam", String.valueOf(month));
        values.put("kollam", String.valueOf(year));
        // Returns the new row id, or -1 when the insert fails, as SQLiteDatabase.insert does.
        return database.insert("MYEXPENSES", null, values);
    }

    /**
     * The rows of one day, for the list.
     */
    public Cursor queryData(int year, int month, int day) {
        // category is not among the returned columns, so callers cannot tell income rows apart
        // from this cursor.
        return database.query("MYEXPENSES", new String[]{"_id", "subject", "expense", "description", "mop", "divasam", "masam", "kollam"}, "kollam=? AND masam=? AND divasam=?", new String[]{String.valueOf(year), String.valueOf(month), String.valueOf(day)}, null, null, null);
    }

    /**
     * Sums expense over one day's rows, income rows included.
     */
    public Cursor queryDayTotal(int year, int month, int day) {
        return sum("kollam=? AND masam=? AND divasam=?", new String[]{String.valueOf(year), String.valueOf(month), String.valueOf(day)});
    }

    /**
     * Sums expense over one day's rows of the category incomeLabel.
     */
    public Cursor queryIncomeTotal(int year, int month, int day, String incomeLabel) {
        return sum("kollam=? AND masam=? AND divasam=? AND category=?", new String[]{String.valueOf(year), String.valueOf(month), String.valueOf(day), String.valueOf(incomeLabel)});
    }

    /**
     * Sums expense over every row.
     */
    public Cursor queryOverallTotal() {
        return sum(null, null);
    }

    public Cursor sum(String selection, String[] selectionArgs) {
        // SQLite converts the TEXT amounts to numbers to sum them; with no matching rows, the
        // single row holds NULL rather than 0.
        Cursor c = database.query("MYEXPENSES", new String[]{"SUM(expense) as total"}, selection, selectionArgs, null, null, "_id DESC");
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    public Cursor queryMonthTotal() {
        // Month and year come from ViewActivity's static fields, so those must be set before this
        // runs.
        Cursor c = database.query("MYEXPENSES", new String[]{"SUM(expense) as total"}, "masam=? AND kollam=?", new String[]{String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedYear)}, null, null, "_id DESC");
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    public Cursor queryMonthIncomeTotal() {
        // Uses the same month and year filter as queryMonthTotal, narrowed to the category held in
        // ViewActivity.incomeLabel.
        Cursor c = database.query("MYEXPENSES", new String[]{"SUM(expense) as total"}, "kollam=? AND masam=? AND category=?", new String[]{String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.incomeLabel)}, null, null, "_id DESC");
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }
}
