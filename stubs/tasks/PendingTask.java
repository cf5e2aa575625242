// Stand-in for the Play Core task: a result or a failure that completion listeners are told of once it is set.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class PendingTask<T> {
    public boolean complete;
    public T result;
    public Exception exception;
    public final List<CompletionListener> listeners = new ArrayList<>();

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public T getResult() {
        // Gives null for a failed or unfinished task, unlike Play Core's getResult, which throws.
        return result;
    }

    public void setResult(T result) {
        this.result = result;
        finish();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    public PendingTask<T> addCompletionListener(CompletionListener listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    private void finish() {
        complete = true;
        for (CompletionListener listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }
}
