/*
 * Click handler that starts ViewActivity from the stored SelectonActivity through an explicit
 * intent without extras; OpenViewShortcutListener behaves identically.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zalsanex.KanakkuBook.SelectonActivity;
import com.zalsanex.KanakkuBook.ViewActivity;

public final class OpenViewListener implements View.OnClickListener {

    public final SelectonActivity activity;

    public OpenViewListener(SelectonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ViewActivity.class);
        activity.startActivity(intent);
    }
}
