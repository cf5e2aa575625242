/*
 * Exports the named tables one after another from the exporter's database. run reads each table
 * through a cursor and turns every row into text with csvLine; a failure on one table is logged
 * and the loop moves on to the next.
 */
package exporter;

import android.database.Cursor;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * Writes each table to folder/table.csv: a header line of column names, then one line a row.
 */
public final class ExportTask implements Runnable {
    public final DatabaseExporter exporter;
    public final List<String> tables;
    public final DatabaseExporter.ExportListener listener;

    public ExportTask(DatabaseExporter exporter, List<String> tables, DatabaseExporter.ExportListener listener) {
        this.exporter = exporter;
        this.tables = tables;
        this.listener = listener;
    }

    @Override
    public void run() {
        for (String table : tables) {
            File file = new File(exporter.folder, table + ".csv");
            // Try-with-resources closes both the writer and the cursor even on failure; FileWriter
            // without append overwrites an existing file.
            try (Writer out = new FileWriter(file);
                 Cursor c = exporter.database.rawQuery("SELECT * FROM " + table, null)) {
                out.write(csvLine(c.getColumnNames()));
                // One array serves every row; csvLine has already copied a row's text into its
                // string before the next row overwrites the array.
                String[] values = new String[c.getColumnCount()];
                while (c.moveToNext()) {
                    for (int i = 0; i < values.length; i++) {
                        // getString gives null for an SQL NULL, which csvLine writes as an empty
                        // field.
                        values[i] = c.getString(i);
                    }
                    out.write(csvLine(values));
                }
            } catch (IOException e) {
                Log.e("ExportTask", "Could not export " + table + " to " + file, e);
            }
        }
    }

    public static String csvLine(String[] values) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                line.append(',');
            }
            String value = values[i] == null ? "" : values[i];
            // A field with a comma, quote or newline is wrapped in quotes and inner quotes are
            // doubled: Rice, curry becomes "Rice, curry" and 5"x becomes "5""x".
            if (value.contains(",") || value.contains("\"") || value.contains("\n")) {
                value = "\"" + value.replace("\"", "\"\"") + "\"";
            }
            line.append(value);
        }
        // Every line, the last included, ends with a newline.
        return line.append('\n').toString();
    }
}
