package b5;

/** R8-outlined helper: appends the last value and the closing char, then builds the string. */
public final class g_2 {
    private g_2() {
    }

    public static String a(StringBuilder sb, String value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }
}
