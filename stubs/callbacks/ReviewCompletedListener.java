// Stand-in for Play Core's listener on a finished review flow: the flow's outcome needs no action.
package callbacks;

import tasks.CompletionListener;
import tasks.PendingTask;

public final class ReviewCompletedListener implements CompletionListener {
    public static final ReviewCompletedListener INSTANCE = new ReviewCompletedListener();

    @Override
    public void onComplete(PendingTask task) {
    }
}
