package app.tasks;

/**
 * Notified when a task completes.
 */
public interface TaskListener<TResult> {
  /**
   * Called on whichever thread dispatches the queue, with no task lock held.
   */
  void onComplete(Task task);
}
