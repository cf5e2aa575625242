/*
 * Completion listener for an in-app review request. When the request succeeds, it turns the
 * returned ReviewInfo into a review flow task and attaches ReviewCompletedListener to that task; a
 * failed request is ignored. The flow either completes at once or launches
 * PlayCoreDialogWrapperActivity. That activity's answer reaches the ResultReceiver running on
 * reviewManager's handler, which completes the TaskSource's task.
 */
package app.ui;

import android.content.Intent;

import callbacks.ReviewCompletedListener;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.zalsanex.KanakkuBook.ViewActivity;

import review.ReviewClient;
import review.ReviewResultReceiver;
import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskSource;

public final class ReviewFlowListener implements CompletionListener {

    public final ViewActivity activity;

    public final ReviewClient reviewManager;

    public ReviewFlowListener(ViewActivity activity, ReviewClient reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(PendingTask request) {
        if (request.isSuccessful()) {
            ReviewInfo info = (ReviewInfo) request.getResult();
            PendingTask flowTask;
            // When b() returns true no dialog is shown; a task completed with a null result stands
            // in for the flow, so the same listener still runs.
            if (info.b()) {
                flowTask = new PendingTask<>();
                flowTask.setResult(null);
            } else {
                // Show the review dialog and complete the task when it reports back
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskSource source = new TaskSource();
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, source));
                activity.startActivity(intent);
                flowTask = source.task;
            }
            flowTask.addCompletionListener(ReviewCompletedListener.INSTANCE);
        }
    }
}
