package di;

/**
 * A dependency component that a {@link app.di2.DependencyHolder} wraps.
 */
public interface Component {
}
