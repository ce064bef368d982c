package app.dialog;

import app.holder.l_2;

/**
 * Single-method interface, so callers may supply a lambda or method reference.
 */
public interface ComponentProvider {
  l_2 provideComponent();
}
