/*
 * Events for the main screen. Empty, Retry and Dismiss are stateless singletons compared by
 * identity, while a new Visibility is created for each event and carries a flag.
 */
package app.main2;

public interface MainEvent {

    final class Empty implements MainEvent {
        public static final Empty INSTANCE = new Empty();
    }

    final class Visibility implements MainEvent {

        public final boolean visible;

        public Visibility(boolean visible) {
            this.visible = visible;
        }
    }

    final class Retry implements MainEvent {
        public static final Retry INSTANCE = new Retry();
    }

    final class Dismiss implements MainEvent {
        public static final Dismiss INSTANCE = new Dismiss();
    }
}
