package app.dialog;

import com.github.terrakok.cicerone.Router;

/**
 * Single-method interface, so callers may supply a lambda or method reference.
 */
public interface ComponentProvider {
  Router provideComponent();

  /**
   * The same router, for callers that read it as a property.
   */
  default Router getRouter() {
    return provideComponent();
  }
}
