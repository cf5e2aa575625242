// Stand-in for the Play in-app review client: this host has no Play Store, so every review request fails.
package review;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import tasks.PendingTask;

public class ReviewClient {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewClient(Context context) {
        this.context = context;
    }

    public PendingTask requestReviewFlow() {
        Log.i("ReviewClient", "requestInAppReview (" + context.getPackageName() + ")");
        PendingTask request = new PendingTask();
        // The task is already failed when it is returned, unlike Play Core, which completes it
        // later.
        request.setException(new IllegalStateException("Play Store app is either not installed or not the official version"));
        return request;
    }
}
