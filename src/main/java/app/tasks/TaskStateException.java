/*
 * IllegalStateException for task state errors, with one message-only constructor that rejects a
 * null message and one that also keeps a cause.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class TaskStateException extends IllegalStateException {
  public static final int DEFAULT_CODE = 0;

  public TaskStateException(String message) {
    super(message);
    Intrinsics.checkNotNullParameter(message, "message");
  }

  public TaskStateException(String message, Throwable cause) {
    super(message, cause);
  }
}
