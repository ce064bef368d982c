package app.storage;

import android.content.Context;

import json.JsonEngine;

import runtime.Checks;

/**
 * Holds the context and JSON engine for storage. Both are checked non-null at construction.
 */
public final class StorageConfig {
    public final Context context;
    public final JsonEngine moshi;

    public StorageConfig(Context context, JsonEngine moshi) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(moshi, "moshi");
        this.context = context;
        this.moshi = moshi;
    }
}
