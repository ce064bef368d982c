/*
 * Exposes the Google Play services main-thread task executor as a shared constant.
 */
package app.tasks;

public final class TaskDefaults {
  public static final java.util.concurrent.Executor MAIN_THREAD_EXECUTOR = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
}
