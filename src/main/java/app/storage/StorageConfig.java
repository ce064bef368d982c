/*
 * Groups a Context and a Moshi instance; both are rejected at construction when null.
 */
package app.storage;

import android.content.Context;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

public final class StorageConfig {
    public final Context context;
    public final Moshi moshi;

    public StorageConfig(Context context, Moshi moshi) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.context = context;
        this.moshi = moshi;
    }
}
