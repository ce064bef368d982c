package androidx.recyclerview.widget;

/** R8-outlined helper: appends the last value and the closing char, then builds the string. */
public final class r_2 {
    private r_2() {
    }

    public static String a(StringBuilder sb, boolean value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }
}
