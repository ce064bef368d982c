/*
 * Builds and holds the app's shared object graph of repositories, use cases and interactors, each
 * wired from an Android Context or from objects supplied by a ContextFreeComponents. The
 * constructor only wraps each object's construction in a Kotlin lazy, so nothing is built until a
 * getter or a public Lazy field is first read. That first read runs the initializer, which reads
 * other lazies through their getters or fields, so building one object builds whatever it reaches
 * and caches each of those lazies too. Later reads anywhere in the graph then get those same
 * instances. Objects such as the Moshi instance, OkHttpClient and DispatcherHolder are not cached
 * here but fetched from contextFree on every call.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import order.interactor.OrderScreenMapper;

import app.delivery.DeliveryEstimator;

import app.cart.MarketingInfoDataSource;
import app.cart.RemoteConfigurationDataSource;

import app.network.NetworkManager;

import app.analytics.EcommerceTracker;
import app.analytics.EcommerceTrackerImpl;
import app.analytics.UserEngagementTracker;

import app.cart.data.CartRepository;
import app.cart.data.PaymentCardRepository;
import app.cart.data.PaymentRepository;
import app.cart.data.PublicKeyRepository;

import app.order.data.OrderRepository;

import app.storage.AppStorageDirProvider;
import app.storage.LocalStorage;
import app.storage.StorageConfig;

import mapper.ProductMapper;
import storage.SignInResult;

import app.cart.domain.BadgeCountProvider;
import app.cart.domain.CartInteractor;
import app.cart.domain.CartUseCase;
import app.cart.domain.PaymentCardUseCase;
import app.cart.domain.PaymentInteractor;
import app.cart.domain.PendingOrderUseCase;
import app.cart.domain.PendingTransactionUseCase;
import app.cart.domain.ProductUseCase;

import order.interactor.OrderInteractor;

import d8.FileStorage;
import app.resources.StringResources;

import auth.AuthRepository;
import auth.AuthUseCase;

import app.cart.domain.CartTransformer;
import payment.transform.PaymentTransformer;

import categories.CategoryRepository;
import fa.SuggestTextFormatter;
import app.recentlyviewed.ProductModelMapper;

import okhttp3.OkHttpClient;

import categories.CategoriesRepository;

import session.SessionStore;

import app.chooseCountry.CountryRepository;

import app.pickuppoint.GeocoderRepository;
import app.pickuppoint.PickUpInteractor;
import app.pickuppoint.PickUpRepository;
import app.pickuppoint.PickUpUseCase;

import ralvefen.PickUpFullTextSearchUseCase;
import ralvefen.RalveFenInteractor;
import ralvefen.PickUpTextProvider;

import app.orderstatus.OrderStatusService;

import app.dialog.ScopeRegistry;

import com.github.terrakok.cicerone.Router;
import app.holder.ValueHolder;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.favorites2.FavoritesInteractor;
import app.favorites2.FavoritesRepository;
import app.favorites2.FilterItemFactory;

import app.product.ProductDataSource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.imaging.ServiceLocator;

import app.feedback.interactor.FeedbackInteractor;
import app.feedback.interactor.FeedbackRepository;

import profile.ProfileInteractor;

import app.qrcode.QRGenerator;

import ru.melrovio.analytics.db.WBAnalytics2Database;

import app.search2.SuggestInteractor;
import app.search2.SuggestMapper;
import app.search2.SuggestRepository;

import app.filters.FilterDataSource;
import app.filters.FilterInteractor;
import app.filters.FilterRepository;
import app.filters.FilterCache;
import mapping.FilterMapper;
import androidx.fragment.app.Converters;

import app.recentlyviewed.RecentlyViewedInteractor;
import app.recentlyviewed.SaveRecentlyViewedUseCase;

import app.activity.result.ActivityResultChannel;

import app.signin.IdentificationParser;
import app.signin.SignInInteractor;
import app.signin.SignInRepository;

import app.prefs.AppPreferences;

import app.main2.TabNavigator;

import app.cart2.CartJsonCodec;
import app.cart2.CartStorageUseCase;
import app.cart2.FavoriteStorageUseCase;
import app.cart2.OrdersStorageUseCase;
import app.cart2.ProfileStorageUseCase;
import app.cart2.UserStorageRepository;

import com.squareup.moshi.Moshi;

import app.util2.ActivityLifecycleTracker;
import app.util2.DateFormatter;
import app.util2.DispatcherHolder;

import app.analytics2.Analytics2Impl;
import app.analytics2.Analytics2Service;

import app.bankcards.BankCardsRepository;
import app.bankcards.BankCardsUseCase;
import app.bankcards.CardListMapper;

import kotlin.jvm.internal.Intrinsics;

import java.time.Clock;

import java.util.logging.Logger;

/**
 * Application-wide dependencies that need a {@link Context}; each one is created lazily on first use.
 */
public final class AppComponent implements ContextFreeComponents {
    /**
     * Supplies the objects that need no Context; every overridden getter forwards to it, so those
     * objects are shared with anything else holding the same ContextFreeComponents.
     */
    public final ContextFreeComponents contextFree;
    /**
     * Each Lazy below is assigned once in the constructor and yields one instance per
     * AppComponent; raw-typed fields are cast by their getters, and public ones may be read
     * directly with getValue, yielding the same instance the getter returns.
     */
    private final Lazy sessionStore;
    private final Lazy phoneNumberUtils;
    private final Lazy preferences;
    private final Lazy settingsCache;
    private final Lazy analyticsStore;
    /**
     * Exposed only as a typed public field; no getter in this class reads it, so outside code
     * calls getValue on it.
     */
    public final Lazy<UserEngagementTracker> eventRouter;
    public final Lazy networkClient;
    private final Lazy cacheManager;
    private final Lazy fileStorage;
    /**
     * Typed so ProductUseCase's initializer and outside code can read the BadgeCountProvider
     * without a cast; there is no getter for it.
     */
    public final Lazy<BadgeCountProvider> dataMapper;
    private final Lazy configStore;
    private final Lazy profileLoader;
    private final Lazy vendorTracker;
    public final Lazy sessionKeyProvider;
    public final Lazy basketRepository;
    public final Lazy orderCache;
    public final Lazy searchIndex;
    private final Lazy productCache;
    public final Lazy catalogClient;
    private final Lazy apiClient;
    public final Lazy favoritesRepo;
    public final Lazy promoStore;
    private final Lazy geoLocator;
    private final Lazy couponManager;
    public final Lazy reviewStore;
    private final Lazy deliveryProcessor;
    private final Lazy checkoutBuilder;
    private final Lazy cartService;
    private final Lazy orderBuilder;
    /**
     * Holds FavoriteStorageUseCase despite its name; no getter in this class unwraps it.
     */
    public final Lazy<FavoriteStorageUseCase> paymentService;
    public final Lazy addressBook;
    public final Lazy deliveryCalculator;
    private final Lazy deliveryZone;
    public final Lazy priceCalculator;
    /**
     * Holds ProfileStorageUseCase; reading it first builds the whole cart use-case chain, because
     * its initializer calls getBasketPresenter.
     */
    public final Lazy<ProfileStorageUseCase> searchSession;
    public final Lazy orderHistory;
    private final Lazy basketService;
    private final Lazy recommendationEngine;
    public final Lazy sessionUpdater;
    public final Lazy loyaltyService;
    public final Lazy notificationPolicy;
    public final Lazy cacheWarmer;
    public final Lazy recentlyViewed;
    public final Lazy appConfigProvider;
    public final Lazy sessionResolver;
    private final Lazy productFeed;
    public final Lazy apiFactory;
    private final Lazy cartRepository;
    public final Lazy tokenProvider;
    private final Lazy basketPresenter;
    public final Lazy priceRepository;
    public final Lazy sourceProviderA;
    public final Lazy sourceProviderB;
    public final Lazy checkoutRepository;
    private final Lazy couponRepository;
    public final Lazy searchRepository;
    /**
     * Holds the PaymentInteractor returned by getPaymentInteractor.
     */
    public final Lazy<PaymentInteractor> catalogRepository;

    /**
     * No initializer runs here, so the order of the assignments below does not matter and an
     * initializer may read a field assigned later; calling a getter inside this constructor before
     * its field is set would dereference a null field and throw NullPointerException.
     */
    public AppComponent(Context context, ContextFreeComponents contextFreeComponents) {
        // Only contextFreeComponents is checked, under the message name contextFreeAppComponents;
        // context is captured unchecked by the initializers, and only phoneNumberUtils tests it.
        Intrinsics.checkNotNullParameter(contextFreeComponents, "contextFreeAppComponents");
        this.contextFree = contextFreeComponents;
        sessionStore = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // The LocalStorage is built over a directory provider for this context plus the
                // shared Moshi instance, and is then handed to most repositories below through
                // getSessionStore.
                return new LocalStorage(new AppStorageDirProvider(context), AppComponent.this.getRequestConfig());
            }
        });
        phoneNumberUtils = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                Context appContext = context;
                // Tested on first access, not at construction; a throwing initializer stores no
                // value, so each later call repeats the check and throws again.
                if (appContext == null) {
                    throw new IllegalArgumentException("context could not be null.");
                }
                // libphonenumber's getInstance returns its process-wide instance, so the lazy only
                // delays the context check, not any allocation of its own.
                return PhoneNumberUtil.getInstance();
            }
        });
        preferences = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Renaming the "preferences" file would open an
                // empty store and leave values saved under the old name unread.
                SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                // Throws NullPointerException with this message if the platform returned null,
                // instead of failing later inside AppPreferences.
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(\"preferences\", Context.MODE_PRIVATE)");
                return new AppPreferences(sharedPreferences);
            }
        });
        settingsCache = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // CountryRepository reads AppPreferences; its getCurrentCountry result is taken
                // once at build time by several initializers below (tracker, card repository,
                // filter factories, recently viewed mapper).
                return new CountryRepository(AppComponent.this.getPreferences());
            }
        });
        analyticsStore = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // The current country is read once, when the tracker is first built;
                // Analytics2Impl's Clock, database and service are looked up by class in the
                // analytics ServiceLocator, and the literal true is passed through unchanged.
                return new EcommerceTrackerImpl(AppComponent.this.getSettingsCache().getCurrentCountry(), new Analytics2Impl(true, ServiceLocator.getAnalyticsLocator().get(Clock.class), ServiceLocator.getAnalyticsLocator().get(WBAnalytics2Database.class), ServiceLocator.getAnalyticsLocator().get(Analytics2Service.class)));
            }
        });
        eventRouter = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Wraps the e-commerce tracker together with the ActivityLifecycleTracker that
                // contextFree returns from getAuthRepository.
                return new UserEngagementTracker(AppComponent.this.getAnalyticsStore(), AppComponent.this.getAuthRepository());
            }
        });
        networkClient = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Holds BankCardsRepository; AuthUseCase and BankCardsUseCase both read it through
                // networkClient.getValue, so they share one instance.
                return new BankCardsRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore());
            }
        });
        cacheManager = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // ProductDataSource needs RemoteConfigurationDataSource, so its first use also
                // builds apiClient together with the StorageConfig and MarketingInfoDataSource
                // that apiClient needs.
                return new ProductDataSource(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getApiClient());
            }
        });
        fileStorage = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // This FileStorage is what getFileStorage returns as StringResources, and many
                // mappers below receive it through that getter.
                return new FileStorage(context);
            }
        });
        dataMapper = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Reads the same AppPreferences instance that every other preferences consumer
                // receives.
                return new BadgeCountProvider(AppComponent.this.getPreferences());
            }
        });
        configStore = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // NetworkManager holds the context directly; the cart, orders, favorites and
                // profile storage use cases share this one instance.
                return new NetworkManager(context);
            }
        });
        profileLoader = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // getLanguage2 is called once, when the DateFormatter is first built, and its
                // result is passed to the formatter.
                return new DateFormatter(AppComponent.this.getPreferences().getLanguage2());
            }
        });
        vendorTracker = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Built from LocalStorage and DispatcherHolder; ProfileInteractor reaches it
                // through getVendorTracker and screens through qrGenerator.
                return new QRGenerator(AppComponent.this.getSessionStore(), AppComponent.this.getSettingsRepository());
            }
        });
        sessionKeyProvider = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Public so apiClient's initializer can read it with getValue; it also captures
                // the raw context.
                return new StorageConfig(context, AppComponent.this.getRequestConfig());
            }
        });
        basketRepository = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // CategoriesRepository takes six dependencies, including
                // RemoteConfigurationDataSource; SuggestInteractor reads it through
                // basketRepository.getValue.
                return new CategoriesRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore(), AppComponent.this.getSettingsCache(), AppComponent.this.getPreferences(), AppComponent.this.getApiClient());
            }
        });
        orderCache = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Holds CartRepository; ProductUseCase and CartUseCase both read it through
                // orderCache.getValue, so they act on one cart repository.
                return new CartRepository(AppComponent.this.getSessionStore(), AppComponent.this.getCacheManager());
            }
        });
        searchIndex = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // SuggestRepository is read only by SuggestInteractor's initializer through
                // searchIndex.getValue.
                return new SuggestRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore(), AppComponent.this.getPreferences(), AppComponent.this.getApiClient(), AppComponent.this.getSettingsCache());
            }
        });
        productCache = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Holds PaymentRepository; the pending transaction, pending order and payment
                // interactor all read it through getProductCache.
                return new PaymentRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore(), AppComponent.this.getSettingsCache());
            }
        });
        catalogClient = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // The same MarketingInfoDataSource instance is passed into
                // RemoteConfigurationDataSource and ProfileInteractor.
                return new MarketingInfoDataSource(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore(), AppComponent.this.getSettingsCache());
            }
        });
        apiClient = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // First access forces StorageConfig and MarketingInfoDataSource; the casts hold
                // only while those two initializers keep returning these types, otherwise this
                // throws ClassCastException.
                return new RemoteConfigurationDataSource(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore(), AppComponent.this.getPreferences(), (StorageConfig) AppComponent.this.sessionKeyProvider.getValue(), AppComponent.this.getSettingsCache(), (MarketingInfoDataSource) AppComponent.this.catalogClient.getValue());
            }
        });
        favoritesRepo = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // The same FavoritesRepository backs FavoriteStorageUseCase and
                // FavoritesInteractor.
                return new FavoritesRepository(AppComponent.this.getSessionStore(), AppComponent.this.getCacheManager());
            }
        });
        promoStore = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // The country is read once at build time, together with LocalStorage and
                // DispatcherHolder.
                return new PaymentCardRepository(AppComponent.this.getSessionStore(), AppComponent.this.getSettingsRepository(), AppComponent.this.getSettingsCache().getCurrentCountry());
            }
        });
        geoLocator = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Holds OrderRepository; getGeoLocator and getUserProfileLoader both return this
                // instance, and OrdersStorageUseCase and OrderInteractor receive it.
                return new OrderRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore());
            }
        });
        couponManager = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // The single PickUpRepository shared by both pick-up interactors, PickUpUseCase,
                // profile storage, ProfileInteractor and the cart use cases.
                return new PickUpRepository(AppComponent.this.getSettingsCache(), AppComponent.this.getSessionStore(), AppComponent.this.getRequestConfig(), AppComponent.this.getHttpClient(), AppComponent.this.getPreferences(), AppComponent.this.getApiClient());
            }
        });
        reviewStore = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Public and read by field in two initializers; GeocoderRepository has no getter
                // here.
                return new GeocoderRepository(AppComponent.this.getRequestConfig(), AppComponent.this.getHttpClient(), AppComponent.this.getPreferences());
            }
        });
        deliveryProcessor = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // The AuthRepository is created inside this initializer and handed only to this
                // AuthUseCase, so nothing else holds it.
                AuthRepository authRepository = new AuthRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig());
                LocalStorage localStorage = AppComponent.this.getSessionStore();
                AppPreferences preferences = AppComponent.this.getPreferences();
                // Forces IdentificationParser, which needs only StringResources, DateFormatter and
                // Moshi, none of which reads AuthUseCase back, so the two initializers do not
                // recurse into each other.
                IdentificationParser value = (IdentificationParser) AppComponent.this.appConfigProvider.getValue();
                Moshi moshi = AppComponent.this.getRequestConfig();
                DispatcherHolder dispatcherHolder = AppComponent.this.getSettingsRepository();
                BankCardsRepository value1 = (BankCardsRepository) AppComponent.this.networkClient.getValue();
                // Arguments go in a different order from the locals: Moshi first, then
                // AuthRepository, LocalStorage, IdentificationParser, AppPreferences,
                // BankCardsRepository and DispatcherHolder last.
                return new AuthUseCase(moshi, authRepository, localStorage, value, preferences, value1, dispatcherHolder);
            }
        });
        checkoutBuilder = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // One UserStorageRepository is shared by the cart, orders, favorites and profile
                // storage use cases.
                return new UserStorageRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore());
            }
        });
        cartService = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Each storage use case gets its own CartJsonCodec built from the same Moshi
                // instance; this one passes 0 and the favorites one passes 1.
                return new CartStorageUseCase(AppComponent.this.getCheckoutBuilder(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getPreferences(), new CartJsonCodec(AppComponent.this.getRequestConfig(), 0), AppComponent.this.getConfigStore(), AppComponent.this.getSettingsRepository());
            }
        });
        orderBuilder = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Built fresh each time this initializer runs and passed only to
                // OrdersStorageUseCase, as its second argument.
                androidx.appcompat.widget.m mapper = new androidx.appcompat.widget.m(AppComponent.this.getRequestConfig(), AppComponent.this.getSettingsCache());
                UserStorageRepository userStorageRepository = AppComponent.this.getCheckoutBuilder();
                AuthUseCase authUseCase = AppComponent.this.getDeliveryProcessor();
                NetworkManager networkManager = AppComponent.this.getConfigStore();
                DispatcherHolder dispatcherHolder = AppComponent.this.getSettingsRepository();
                AppPreferences preferences = AppComponent.this.getPreferences();
                OrderRepository orderRepository = AppComponent.this.getGeoLocator();
                // OrderRepository is the fifth argument and AppPreferences the sixth, not their
                // order as locals above.
                return new OrdersStorageUseCase(userStorageRepository, mapper, authUseCase, networkManager, orderRepository, preferences, dispatcherHolder);
            }
        });
        paymentService = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Nine arguments; the codec here is built with 1, and FavoritesRepository is read
                // by field so it is the instance FavoritesInteractor also receives.
                return new FavoriteStorageUseCase(AppComponent.this.getCheckoutBuilder(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getPreferences(), new CartJsonCodec(AppComponent.this.getRequestConfig(), 1), (FavoritesRepository) AppComponent.this.favoritesRepo.getValue(), AppComponent.this.getCacheManager(), AppComponent.this.getApiClient(), AppComponent.this.getConfigStore(), AppComponent.this.getSettingsRepository());
            }
        });
        addressBook = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Depends only on DispatcherHolder, so building it triggers no other lazy from
                // this class.
                return new PickUpFullTextSearchUseCase(AppComponent.this.getSettingsRepository());
            }
        });
        deliveryCalculator = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // deliveryZone and addressBook are read through their fields at build time;
                // RalveFenInteractor below receives the same field values.
                return new PickUpInteractor(AppComponent.this.getDeliveryZone(), (PickUpFullTextSearchUseCase) AppComponent.this.addressBook.getValue(), (GeocoderRepository) AppComponent.this.reviewStore.getValue(), AppComponent.this.getCouponManager(), AppComponent.this.getSettingsRepository());
            }
        });
        deliveryZone = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // PickUpUseCase is built from PickUpRepository, CountryRepository and
                // DispatcherHolder; both pick-up interactors receive this one instance through
                // getDeliveryZone.
                return new PickUpUseCase(AppComponent.this.getCouponManager(), AppComponent.this.getSettingsCache(), AppComponent.this.getSettingsRepository());
            }
        });
        priceCalculator = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                GeocoderRepository value = (GeocoderRepository) AppComponent.this.reviewStore.getValue();
                PickUpFullTextSearchUseCase value1 = (PickUpFullTextSearchUseCase) AppComponent.this.addressBook.getValue();
                PickUpUseCase pickUpUseCase = AppComponent.this.getDeliveryZone();
                // A new PickUpTextProvider wrapping StringResources is built for this interactor
                // alone; the other arguments come from shared lazies.
                return new RalveFenInteractor(AppComponent.this.getCouponManager(), value, value1, pickUpUseCase, new PickUpTextProvider(AppComponent.this.getFileStorage()), AppComponent.this.getSettingsRepository());
            }
        });
        searchSession = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                UserStorageRepository userStorageRepository = AppComponent.this.getCheckoutBuilder();
                AuthUseCase authUseCase = AppComponent.this.getDeliveryProcessor();
                AppPreferences preferences = AppComponent.this.getPreferences();
                // Built fresh from CountryRepository, Moshi and StringResources and handed only to
                // this use case.
                Converters profileMapper = new Converters(AppComponent.this.getSettingsCache(), AppComponent.this.getRequestConfig(), AppComponent.this.getFileStorage());
                PickUpRepository pickUpRepository = AppComponent.this.getCouponManager();
                // Reading CartUseCase here means the first profile storage access also builds
                // ProductUseCase, FavoritesInteractor, BankCardsUseCase and PaymentCardUseCase.
                CartUseCase cartUseCase = AppComponent.this.getBasketPresenter();
                NetworkManager networkManager = AppComponent.this.getConfigStore();
                DispatcherHolder dispatcherHolder = AppComponent.this.getSettingsRepository();
                CountryRepository countryRepository = AppComponent.this.getSettingsCache();
                return new ProfileStorageUseCase(userStorageRepository, authUseCase, preferences, profileMapper, pickUpRepository, countryRepository, cartUseCase, networkManager, dispatcherHolder);
            }
        });
        orderHistory = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // SuggestMapper and its SuggestTextFormatter are created here and owned by this
                // interactor; the two repositories come from shared lazies.
                return new SuggestInteractor((CategoriesRepository) AppComponent.this.basketRepository.getValue(), new SuggestMapper(AppComponent.this.getFileStorage(), new SuggestTextFormatter()), (SuggestRepository) AppComponent.this.searchIndex.getValue());
            }
        });
        basketService = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // This FilterItemFactory is built with 0 and the one in FilterInteractor with 1;
                // they are separate instances that both take the country read at build time.
                return new FavoritesInteractor(AppComponent.this.getDeliveryProcessor(), new FilterItemFactory(AppComponent.this.getSettingsCache().getCurrentCountry(), 0), (FavoritesRepository) AppComponent.this.favoritesRepo.getValue(), AppComponent.this.getApiClient(), AppComponent.this.getAnalyticsStore(), AppComponent.this.getPreferences());
            }
        });
        recommendationEngine = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // FilterCache, FilterMapper, FilterDataSource and FilterRepository are all created
                // here, so the cache belongs to this one FilterInteractor and lives as long as it
                // does.
                return new FilterInteractor(new FilterRepository(new FilterDataSource(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getApiClient(), AppComponent.this.getPreferences()), new FilterCache(), new FilterMapper()), new FilterItemFactory(AppComponent.this.getSettingsCache().getCurrentCountry(), 1), AppComponent.this.getApiClient(), AppComponent.this.getSettingsCache());
            }
        });
        sessionUpdater = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // SessionStore here is a new object wrapping StringResources, not the LocalStorage
                // that the sessionStore field holds.
                return new ProfileInteractor(new SessionStore(AppComponent.this.getFileStorage()), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getVendorTracker(), AppComponent.this.getSettingsCache(), (MarketingInfoDataSource) AppComponent.this.catalogClient.getValue(), AppComponent.this.getCouponManager());
            }
        });
        loyaltyService = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // OrderScreenMapper is created here from CountryRepository, StringResources and
                // DateFormatter and is held only by this OrderInteractor.
                return new OrderInteractor(new OrderScreenMapper(AppComponent.this.getSettingsCache(), AppComponent.this.getFileStorage(), AppComponent.this.getProfileLoader()), AppComponent.this.getGeoLocator(), AppComponent.this.getSettingsRepository());
            }
        });
        notificationPolicy = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // All three collaborators are created here, so FeedbackInteractor shares none of
                // them with other objects.
                return new FeedbackInteractor(new ProductMapper(AppComponent.this.getProfileLoader()), new FeedbackRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig()), new SignInResult());
            }
        });
        cacheWarmer = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // PublicKeyRepository needs only the OkHttpClient from contextFree.
                return new PublicKeyRepository(AppComponent.this.getHttpClient());
            }
        });
        recentlyViewed = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // The save use case shares LocalStorage and ProductDataSource with the cart and
                // favorites repositories.
                SaveRecentlyViewedUseCase saveRecentlyViewedUseCase = new SaveRecentlyViewedUseCase(AppComponent.this.getSessionStore(), AppComponent.this.getCacheManager());
                // The country is read once, when the interactor is first built.
                ProductModelMapper countryHolder = new ProductModelMapper(AppComponent.this.getSettingsCache().getCurrentCountry());
                RemoteConfigurationDataSource remoteConfig = AppComponent.this.getApiClient();
                return new RecentlyViewedInteractor(saveRecentlyViewedUseCase, countryHolder, remoteConfig, AppComponent.this.getDeliveryProcessor());
            }
        });
        appConfigProvider = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Shared IdentificationParser: AuthUseCase and SignInInteractor both read it
                // through appConfigProvider.getValue.
                return new IdentificationParser(AppComponent.this.getFileStorage(), AppComponent.this.getProfileLoader(), AppComponent.this.getRequestConfig());
            }
        });
        sessionResolver = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // SignInRepository is created here; AuthUseCase and AppPreferences are the shared
                // instances.
                return new SignInInteractor(new SignInRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig()), (IdentificationParser) AppComponent.this.appConfigProvider.getValue(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getPreferences());
            }
        });
        productFeed = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Reads PaymentCardRepository by field, so it uses the same instance built with
                // the country at build time.
                return new PaymentCardUseCase((PaymentCardRepository) AppComponent.this.promoStore.getValue(), AppComponent.this.getPreferences());
            }
        });
        apiFactory = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // A new DeliveryEstimator is built here from StringResources and DateFormatter; it
                // is a separate object from the one getDispatcher returns.
                return new CartTransformer(new DeliveryEstimator(AppComponent.this.getFileStorage(), AppComponent.this.getProfileLoader()));
            }
        });
        cartRepository = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // ProductUseCase takes twelve collaborators; none of them reads CartUseCase, so
                // CartUseCase can depend on ProductUseCase without recursion.
                return new ProductUseCase((CartRepository) AppComponent.this.orderCache.getValue(), AppComponent.this.getBasketService(), AppComponent.this.getAnalyticsStore(), (CartTransformer) AppComponent.this.apiFactory.getValue(), AppComponent.this.getCartService(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getApiClient(), (BadgeCountProvider) AppComponent.this.dataMapper.getValue(), AppComponent.this.getCouponManager(), AppComponent.this.getSettingsRepository(), AppComponent.this.getPreferences(), AppComponent.this.getSettingsCache());
            }
        });
        tokenProvider = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // CardListMapper is created here; BankCardsRepository is the one AuthUseCase also
                // received.
                return new BankCardsUseCase((BankCardsRepository) AppComponent.this.networkClient.getValue(), AppComponent.this.getDeliveryProcessor(), new CardListMapper(), AppComponent.this.getSettingsRepository());
            }
        });
        basketPresenter = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // CartUseCase reads ProductUseCase, CartTransformer, CartRepository and
                // BankCardsUseCase from their lazies, so it shares each with the other users of
                // those lazies.
                return new CartUseCase((CartRepository) AppComponent.this.orderCache.getValue(), AppComponent.this.getProductFeed(), AppComponent.this.getBasketService(), AppComponent.this.getCartRepository(), AppComponent.this.getApiClient(), AppComponent.this.getPreferences(), (CartTransformer) AppComponent.this.apiFactory.getValue(), AppComponent.this.getCartService(), AppComponent.this.getCouponManager(), AppComponent.this.getSettingsRepository(), (BankCardsUseCase) AppComponent.this.tokenProvider.getValue(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getSettingsCache());
            }
        });
        priceRepository = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // PendingTransactionUseCase shares PaymentRepository, CartUseCase and
                // ProductUseCase with the pending-order flow.
                return new PendingTransactionUseCase(AppComponent.this.getProductCache(), AppComponent.this.getSettingsCache(), AppComponent.this.getBasketPresenter(), AppComponent.this.getCartRepository(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getPreferences(), AppComponent.this.getApiClient());
            }
        });
        sourceProviderA = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Both PendingOrderUseCase and PaymentInteractor read this field (their payment
                // results channel); it takes no dependencies.
                return new app.cart.domain.PaymentsDataStore();
            }
        });
        sourceProviderB = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // PaymentTransformer takes no dependencies and is read only by
                // PendingOrderUseCase.
                return new PaymentTransformer();
            }
        });
        checkoutRepository = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // The payments data store and PaymentTransformer are read from their lazy fields
                // rather than constructed here, so PaymentInteractor below is handed the same
                // payments data store as this use case.
                return new PendingOrderUseCase(AppComponent.this.getProductCache(), (app.cart.domain.PaymentsDataStore) AppComponent.this.sourceProviderA.getValue(), AppComponent.this.getBasketPresenter(), AppComponent.this.getOrderBuilder(), AppComponent.this.getProductFeed(), AppComponent.this.getAnalyticsStore(), (PaymentTransformer) AppComponent.this.sourceProviderB.getValue(), AppComponent.this.getSettingsCache());
            }
        });
        couponRepository = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // CartInteractor is exposed only through getCouponRepository.
                return new CartInteractor(AppComponent.this.getPreferences(), AppComponent.this.getCartRepository(), AppComponent.this.getBasketPresenter(), AppComponent.this.getProductFeed());
            }
        });
        searchRepository = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Reads PendingOrderUseCase by field, so order status tracking and
                // PaymentInteractor act on one pending-order instance.
                return new OrderStatusService((PendingOrderUseCase) AppComponent.this.checkoutRepository.getValue(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getSettingsCache(), AppComponent.this.getSettingsRepository());
            }
        });
        catalogRepository = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // First access builds the pending transaction, pending order and order status
                // lazies along with everything they reach.
                return new PaymentInteractor((PendingTransactionUseCase) AppComponent.this.priceRepository.getValue(), (PendingOrderUseCase) AppComponent.this.checkoutRepository.getValue(), (app.cart.domain.PaymentsDataStore) AppComponent.this.sourceProviderA.getValue(), AppComponent.this.getProductCache(), (OrderStatusService) AppComponent.this.searchRepository.getValue(), AppComponent.this.getSettingsRepository(), AppComponent.this.getSettingsCache());
            }
        });
    }

    /**
     * Each getter like this unwraps its Lazy and casts to the concrete type; the first call runs
     * the initializer and later calls return the stored instance.
     */
    public final PickUpRepository getCouponManager() {
        return (PickUpRepository) this.couponManager.getValue();
    }

    public final ProductDataSource getCacheManager() {
        return (ProductDataSource) this.cacheManager.getValue();
    }

    public final ProductUseCase getCartRepository() {
        return (ProductUseCase) this.cartRepository.getValue();
    }

    public final QRGenerator getVendorTracker() {
        return (QRGenerator) this.vendorTracker.getValue();
    }

    public final RemoteConfigurationDataSource getApiClient() {
        return (RemoteConfigurationDataSource) this.apiClient.getValue();
    }

    /**
     * The cast requires FileStorage to be a StringResources; otherwise the first call throws
     * ClassCastException.
     */
    public final StringResources getFileStorage() {
        return (StringResources) this.fileStorage.getValue();
    }

    public final DateFormatter getProfileLoader() {
        return (DateFormatter) this.profileLoader.getValue();
    }

    public final UserStorageRepository getCheckoutBuilder() {
        return (UserStorageRepository) this.checkoutBuilder.getValue();
    }

    @Override
    public final Moshi getRequestConfig() {
        // Overridden getters like this one store nothing; each call asks contextFree again.
        return this.contextFree.getRequestConfig();
    }

    @Override
    public final ActivityLifecycleTracker getAuthRepository() {
        return this.contextFree.getAuthRepository();
    }

    @Override
    public final ScopeRegistry getKeyValueStore() {
        return this.contextFree.getKeyValueStore();
    }

    @Override
    public final ValueHolder<Router> getCacheProvider() {
        return this.contextFree.getCacheProvider();
    }

    @Override
    public final ActivityResultChannel getSyncRegistry() {
        return this.contextFree.getSyncRegistry();
    }

    @Override
    public final DeliveryEstimator getDispatcher() {
        return this.contextFree.getDispatcher();
    }

    @Override
    public final TabNavigator getNetworkTransport() {
        return this.contextFree.getNetworkTransport();
    }

    @Override
    public final DispatcherHolder getSettingsRepository() {
        return this.contextFree.getSettingsRepository();
    }

    @Override
    public final OkHttpClient getHttpClient() {
        return this.contextFree.getHttpClient();
    }

    public final EcommerceTracker getAnalyticsStore() {
        // Returned as the EcommerceTracker interface, the type UserEngagementTracker,
        // FavoritesInteractor, ProductUseCase and PendingOrderUseCase receive it as.
        return (EcommerceTracker) this.analyticsStore.getValue();
    }

    public final AppPreferences getPreferences() {
        return (AppPreferences) this.preferences.getValue();
    }

    public final AuthUseCase getDeliveryProcessor() {
        return (AuthUseCase) this.deliveryProcessor.getValue();
    }

    public final CartInteractor getCouponRepository() {
        // The only way in this class to reach the CartInteractor.
        return (CartInteractor) this.couponRepository.getValue();
    }

    public final CartStorageUseCase getCartService() {
        return (CartStorageUseCase) this.cartService.getValue();
    }

    public final CartUseCase getBasketPresenter() {
        return (CartUseCase) this.basketPresenter.getValue();
    }

    public final CountryRepository getSettingsCache() {
        // Most initializers call this, so the first one to run also builds AppPreferences.
        return (CountryRepository) this.settingsCache.getValue();
    }

    public final FavoritesInteractor getBasketService() {
        return (FavoritesInteractor) this.basketService.getValue();
    }

    public final FilterInteractor getRecommendationEngine() {
        return (FilterInteractor) this.recommendationEngine.getValue();
    }

    public final LocalStorage getSessionStore() {
        return (LocalStorage) this.sessionStore.getValue();
    }

    public final NetworkManager getConfigStore() {
        return (NetworkManager) this.configStore.getValue();
    }

    public final OrderRepository getGeoLocator() {
        return (OrderRepository) this.geoLocator.getValue();
    }

    public final OrdersStorageUseCase getOrderBuilder() {
        return (OrdersStorageUseCase) this.orderBuilder.getValue();
    }

    public final PaymentCardUseCase getProductFeed() {
        return (PaymentCardUseCase) this.productFeed.getValue();
    }

    public final PaymentRepository getProductCache() {
        return (PaymentRepository) this.productCache.getValue();
    }

    /**
     * Unlike the other getters, this one passes the value to Intrinsics.checkNotNullExpressionValue before casting it.
     */
    public final PhoneNumberUtil getPhoneNumberUtils() {
        Object value = this.phoneNumberUtils.getValue();
        // Called with the value already produced; a null check failure here would throw
        // NullPointerException carrying this message.
        Intrinsics.checkNotNullExpressionValue(value, "<get-phoneNumberUtils>(...)");
        return (PhoneNumberUtil) value;
    }

    public final PickUpUseCase getDeliveryZone() {
        return (PickUpUseCase) this.deliveryZone.getValue();
    }

    /*
     * The same objects under the names that screens read them by.
     */

    public final Moshi getMoshi() {
        // Returns contextFree's Moshi, the same object getRequestConfig yields.
        return getRequestConfig();
    }

    public final DispatcherHolder getDispatchers() {
        return getSettingsRepository();
    }

    public final DateFormatter getDateFormatter() {
        return getProfileLoader();
    }

    /** The HTTP client the app-configuration requests (MainRepository) go through. */
    public final OkHttpClient getMainApi() {
        return getHttpClient();
    }

    public final QRGenerator qrGenerator() {
        // Same QRGenerator as getVendorTracker.
        return getVendorTracker();
    }

    public final FilterInteractor filterInteractor() {
        // Same FilterInteractor as getRecommendationEngine.
        return getRecommendationEngine();
    }

    /** The order repository, which the delivery list loads the user's orders from. */
    public final OrderRepository getUserProfileLoader() {
        return getGeoLocator();
    }

    public final FeedbackInteractor getFeedbackInteractor() {
        // Read only through this getter; the first call builds the interactor.
        return (FeedbackInteractor) this.notificationPolicy.getValue();
    }

    public final PublicKeyRepository getPublicKeyRepository() {
        // Same PublicKeyRepository every call after the first.
        return (PublicKeyRepository) this.cacheWarmer.getValue();
    }

    public final SignInInteractor getSignInInteractor() {
        return (SignInInteractor) this.sessionResolver.getValue();
    }

    public final PaymentInteractor getPaymentInteractor() {
        // Calling this first can build most of the cart and payment graph in one go.
        return (PaymentInteractor) this.catalogRepository.getValue();
    }

    @SuppressWarnings("unchecked")
    public final Lazy<RecentlyViewedInteractor> getRecentlyViewedInteractor() {
        // Hands back the Lazy itself so the caller decides when the interactor is built; the cast
        // is unchecked because the field is a raw Lazy.
        return (Lazy<RecentlyViewedInteractor>) this.recentlyViewed;
    }

    public final Lazy<RecentlyViewedInteractor> getRecentlyViewedLazy() {
        // Returns the same Lazy object as getRecentlyViewedInteractor.
        return getRecentlyViewedInteractor();
    }
}
