/*
 * Click handler that records the advanced UI choice in the private app file advUser and then
 * starts MainActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalsanex.KanakkuBook.MainActivity;
import com.zalsanex.KanakkuBook.SelectonActivity;

import java.io.FileOutputStream;

public final class SetAdvancedUiListener implements View.OnClickListener {

    public final SelectonActivity activity;

    public SetAdvancedUiListener(SelectonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The marker file selects the advanced UI on later launches
            FileOutputStream output = activity.openFileOutput("advUser", Context.MODE_PRIVATE);
            byte[] buffer = "advancedUser".getBytes();
            output.write(buffer);
            output.close();
            Toast toast = Toast.makeText(activity, "Set Advanced UI as your Default", Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            // A write failure is only printed: no toast appears, but MainActivity below still
            // starts.
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
