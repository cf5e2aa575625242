/*
 * Opens the expense database for reading and keeps it together with the target folder, so
 * ExportTask can query it table by table and write each result into that folder.
 */
package exporter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.ui.ExpenseDbHelper;

/**
 * The app's database and the folder its tables are exported to.
 */
public final class DatabaseExporter {
    public final SQLiteDatabase database;
    public final String folder;

    public DatabaseExporter(Context context, String folder) {
        this.database = new ExpenseDbHelper(context).getReadableDatabase();
        this.folder = folder;
    }

    /**
     * Told of an export's progress.
     */
    public interface ExportListener {
    }
}
