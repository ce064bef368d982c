package b1;

/** R8-outlined helper: appends the last value and the closing char, then builds the string. */
public final class f_2 {
    private f_2() {
    }

    public static String a(StringBuilder sb, Object value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }
}
