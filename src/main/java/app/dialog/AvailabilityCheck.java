package app.dialog;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface AvailabilityCheck {
  boolean onBackPressed();

  /**
   * Lets the screen handle back; true when it did.
   */
  default boolean handleBackPressed() {
    return onBackPressed();
  }
}
