// Stand-in for an ad-SDK internal utility: starts an activity intent.
package i3;

import android.content.Context;
import android.content.Intent;

public final class p1_2 {
    public static void h(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
