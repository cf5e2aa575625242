// Stand-in for an ad-SDK internal platform-version check.
package c4;

import android.os.Build;

public final class h_2 {
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 21;
    }
}
