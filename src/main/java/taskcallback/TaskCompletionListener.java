/*
 * Resumes a Kotlin continuation when a Play services Task finishes, turning cancellation, failure
 * and success into the matching resume.
 */
package taskcallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CancellationException;

public final class TaskCompletionListener<TResult> implements OnCompleteListener<TResult> {
    public final Continuation<? super TResult> completer;
    public final Task task;

    public TaskCompletionListener(Task task, Continuation<? super TResult> continuation) {
        this.task = task;
        this.completer = continuation;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        Intrinsics.checkNotNullParameter(task, "it");
        // Reads the task given to the constructor, not the argument. Cancellation is checked first
        // and becomes a CancellationException; otherwise the task's own exception, if any, is the
        // failure.
        Exception exception = this.task.isCanceled()
                ? new CancellationException("Task was cancelled")
                : this.task.getException();
        if (exception == null) {
            // A success value is passed to resumeWith as is, and a failure is wrapped by
            // createFailure. A continuation may be resumed only once, so each listener belongs on
            // one task.
            this.completer.resumeWith(this.task.getResult());
        } else {
            this.completer.resumeWith(ResultKt.createFailure(exception));
        }
    }
}
