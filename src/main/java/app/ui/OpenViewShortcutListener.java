/*
 * Click handler that starts ViewActivity from the stored SelectonActivity with an explicit intent
 * and no extras, the same action OpenViewListener performs.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zalsanex.KanakkuBook.SelectonActivity;
import com.zalsanex.KanakkuBook.ViewActivity;

public final class OpenViewShortcutListener implements View.OnClickListener {

    public final SelectonActivity activity;

    public OpenViewShortcutListener(SelectonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ViewActivity.class);
        activity.startActivity(intent);
    }
}
