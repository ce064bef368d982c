/*
 * Result of an authentication attempt: Error carries a message string, and Success carries the
 * ValidationResult session, so callers tell them apart with instanceof.
 */
package app.entercode;

import app.util2.ValidationResult;

public abstract class AuthResult {

  public static final class Error extends AuthResult {
    public final String message;

    public Error(String message) {
      this.message = message;
    }
  }

  public static final class Success extends AuthResult {
    public final ValidationResult session;

    public Success(ValidationResult session) {
      this.session = session;
    }
  }
}
