/*
 * Click handler that opens a video link taken from string resources, trying the webvideo_url link
 * first and the appvideo_url link second.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalsanex.DailyExpensesBook.R;
import com.zalsanex.KanakkuBook.SelectonActivity;

public final class OpenVideoListener implements View.OnClickListener {

    public final SelectonActivity activity;

    public OpenVideoListener(SelectonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.appvideo_url)));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.webvideo_url)));
        try {
            activity.startActivity(web);
        } catch (ActivityNotFoundException ex) {
            // Reached only when no app handles the web link; if this link has no handler either,
            // the exception leaves onClick.
            activity.startActivity(app);
        }
    }
}
