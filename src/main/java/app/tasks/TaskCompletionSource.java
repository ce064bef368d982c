package app.tasks;

/**
 * A helper class that allows for the easy creation of a {@link Task}.
 */
public final class TaskCompletionSource<TResult> {
  public final Task<TResult> impl = new Task<>();

  public final void setException(Exception exn) {
    impl.setException(exn);
  }

  public final void setResult(TResult r) {
    impl.setResult(r);
  }

  /**
   * Sets the given exception for the task and returns a boolean indicating whether that succeeded.
   */
  public final boolean trySetException(Exception exn) {
    Task<TResult> task = this.impl;
    com.google.android.gms.common.internal.Preconditions.checkNotNull(exn, "Exception must not be null");
    // Only the first completion wins; a later call keeps the stored exception and returns false.
    synchronized (task.lock) {
      if (task.complete) {
        return false;
      }
      task.complete = true;
      task.exception = exn;
    }
    // Listeners are run after the task lock is released.
    task.listenerQueue.dispatch(task);
    return true;
  }
}
