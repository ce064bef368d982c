package app.util;

/** R8-outlined toString step: appends the last value and the closing char, then builds the string. */
public final class ToStringBuilders {
    private ToStringBuilders() {
    }

    public static String appendAndBuild(StringBuilder sb, String value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String finishToString(StringBuilder sb, String value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String appendSuffix(StringBuilder sb, String value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }
}
