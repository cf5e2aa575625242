/*
 * Click handler that starts AddDataActivity from the stored SelectonActivity, using an explicit
 * intent that carries no extras; AddDataShortcutListener does the same.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zalsanex.KanakkuBook.AddDataActivity;
import com.zalsanex.KanakkuBook.SelectonActivity;

public final class OpenAddDataListener implements View.OnClickListener {

    public final SelectonActivity activity;

    public OpenAddDataListener(SelectonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddDataActivity.class);
        activity.startActivity(intent);
    }
}
