/*
 * Keeps two process-wide singletons in static volatile fields. One is an image loader that
 * getImageLoader creates on first request. The other is an analytics locator that other code must
 * assign before getAnalyticsLocator is called.
 */
package app.imaging;

import android.content.Context;

import coil.ImageLoader;
import coil.ImageLoaderFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceLocator {
    /**
     * Assigned from outside this class; while it is null, getAnalyticsLocator throws
     * UninitializedPropertyAccessException naming wbAnalytics2Locator.
     */
    public static volatile app.analytics2.ServiceLocator analyticsLocator;
    /**
     * Instance used only as the monitor for the synchronized block in getImageLoader.
     */
    public static final ServiceLocator lock = new ServiceLocator();
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully published loader.
     */
    public static volatile ImageLoader imageLoader;

    /**
     * Lazily creates one shared image loader with a double check under the lock. If the
     * application context implements ImageLoaderFactory, its loader is used. A missing or null
     * loader falls back to the default one.
     */
    public static final ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader2 = imageLoader;
        if (imageLoader2 == null) {
            synchronized (lock) {
                // Re-read under the lock, because another thread may have created the loader
                // between the first check and taking the lock; this keeps the loader from being
                // built twice.
                imageLoader2 = imageLoader;
                if (imageLoader2 == null) {
                    ImageLoaderFactory bankCardRepository = null;
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext instanceof ImageLoaderFactory) {
                        bankCardRepository = (ImageLoaderFactory) applicationContext;
                    }
                    if (bankCardRepository != null) {
                        imageLoader2 = bankCardRepository.newImageLoader();
                    } else {
                        imageLoader2 = null;
                    }
                    if (imageLoader2 == null) {
                        imageLoader2 = ImageLoader.create(context);
                    }
                    ServiceLocator.imageLoader = imageLoader2;
                }
            }
        }
        return imageLoader2;
    }

    public static final app.analytics2.ServiceLocator getAnalyticsLocator() {
        app.analytics2.ServiceLocator serviceLocator = analyticsLocator;
        if (serviceLocator != null) {
            return serviceLocator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("wbAnalytics2Locator");
        throw null;
    }
}
