/*
 * Click handler that opens the phone dialer with a fixed number filled in; ACTION_DIAL only fills
 * in the number and leaves placing the call to the user.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalsanex.KanakkuBook.SelectonActivity;

public final class DialClickListener implements View.OnClickListener {

    public final SelectonActivity activity;

    public DialClickListener(SelectonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+15555550100")));
    }
}
