/*
 * Queue of task listeners guarded by lock: enqueue appends a listener, and dispatch drains the
 * queue, calling each listener with the completed task outside the lock.
 */
package app.tasks;

import java.util.ArrayDeque;

import javax.annotation.concurrent.GuardedBy;

public final class ListenerQueue<TResult> {
  public final Object lock = new Object();
  @GuardedBy("mLock")
   public boolean isDispatching;

  @GuardedBy("mLock")
   public ArrayDeque pending;

  public final void enqueue(TaskListener<TResult> taskListener) {
    synchronized (lock) {
      if (pending == null) {
        pending = new ArrayDeque<>();
      }
      pending.add(taskListener);
    }
  }

  public final void dispatch(Task task) {
    synchronized (lock) {
      if (pending == null) {
        return;
      }
      // While a drain is already running, that drain also picks up listeners added in the
      // meantime, so a second caller returns at once rather than delivering a listener twice.
      if (isDispatching) {
        return;
      }
      isDispatching = true;
    }

    while (true) {
      TaskListener listener;
      synchronized (lock) {
        listener = (TaskListener) pending.poll();
        if (listener == null) {
          // The flag is cleared in the same locked step that finds the queue empty; a listener
          // enqueued after that waits for the next dispatch call.
          isDispatching = false;
          return;
        }
      }
      listener.onComplete(task);
    }
  }
}
