package app.util2;

import z8.j_2;

/**
 * Default builder for loadImageWithDefaults; leaves the request builder untouched.
 */
public final class EmptyImageRequestBuilder extends z8.l_2 implements y8.l_2 {
    public static final EmptyImageRequestBuilder INSTANCE;


    @Override
    public final Object J(Object request) {
        j_2.d((x1.i_2.a_2) request, "$this$null");
        return n8.u_2.a;
    }

    static {
        EmptyImageRequestBuilder instance = new EmptyImageRequestBuilder();
        INSTANCE = instance;
    }

    public EmptyImageRequestBuilder() {
        super(1);
    }
}
