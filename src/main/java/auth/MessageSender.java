package auth;

import y4.k_2;
import y4.t_2;

public final class MessageSender {
    /**
     * Writes the value first and then the name; keep this order.
     */
    public static void writeValueAndName(int value, k_2 adapter, t_2 writer, String name) {
        adapter.f(writer, value);
        writer.m(name);
    }
}
