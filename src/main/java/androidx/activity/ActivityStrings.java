package androidx.activity;

/** R8-outlined helper: starts a toString builder with its first text. */
public final class ActivityStrings {
    private ActivityStrings() {
    }

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder(s);
    }
}
