/*
 * Bitmap helpers for memory accounting and config handling: allocation size with a computed
 * fallback, bytes per pixel for each config, and mapping null or hardware configs to ARGB_8888.
 */
package app.image;

import android.graphics.Bitmap;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapUtilsKt {
    public static final int getAllocationSize(Bitmap bitmap) {
        int allocationByteCount;
        // A recycled bitmap is rejected with an IllegalStateException whose message includes the
        // bitmap, its size and its config.
        if (!bitmap.isRecycled()) {
            try {
                allocationByteCount = bitmap.getAllocationByteCount();
            } catch (Exception unused) {
                // If the platform call throws, the size is estimated as width times height times
                // bytes per pixel, so a 100 by 50 RGB_565 bitmap gives 10000 bytes.
                allocationByteCount = (bitmap.getWidth() * bitmap.getHeight()) * bytesPerPixel(bitmap.getConfig());
            }
            return allocationByteCount;
        }
        StringBuilder message = new StringBuilder("Cannot obtain size for recycled bitmap: ");
        message.append(bitmap);
        message.append(" [");
        message.append(bitmap.getWidth());
        message.append(" x ");
        message.append(bitmap.getHeight());
        message.append("] + ");
        message.append(bitmap.getConfig());
        throw new IllegalStateException(message.toString().toString());
    }

    public static final int bytesPerPixel(Bitmap.Config config) {
        // ALPHA_8 counts as 1 byte and RGB_565 or ARGB_4444 as 2. RGBA_F16 counts as 8 on API 26
        // and later, and every other config, including null, counts as 4.
        return config == Bitmap.Config.ALPHA_8 ? 1 : (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) ? 2 : (Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.RGBA_F16) ? 4 : 8;
    }

    public static final Bitmap.Config getConfigOrDefault(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Bitmap.Config config = bitmap.getConfig();
        return config == null ? Bitmap.Config.ARGB_8888 : config;
    }

    public static final boolean isHardwareConfig(Bitmap.Config config) {
        Intrinsics.checkNotNullParameter(config, "<this>");
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }

    public static final Bitmap.Config toSoftwareConfig(Bitmap.Config config) {
        // Null and HARDWARE both become ARGB_8888; any other config is kept.
        return (config == null || isHardwareConfig(config)) ? Bitmap.Config.ARGB_8888 : config;
    }
}
