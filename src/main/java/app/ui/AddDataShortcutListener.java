/*
 * Click handler that opens AddDataActivity from the stored SelectonActivity with an explicit
 * intent and no extras; OpenAddDataListener does exactly the same.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zalsanex.KanakkuBook.AddDataActivity;
import com.zalsanex.KanakkuBook.SelectonActivity;

public final class AddDataShortcutListener implements View.OnClickListener {

    public final SelectonActivity activity;

    public AddDataShortcutListener(SelectonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddDataActivity.class);
        activity.startActivity(intent);
    }
}
