package androidx.activity;

/** R8-outlined helper: starts a toString builder with its first text. */
public final class c_2 {
    private c_2() {
    }

    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
