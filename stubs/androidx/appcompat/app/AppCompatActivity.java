// Stand-in for AndroidX AppCompat's AppCompatActivity: a framework Activity whose support action bar is the framework one.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    /**
     * Gives the framework action bar, unlike AndroidX, which returns its own ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
