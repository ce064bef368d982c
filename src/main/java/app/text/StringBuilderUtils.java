package app.text;

/** R8-outlined toString step: appends the last value and the closing char, then builds the string. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendSuffix(StringBuilder sb, int value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }
}
