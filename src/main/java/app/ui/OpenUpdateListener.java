/*
 * Click handler that opens the link held in the update_url string resource with ACTION_VIEW. The
 * system picks the app that handles that link, since none is named explicitly.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalsanex.DailyExpensesBook.R;
import com.zalsanex.KanakkuBook.SelectonActivity;

public final class OpenUpdateListener implements View.OnClickListener {

    public final SelectonActivity activity;

    public OpenUpdateListener(SelectonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.update_url))));
    }
}
