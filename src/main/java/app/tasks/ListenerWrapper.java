/*
 * Task listener that passes a completion to its OnCompleteListener by posting a runnable, built
 * from this wrapper and the task, to the given executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import r2.k1_2;

public final class ListenerWrapper<NextResult> implements TaskListener<NextResult> {
  public final Object lock = new Object();
   public final Executor executor;

   @Nullable
   @GuardedBy("mLock")
   public OnCompleteListener<NextResult> listener;

   public ListenerWrapper(Executor executor, OnCompleteListener<NextResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task task) {
    synchronized (lock) {
      // Once the listener field is null, completions are dropped and nothing is posted.
      if (listener == null) {
        return;
      }
    }
    // The executor decides when and on which thread the listener work runs.
    executor.execute(new k1_2(this, task));
  }
}
