package app.imaging;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceLocator {
    public static volatile analytics.ServiceLocator analyticsLocator;
    public static final ServiceLocator lock = new ServiceLocator();
    public static PaymentCardUseCase imageLoader;

    /**
     * Lazily creates one shared image loader with a double check under the lock. If the
     * application context implements BankCardRepository, its loader is used. A missing or null
     * loader falls back to the default one.
     */
    public static final PaymentCardUseCase getImageLoader(Context context) {
        PaymentCardUseCase imageLoader2 = imageLoader;
        if (imageLoader2 == null) {
            synchronized (lock) {
                imageLoader2 = imageLoader;
                if (imageLoader2 == null) {
                    BankCardRepository bankCardRepository = null;
                    // The application context is used so the shared loader does not keep a
                    // particular Activity or view context.
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext instanceof BankCardRepository) {
                        bankCardRepository = (BankCardRepository) applicationContext;
                    }
                    if (bankCardRepository != null) {
                        imageLoader2 = bankCardRepository.newImageLoader();
                    } else {
                        imageLoader2 = null;
                    }
                    if (imageLoader2 == null) {
                        imageLoader2 = PaymentCardUseCase.Companion.INSTANCE.create(context);
                    }
                    ServiceLocator.imageLoader = imageLoader2;
                }
            }
        }
        return imageLoader2;
    }

    /**
     * Throws if analyticsLocator was never assigned, so it must be set before the first call.
     */
    public static final analytics.ServiceLocator getAnalyticsLocator() {
        analytics.ServiceLocator serviceLocator = analyticsLocator;
        if (serviceLocator != null) {
            return serviceLocator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("wbAnalytics2Locator");
        throw null;
    }
}
