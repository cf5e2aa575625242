/*
 * Click handler that starts BackupActivity from the stored SelectonActivity with an explicit
 * intent and no extras, opening the totals chart and export screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zalsanex.KanakkuBook.SelectonActivity;

public final class OpenBackupListener implements View.OnClickListener {

    public final SelectonActivity activity;

    public OpenBackupListener(SelectonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BackupActivity.class);
        activity.startActivity(intent);
    }
}
