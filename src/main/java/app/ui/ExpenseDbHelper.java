/*
 * Creates and versions the single-table database that ExpenseRepository opens. The table keeps
 * each amount as TEXT and the date as three text columns for day, month and year, of which only
 * the year may be null.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ExpenseDbHelper extends SQLiteOpenHelper {

    public ExpenseDbHelper(Context context) {
        // Version 1; raising this number makes onUpgrade run on existing installs.
        super(context, "KANAKKUBBOK.DB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("create table MYEXPENSES("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "subject TEXT NOT NULL, " + "expense TEXT NOT NULL,"
                + "description TEXT NOT NULL, " + "mop TEXT NOT NULL, "
                + "category TEXT NOT NULL, " + "divasam TEXT NOT NULL, "
                + "masam TEXT NOT NULL, " + "kollam TEXT);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops the table first, so every stored row is lost before the empty table is
        // recreated.
        db.execSQL("DROP TABLE IF EXISTS " + "MYEXPENSES");
        db.execSQL("create table MYEXPENSES("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "subject TEXT NOT NULL, " + "expense TEXT NOT NULL,"
                + "description TEXT NOT NULL, " + "mop TEXT NOT NULL, "
                + "category TEXT NOT NULL, " + "divasam TEXT NOT NULL, "
                + "masam TEXT NOT NULL, " + "kollam TEXT);");
    }
}
