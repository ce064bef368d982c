package payment;

/**
 * The end of a value class's toString: the last field's value and the closing character,
 * e.g. "Failed(failReason=" + "x" + ')' gives "Failed(failReason=x)".
 */
public final class TextSuffix {

    private TextSuffix() {
    }

    public static String appendSuffix(StringBuilder sb, String value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }
}
