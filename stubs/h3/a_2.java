// Stand-in for an ad-SDK internal launcher: with no ad SDK on this host it launches nothing.
package h3;

import android.content.Context;

public final class a_2 {
    public static boolean b(Context context, f_2 launchInfo, Object listener, String packageName) {
        return false;
    }
}
