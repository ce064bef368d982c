package common;

import java.util.List;

/** R8-outlined toString step: appends the last value and the closing char, then builds the string. */
public final class ListToStringHelper {
    private ListToStringHelper() {
    }

    public static String finishToString(StringBuilder sb, List<?> value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }
}
