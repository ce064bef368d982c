package app.di2;

/**
 * Dependencies handed from one part of the app to another.
 */
public final class Dependencies {
    private Dependencies() {
    }

    /**
     * Something that holds the dependencies of a part of the app.
     */
    public interface Holder {
    }
}
