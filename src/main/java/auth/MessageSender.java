/*
 * Writes the int value through the Moshi adapter first, then the property name, to one JsonWriter.
 */
package auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

public final class MessageSender {
    public static void writeValueAndName(int value, JsonAdapter adapter, JsonWriter writer, String name) throws java.io.IOException {
        adapter.toJson(writer, value);
        writer.name(name);
    }
}
