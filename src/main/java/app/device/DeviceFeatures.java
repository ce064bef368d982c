/*
 * Answers device-type questions from PackageManager system features and caches each answer in a
 * static Boolean, so each feature is looked up at most once per process. isRestrictedDevice builds
 * on isWatch and only then looks up the second feature.
 */
package app.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.common.util.PlatformVersion;

public final class DeviceFeatures {
    public static Boolean watchCache;
    public static Boolean cachedFeatureC;
    public static Boolean cachedFeatureD;
    public static Boolean googleCnCache;

    @TargetApi(20)
    public static boolean isWatch(final Context context) {
        PackageManager packageManager = context.getPackageManager();
        Boolean bool = watchCache;
        // The assignment inside the expression stores the lookup and returns it in one step. Later
        // calls return the cached value even when they pass a different Context.
        return bool != null ? bool : (watchCache = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch")));
    }

    // A watch below API 24, or a "cn.google" watch that fails the newer platform check.
    @TargetApi(26)
    public static boolean isRestrictedDevice(final Context context) {
        if (isWatch(context)) {
            if (Build.VERSION.SDK_INT < 24) {
                return true;
            }
            // This is reached only for watches on API 24 or newer, because older watches have
            // already returned true.
            if (googleCnCache == null) {
                googleCnCache = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
            }
            if (googleCnCache.booleanValue() && !PlatformVersion.isAtLeastO()) {
                return true;
            }
        }
        return false;
    }
}
