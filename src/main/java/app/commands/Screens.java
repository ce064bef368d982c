package app.commands;

/**
 * Holder of the screen creators of app.screens; INIT is read to load the class before one is
 * built.
 */
public final class Screens {
    public static final int INIT = 0;

    private Screens() {
    }
}
