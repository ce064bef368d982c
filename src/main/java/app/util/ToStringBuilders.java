package app.util;

/** The end of a value class's toString: appends the last value and the closing char, then builds the string. */
public final class ToStringBuilders {
    private ToStringBuilders() {
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }
}
