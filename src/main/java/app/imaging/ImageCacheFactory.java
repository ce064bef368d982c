/*
 * Builds an OkHttp client whose HTTP disk cache lives in an image_cache folder under the app cache
 * directory, sized from the total size of the volume holding that folder. Each invoke call creates
 * a new client and a new cache.
 */
package app.imaging;

import android.content.Context;
import android.os.StatFs;

import coil.ImageLoader;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.AppUtilsKt;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ImageCacheFactory extends Lambda implements Function0 {
    public final ImageLoader.Builder context;
    /** The application context; Coil's builder keeps its own private. */
    public final Context appContext;

    public ImageCacheFactory(ImageLoader.Builder builder, Context appContext) {
        super(0);
        this.context = builder;
        this.appContext = appContext;
    }

    @Override
    public final Object invoke() {
        OkHttpClient.Builder cR = new OkHttpClient.Builder();
        Context ce = appContext;
        Intrinsics.checkNotNullParameter(ce, "context");

        File var3 = new File(ce.getCacheDir(), "image_cache");
        // The result of mkdirs is not checked; if the folder cannot be made, StatFs below may
        // throw and the fallback size applies.
        var3.mkdirs();

        // 10 MB fallback, kept when StatFs throws. For example, a 4 GiB volume gives 4294967296 ×
        // 0.02 ≈ 85899345 bytes, which falls inside the bounds.
        long var6 = 10485760L;
        try {
            StatFs var5 = new StatFs(var3.getAbsolutePath());
            // 2% of the volume, kept between 10 MB and 250 MB
            var6 = AppUtilsKt.coerceInLong
                    ((long) (var5.getBlockCountLong() * 0.02D * var5.getBlockSizeLong()), 10485760L, 262144000L);
        } catch (Exception var4) {
        }

        cR.cache(new Cache(var3, var6));
        return cR.build();
    }
}
