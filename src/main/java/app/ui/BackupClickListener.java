/*
 * Click handler for the export button. It makes sure a Backup folder exists at the external
 * storage root, lists every table in the exporter's database, and runs ExportTask on a new thread
 * with those names and an ExportCallback. The listing and both toasts happen on the calling thread
 * before the worker starts.
 */
package app.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import exporter.DatabaseExporter;
import exporter.ExportTask;

import java.io.File;
import java.util.ArrayList;

public final class BackupClickListener implements View.OnClickListener {

    public final BackupActivity activity;

    public BackupClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String file = Environment.getExternalStorageDirectory() + File.separator + "Backup";
        File backupFileLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Backup");
        // mkdirs also creates missing parent folders; an existing folder only triggers a notice,
        // and the export still goes ahead.
        if (!backupFileLocation.exists()) {
            backupFileLocation.mkdirs();
        } else {
            Toast toast = Toast.makeText(activity, "Directory exists", Toast.LENGTH_LONG);
            toast.show();
        }
        DatabaseExporter exportData = new DatabaseExporter(activity, file);
        final ExportCallback callback = new ExportCallback(this);
        ArrayList<String> tablesList = new ArrayList<String>();
        SQLiteDatabase db = exportData.database;
        // Collect every table name so all of them get exported
        Cursor c = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
        while (c.moveToNext()) {
            tablesList.add(c.getString(0));
        }
        c.close();
        Toast toast1 = Toast.makeText(callback.clickListener.activity, "Started Exporting Data", Toast.LENGTH_LONG);
        toast1.show();
        // A fresh thread is started on each click, so the export work does not run on the UI
        // thread.
        new Thread(new ExportTask(exportData, tablesList, callback)).start();
    }
}
