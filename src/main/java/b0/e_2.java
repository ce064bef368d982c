package b0;

/** R8-outlined helper: concatenates three strings. */
public final class e_2 {
    private e_2() {
    }

    public static String b(String a, String b, String c) {
        return a + b + c;
    }
}
