/*
 * Export listener that keeps the click listener that started the export, so that listener's
 * activity can be reached.
 */
package app.ui;

import exporter.DatabaseExporter;

public final class ExportCallback implements DatabaseExporter.ExportListener {

    public final BackupClickListener clickListener;

    public ExportCallback(BackupClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
