package app.util2;

/**
 * Three image sizes, each carrying a fixed string token that getValue returns.
 */
public enum ImageSize {
    SMALL("c246x328"),
    BIG("big"),
    LARGE("c516x688");

    private final String value;

    public final String getValue() {
        return this.value;
    }

    ImageSize(String value) {
        this.value = value;
    }
}
