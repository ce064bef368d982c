package app.dialog;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface AvailabilityCheck {
  boolean isAvailable();
}
