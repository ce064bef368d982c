/*
 * Task listener that keeps an executor, a Play services Continuation and the next task; on
 * completion it posts a runnable, built from this listener and the finished task, to that
 * executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

import r2.h1_2;

import com.google.android.gms.tasks.Continuation;

/**
 * Hands each completed task to its executor.
 */
public final class ExecutorContinuation<TResult, TContinuationResult> implements TaskListener<TResult> {
   public final Executor executor;

   public final Continuation continuation;

   public final Task<TContinuationResult> nextTask;

  public ExecutorContinuation(Executor executor, Continuation continuation,
       Task<TContinuationResult> nextTask) {
    this.executor = executor;
    this.continuation = continuation;
    this.nextTask = nextTask;
  }

  @Override
  public final void onComplete(Task task) {
    // The executor decides when and on which thread the posted work runs.
    executor.execute(new h1_2(this, task));
  }
}
