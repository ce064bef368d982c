package app.json.adapters;

import javax.annotation.Nullable;

import json.JsonAdapter;
import json.JsonReader;
import json.JsonWriter;

/**
 * Wraps another adapter so that a JSON null is read and written here, without the delegate. The
 * delegate never sees null.
 */
public final class NullSafeJsonAdapter<T> extends JsonAdapter<T> {

    public final JsonAdapter<T> delegate;

    public NullSafeJsonAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    @Nullable
    public final T fromJson(JsonReader reader) {
        // 9 is the token of a JSON null: consume it and return null
        if (reader.F() == 9) {
            reader.u();
            return null;
        }

        return this.delegate.fromJson(reader);
    }

    @Override
    public final void toJson(JsonWriter writer, @Nullable T value) {
        // A null value is written as a JSON null, and the delegate is not called.
        if (value == null) {
            writer.n();
        } else {
            this.delegate.toJson(writer, value);
        }
    }

    @Override
    public final String toString() {
        return this.delegate + ".nullSafe()";
    }
}
