package app.decoration;

/**
 * Whoever a CompositeAdapter reports to (its public listener field); the rows' own callbacks carry
 * the events, so the adapter itself calls nothing on it.
 */
public interface AdapterListener {
}
