package app.tasks;

public final class TaskDefaults {
  /**
   * One shared instance; every reference to this field sees the same object.
   */
  public static final x2.a_2 MAIN_THREAD_EXECUTOR = new x2.a_2();
}
