// Stand-in for the Play Core task's completion listener.
package tasks;

public interface CompletionListener {
    void onComplete(PendingTask task);
}
