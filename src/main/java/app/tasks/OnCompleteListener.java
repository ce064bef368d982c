package app.tasks;

/**
 * Listener for receiving a notification when a task has completed.
 */
public interface OnCompleteListener<TResult> {

  /**
   * The method called when complete.
   *
   * @param task The completed task.
   */
  void onComplete(Task task);
}
