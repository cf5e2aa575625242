// Stand-in for the Play Core task source: owns the task that another party completes.
package tasks;

public class TaskSource {
    public final PendingTask task = new PendingTask();
}
