/*
 * Click handler that starts MainActivity from the SelectonActivity it was built with, through an
 * explicit intent with no extras or flags.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zalsanex.KanakkuBook.MainActivity;
import com.zalsanex.KanakkuBook.SelectonActivity;

public final class OpenMainListener implements View.OnClickListener {

    public final SelectonActivity activity;

    public OpenMainListener(SelectonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
