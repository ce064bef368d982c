/*
 * Supplies the app-private "LocalStorage" directory from the held Context. MODE_PRIVATE keeps the
 * directory private to this application.
 */
package app.storage;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class AppStorageDirProvider implements StorageDirProvider {
    public final Context context;

    /**
     * A null context is rejected here rather than on the first provide call.
     */
    public AppStorageDirProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final File provide() {
        Context storageContext = this.context;
        // getDir creates the directory if it does not exist.
        File file = storageContext.getDir("LocalStorage", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(file, "context.getDir(STORAGE_NAME, Context.MODE_PRIVATE)");
        return file;
    }
}
