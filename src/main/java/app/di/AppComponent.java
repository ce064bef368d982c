package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.k0_2;

import app.delivery.DeliveryEstimator;

import app.cart.MarketingInfoDataSource;
import app.cart.RemoteConfigurationDataSource;

import app.network.NetworkManager;

import app.util.PhoneNumberDefaults;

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

import d.FeedbackDateFormatter;

import d3.TimeProvider;

import app.cart.domain.BadgeCountProvider;
import app.cart.domain.CartInteractor;
import app.cart.domain.CartUseCase;
import app.cart.domain.PaymentCardUseCase;
import app.cart.domain.PaymentInteractor;
import app.cart.domain.PendingOrderSource;
import app.cart.domain.PendingOrderUseCase;
import app.cart.domain.PendingTransactionUseCase;
import app.cart.domain.ProductUseCase;

import order.interactor.OrderInteractor;

import d8.FileStorage;
import d8.StringResources;

import auth.AuthRepository;
import auth.AuthUseCase;

import f6.CartItemMapper;
import f6.CartTransformer;
import f6.PaymentTransformer;
import f6.PaymentsDataStore;

import fa.SuggestTextFormatter;

import gc.HttpClient;

import categories.CategoriesRepository;

import i1.DefaultMapper;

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

import app.holder.Router;
import app.holder.ValueHolder;

import l4.PriceFormatter;

import l8.PhoneNumberMetadataSource;

import app.favorites2.FavoritesInteractor;
import app.favorites2.FavoritesRepository;
import app.favorites2.FilterItemFactory;

import app.product.ProductDataSource;

import n8.LazyValue;

import app.imaging.ServiceLocator;

import app.feedback.interactor.FeedbackInteractor;
import app.feedback.interactor.FeedbackRepository;

import profile.ProfileInteractor;

import r2.OrderItem2;

import app.qrcode.QRGenerator;

import ru.melrovio.analytics.db.WBAnalytics2Database;

import app.search2.SuggestInteractor;
import app.search2.SuggestMapper;
import app.search2.SuggestRepository;

import app.filters.FilterDataSource;
import app.filters.FilterInteractor;
import app.filters.FilterRepository;

import app.recentlyviewed.RecentlyViewedInteractor;
import app.recentlyviewed.SaveRecentlyViewedUseCase;

import u.ProductSorter;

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

import y4.w_2;

import app.util2.ActivityLifecycleTracker;
import app.util2.DateFormatter;
import app.util2.DispatcherHolder;

import app.analytics2.Analytics2Impl;
import app.analytics2.Analytics2Service;

import app.bankcards.BankCardsRepository;
import app.bankcards.BankCardsUseCase;
import app.bankcards.CardListMapper;

import z8.j_2;

import j$.time.Clock;

import java.util.logging.Logger;

/**
 * Application-wide dependencies that need a {@link Context}; each one is created lazily on first use.
 */
public final class AppComponent implements ContextFreeComponents {
    /**
     * Every ContextFreeComponents method of this class forwards to this object; nothing obtained
     * from it is cached here.
     */
    public final ContextFreeComponents contextFree;
    public final LazyValue sessionStore;
    public final LazyValue phoneNumberUtils;
    public final LazyValue preferences;
    public final LazyValue settingsCache;
    public final LazyValue analyticsStore;
    public final LazyValue eventRouter;
    public final LazyValue networkClient;
    public final LazyValue cacheManager;
    public final LazyValue fileStorage;
    public final LazyValue dataMapper;
    public final LazyValue configStore;
    public final LazyValue profileLoader;
    public final LazyValue vendorTracker;
    public final LazyValue sessionKeyProvider;
    public final LazyValue basketRepository;
    public final LazyValue orderCache;
    public final LazyValue searchIndex;
    public final LazyValue productCache;
    public final LazyValue catalogClient;
    public final LazyValue apiClient;
    public final LazyValue favoritesRepo;
    public final LazyValue promoStore;
    public final LazyValue geoLocator;
    public final LazyValue couponManager;
    public final LazyValue reviewStore;
    public final LazyValue deliveryProcessor;
    public final LazyValue checkoutBuilder;
    public final LazyValue cartService;
    public final LazyValue orderBuilder;
    public final LazyValue paymentService;
    public final LazyValue addressBook;
    public final LazyValue deliveryCalculator;
    public final LazyValue deliveryZone;
    public final LazyValue priceCalculator;
    public final LazyValue searchSession;
    public final LazyValue orderHistory;
    public final LazyValue basketService;
    public final LazyValue recommendationEngine;
    public final LazyValue sessionUpdater;
    public final LazyValue loyaltyService;
    public final LazyValue notificationPolicy;
    public final LazyValue cacheWarmer;
    public final LazyValue recentlyViewed;
    public final LazyValue appConfigProvider;
    public final LazyValue sessionResolver;
    public final LazyValue productFeed;
    public final LazyValue apiFactory;
    public final LazyValue cartRepository;
    public final LazyValue tokenProvider;
    public final LazyValue basketPresenter;
    public final LazyValue priceRepository;
    public final LazyValue sourceProviderA;
    public final LazyValue sourceProviderB;
    public final LazyValue checkoutRepository;
    public final LazyValue couponRepository;
    public final LazyValue searchRepository;
    public final LazyValue catalogRepository;

    /**
     * No factory below runs inside this constructor; each one runs on the first getValue of its
     * own field. That is why a factory may use fields assigned further down, such as deliveryZone
     * inside deliveryCalculator or sourceProviderA inside checkoutRepository. Calling any getter
     * from here, before the last assignment, could reach a field that is still null and throw.
     */
    public AppComponent(Context context, ContextFreeComponents contextFreeComponents) {
        j_2.d(contextFreeComponents, "contextFreeAppComponents");
        this.contextFree = contextFreeComponents;
        sessionStore = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // LocalStorage combines the app storage directory with the request config; most
                // repositories below receive it as their session store.
                return new LocalStorage(new AppStorageDirProvider(context), AppComponent.this.getRequestConfig());
            }
        });
        phoneNumberUtils = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                Context appContext = context;
                // Reading the static logger makes sure the class is initialised first.
                Logger logger = l8.d_2.h_3;
                // The captured context is checked only here, when the phone number utilities are
                // first requested. The constructor never checks it, so a null context fails late,
                // with IllegalArgumentException from this factory.
                if (appContext == null) {
                    throw new IllegalArgumentException("context could not be null.");
                }
                androidx.lifecycle.o_2 assetsLoader = new androidx.lifecycle.o_2(appContext.getAssets());
                PhoneNumberMetadataSource metadataSource = new PhoneNumberMetadataSource(assetsLoader);
                return new l8.d_2(metadataSource, PhoneNumberDefaults.get());
            }
        });
        preferences = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // Mode 0 is Context.MODE_PRIVATE. Renaming the "preferences" file would open an
                // empty store and leave values saved under the old name unread.
                SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", 0);
                j_2.c(sharedPreferences, "context.getSharedPreferences(\"preferences\", Context.MODE_PRIVATE)");
                return new AppPreferences(sharedPreferences);
            }
        });
        settingsCache = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new CountryRepository(AppComponent.this.getPreferences());
            }
        });
        analyticsStore = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // The current country is read once, when the tracker is first built, and passed to
                // its constructor. The clock, database and service behind the analytics backend
                // come from the analytics service locator, not from this component, so they must
                // be registered there before this value is first requested.
                return new EcommerceTrackerImpl(AppComponent.this.getSettingsCache().getCurrentCountry(), new Analytics2Impl(true, ServiceLocator.getAnalyticsLocator().get(Clock.class), ServiceLocator.getAnalyticsLocator().get(WBAnalytics2Database.class), ServiceLocator.getAnalyticsLocator().get(Analytics2Service.class)));
            }
        });
        eventRouter = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // getAuthRepository returns the ActivityLifecycleTracker supplied by contextFree,
                // not an AuthRepository.
                return new UserEngagementTracker(AppComponent.this.getAnalyticsStore(), AppComponent.this.getAuthRepository());
            }
        });
        networkClient = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new BankCardsRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore());
            }
        });
        cacheManager = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // ProductDataSource takes RemoteConfigurationDataSource, so the first product
                // request also builds the whole remote configuration chain.
                return new ProductDataSource(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getApiClient());
            }
        });
        fileStorage = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new FileStorage(context);
            }
        });
        dataMapper = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new BadgeCountProvider(AppComponent.this.getPreferences());
            }
        });
        configStore = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new NetworkManager(context);
            }
        });
        profileLoader = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // The language is read from preferences once, when the formatter is built. Order,
                // feedback, identification and delivery code all share this one formatter through
                // getProfileLoader.
                return new DateFormatter(AppComponent.this.getPreferences().getLanguage2());
            }
        });
        vendorTracker = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new QRGenerator(AppComponent.this.getSessionStore(), AppComponent.this.getSettingsRepository());
            }
        });
        sessionKeyProvider = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new StorageConfig(context, AppComponent.this.getRequestConfig());
            }
        });
        basketRepository = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new CategoriesRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore(), AppComponent.this.getSettingsCache(), AppComponent.this.getPreferences(), AppComponent.this.getApiClient());
            }
        });
        orderCache = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new CartRepository(AppComponent.this.getSessionStore(), AppComponent.this.getCacheManager());
            }
        });
        searchIndex = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new SuggestRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore(), AppComponent.this.getPreferences(), AppComponent.this.getApiClient(), AppComponent.this.getSettingsCache());
            }
        });
        productCache = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new PaymentRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore(), AppComponent.this.getSettingsCache());
            }
        });
        catalogClient = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new MarketingInfoDataSource(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore(), AppComponent.this.getSettingsCache());
            }
        });
        apiClient = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // sessionKeyProvider and catalogClient have no typed getters, so their values are
                // read and cast directly. Building remote configuration therefore also builds
                // StorageConfig and MarketingInfoDataSource.
                return new RemoteConfigurationDataSource(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore(), AppComponent.this.getPreferences(), (StorageConfig) AppComponent.this.sessionKeyProvider.getValue(), AppComponent.this.getSettingsCache(), (MarketingInfoDataSource) AppComponent.this.catalogClient.getValue());
            }
        });
        favoritesRepo = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new FavoritesRepository(AppComponent.this.getSessionStore(), AppComponent.this.getCacheManager());
            }
        });
        promoStore = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // The current country is read when the repository is first built and passed in as
                // a constructor argument.
                return new PaymentCardRepository(AppComponent.this.getSessionStore(), AppComponent.this.getSettingsRepository(), AppComponent.this.getSettingsCache().getCurrentCountry());
            }
        });
        geoLocator = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new OrderRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore());
            }
        });
        couponManager = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new PickUpRepository(AppComponent.this.getSettingsCache(), AppComponent.this.getSessionStore(), AppComponent.this.getRequestConfig(), AppComponent.this.getHttpClient(), AppComponent.this.getPreferences(), AppComponent.this.getApiClient());
            }
        });
        reviewStore = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new GeocoderRepository(AppComponent.this.getRequestConfig(), AppComponent.this.getHttpClient(), AppComponent.this.getPreferences());
            }
        });
        deliveryProcessor = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // A new AuthRepository is created inside this factory and handed only to
                // AuthUseCase; other components reach authentication through getDeliveryProcessor,
                // never through a shared repository.
                AuthRepository authRepository = new AuthRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig());
                LocalStorage localStorage = AppComponent.this.getSessionStore();
                AppPreferences preferences = AppComponent.this.getPreferences();
                // AuthUseCase needs IdentificationParser and BankCardsRepository, so the first
                // authentication request also builds appConfigProvider and networkClient.
                // IdentificationParser must not depend on AuthUseCase, or these two lazy values
                // would request each other.
                IdentificationParser value = (IdentificationParser) AppComponent.this.appConfigProvider.getValue();
                w_2 moshi = AppComponent.this.getRequestConfig();
                DispatcherHolder dispatcherHolder = AppComponent.this.getSettingsRepository();
                BankCardsRepository value1 = (BankCardsRepository) AppComponent.this.networkClient.getValue();
                // The constructor order differs from the order of the locals above: request config
                // first, then the repository, storage, parser and preferences.
                return new AuthUseCase(moshi, authRepository, localStorage, value, preferences, value1, dispatcherHolder);
            }
        });
        checkoutBuilder = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new UserStorageRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getSessionStore());
            }
        });
        cartService = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // The int passed to CartJsonCodec is 0 here and 1 for favourite storage; each
                // storage use case builds its own codec instance with its own value.
                return new CartStorageUseCase(AppComponent.this.getCheckoutBuilder(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getPreferences(), new CartJsonCodec(AppComponent.this.getRequestConfig(), 0), AppComponent.this.getConfigStore(), AppComponent.this.getSettingsRepository());
            }
        });
        orderBuilder = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                androidx.appcompat.widget.m mapper = new androidx.appcompat.widget.m(AppComponent.this.getRequestConfig(), AppComponent.this.getSettingsCache());
                UserStorageRepository userStorageRepository = AppComponent.this.getCheckoutBuilder();
                AuthUseCase authUseCase = AppComponent.this.getDeliveryProcessor();
                NetworkManager networkManager = AppComponent.this.getConfigStore();
                DispatcherHolder dispatcherHolder = AppComponent.this.getSettingsRepository();
                AppPreferences preferences = AppComponent.this.getPreferences();
                OrderRepository orderRepository = AppComponent.this.getGeoLocator();
                return new OrdersStorageUseCase(userStorageRepository, mapper, authUseCase, networkManager, orderRepository, preferences, dispatcherHolder);
            }
        });
        paymentService = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // Favourite storage needs FavoritesRepository, read straight from its field
                // because there is no typed getter for it.
                return new FavoriteStorageUseCase(AppComponent.this.getCheckoutBuilder(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getPreferences(), new CartJsonCodec(AppComponent.this.getRequestConfig(), 1), (FavoritesRepository) AppComponent.this.favoritesRepo.getValue(), AppComponent.this.getCacheManager(), AppComponent.this.getApiClient(), AppComponent.this.getConfigStore(), AppComponent.this.getSettingsRepository());
            }
        });
        addressBook = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new PickUpFullTextSearchUseCase(AppComponent.this.getSettingsRepository());
            }
        });
        deliveryCalculator = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // deliveryZone and addressBook are read through their fields at build time;
                // RalveFenInteractor below receives the same field values.
                return new PickUpInteractor(AppComponent.this.getDeliveryZone(), (PickUpFullTextSearchUseCase) AppComponent.this.addressBook.getValue(), (GeocoderRepository) AppComponent.this.reviewStore.getValue(), AppComponent.this.getCouponManager(), AppComponent.this.getSettingsRepository());
            }
        });
        deliveryZone = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new PickUpUseCase(AppComponent.this.getCouponManager(), AppComponent.this.getSettingsCache(), AppComponent.this.getSettingsRepository());
            }
        });
        priceCalculator = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                GeocoderRepository value = (GeocoderRepository) AppComponent.this.reviewStore.getValue();
                PickUpFullTextSearchUseCase value1 = (PickUpFullTextSearchUseCase) AppComponent.this.addressBook.getValue();
                PickUpUseCase pickUpUseCase = AppComponent.this.getDeliveryZone();
                // PickUpTextProvider is new for each build of this interactor and is shared with
                // nothing else.
                return new RalveFenInteractor(AppComponent.this.getCouponManager(), value, value1, pickUpUseCase, new PickUpTextProvider(AppComponent.this.getFileStorage()), AppComponent.this.getSettingsRepository());
            }
        });
        searchSession = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                UserStorageRepository userStorageRepository = AppComponent.this.getCheckoutBuilder();
                AuthUseCase authUseCase = AppComponent.this.getDeliveryProcessor();
                AppPreferences preferences = AppComponent.this.getPreferences();
                k0_2 profileMapper = new k0_2(AppComponent.this.getSettingsCache(), AppComponent.this.getRequestConfig(), AppComponent.this.getFileStorage());
                PickUpRepository pickUpRepository = AppComponent.this.getCouponManager();
                // Requesting profile storage builds the whole cart graph first, because
                // CartUseCase is a constructor argument of ProfileStorageUseCase.
                CartUseCase cartUseCase = AppComponent.this.getBasketPresenter();
                NetworkManager networkManager = AppComponent.this.getConfigStore();
                DispatcherHolder dispatcherHolder = AppComponent.this.getSettingsRepository();
                CountryRepository countryRepository = AppComponent.this.getSettingsCache();
                return new ProfileStorageUseCase(userStorageRepository, authUseCase, preferences, profileMapper, pickUpRepository, countryRepository, cartUseCase, networkManager, dispatcherHolder);
            }
        });
        orderHistory = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new SuggestInteractor((CategoriesRepository) AppComponent.this.basketRepository.getValue(), new SuggestMapper(AppComponent.this.getFileStorage(), new SuggestTextFormatter()), (SuggestRepository) AppComponent.this.searchIndex.getValue());
            }
        });
        basketService = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // FilterItemFactory gets 0 here and 1 in the filter interactor. Each factory
                // instance is new and takes the country current at build time.
                return new FavoritesInteractor(AppComponent.this.getDeliveryProcessor(), new FilterItemFactory(AppComponent.this.getSettingsCache().getCurrentCountry(), 0), (FavoritesRepository) AppComponent.this.favoritesRepo.getValue(), AppComponent.this.getApiClient(), AppComponent.this.getAnalyticsStore(), AppComponent.this.getPreferences());
            }
        });
        recommendationEngine = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // The filter repository, its data source and TimeProvider are created inside this
                // factory and are reachable only through FilterInteractor.
                return new FilterInteractor(new FilterRepository(new FilterDataSource(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig(), AppComponent.this.getApiClient(), AppComponent.this.getPreferences()), new androidx.appcompat.widget.m(), new TimeProvider()), new FilterItemFactory(AppComponent.this.getSettingsCache().getCurrentCountry(), 1), AppComponent.this.getApiClient(), AppComponent.this.getSettingsCache());
            }
        });
        sessionUpdater = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new ProfileInteractor(new DefaultMapper(AppComponent.this.getFileStorage()), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getVendorTracker(), AppComponent.this.getSettingsCache(), (MarketingInfoDataSource) AppComponent.this.catalogClient.getValue(), AppComponent.this.getCouponManager());
            }
        });
        loyaltyService = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // The order interactor builds its own mapper from country, string resources and
                // the shared date formatter; the mapper is reachable only through OrderInteractor.
                return new OrderInteractor(new k0_2(AppComponent.this.getSettingsCache(), AppComponent.this.getFileStorage(), AppComponent.this.getProfileLoader()), AppComponent.this.getGeoLocator(), AppComponent.this.getSettingsRepository());
            }
        });
        notificationPolicy = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // FeedbackRepository and both mappers are created inside this factory, so each
                // feedback interactor build gets its own copies.
                return new FeedbackInteractor(new FeedbackDateFormatter(AppComponent.this.getProfileLoader()), new FeedbackRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig()), new DefaultMapper());
            }
        });
        cacheWarmer = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new PublicKeyRepository(AppComponent.this.getHttpClient());
            }
        });
        recentlyViewed = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                SaveRecentlyViewedUseCase saveRecentlyViewedUseCase = new SaveRecentlyViewedUseCase(AppComponent.this.getSessionStore(), AppComponent.this.getCacheManager());
                // The country read at build time is wrapped in a new holder and passed in; the
                // interactor does not read it from CountryRepository again through this factory.
                androidx.lifecycle.o_2 countryHolder = new androidx.lifecycle.o_2(AppComponent.this.getSettingsCache().getCurrentCountry());
                RemoteConfigurationDataSource remoteConfig = AppComponent.this.getApiClient();
                return new RecentlyViewedInteractor(saveRecentlyViewedUseCase, countryHolder, remoteConfig, AppComponent.this.getDeliveryProcessor());
            }
        });
        appConfigProvider = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new IdentificationParser(AppComponent.this.getFileStorage(), AppComponent.this.getProfileLoader(), AppComponent.this.getRequestConfig());
            }
        });
        sessionResolver = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // SignInRepository is created inside this factory; the identification parser is
                // the same appConfigProvider value that AuthUseCase receives.
                return new SignInInteractor(new SignInRepository(AppComponent.this.getHttpClient(), AppComponent.this.getRequestConfig()), (IdentificationParser) AppComponent.this.appConfigProvider.getValue(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getPreferences());
            }
        });
        productFeed = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new PaymentCardUseCase((PaymentCardRepository) AppComponent.this.promoStore.getValue(), AppComponent.this.getPreferences());
            }
        });
        apiFactory = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new CartTransformer(new PriceFormatter(), new TimeProvider(), new DeliveryEstimator(AppComponent.this.getFileStorage(), AppComponent.this.getProfileLoader()), new ProductSorter(), new CartItemMapper(), new PaymentsDataStore(AppComponent.this.getFileStorage()), new OrderItem2(AppComponent.this.getFileStorage()));
            }
        });
        cartRepository = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // ProductUseCase takes twelve dependencies, including cart storage, favourites,
                // pick-up and remote configuration, so its first request builds all of them.
                return new ProductUseCase((CartRepository) AppComponent.this.orderCache.getValue(), AppComponent.this.getBasketService(), AppComponent.this.getAnalyticsStore(), (CartTransformer) AppComponent.this.apiFactory.getValue(), AppComponent.this.getCartService(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getApiClient(), (BadgeCountProvider) AppComponent.this.dataMapper.getValue(), AppComponent.this.getCouponManager(), AppComponent.this.getSettingsRepository(), AppComponent.this.getPreferences(), AppComponent.this.getSettingsCache());
            }
        });
        tokenProvider = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // A new CardListMapper is created for each build of this use case; the repository
                // is the same networkClient value that AuthUseCase receives.
                return new BankCardsUseCase((BankCardsRepository) AppComponent.this.networkClient.getValue(), AppComponent.this.getDeliveryProcessor(), new CardListMapper(), AppComponent.this.getSettingsRepository());
            }
        });
        basketPresenter = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // CartUseCase takes ProductUseCase (cartRepository) and BankCardsUseCase as
                // arguments, so its first request builds both of those graphs too. The
                // ProductUseCase factory must never ask for basketPresenter, or the two lazy
                // values would request each other while neither has been built.
                return new CartUseCase((CartRepository) AppComponent.this.orderCache.getValue(), AppComponent.this.getProductFeed(), AppComponent.this.getBasketService(), AppComponent.this.getCartRepository(), AppComponent.this.getApiClient(), AppComponent.this.getPreferences(), (CartTransformer) AppComponent.this.apiFactory.getValue(), AppComponent.this.getCartService(), AppComponent.this.getCouponManager(), AppComponent.this.getSettingsRepository(), (BankCardsUseCase) AppComponent.this.tokenProvider.getValue(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getSettingsCache());
            }
        });
        priceRepository = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new PendingTransactionUseCase(AppComponent.this.getProductCache(), AppComponent.this.getSettingsCache(), AppComponent.this.getBasketPresenter(), AppComponent.this.getCartRepository(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getPreferences(), AppComponent.this.getApiClient());
            }
        });
        sourceProviderA = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // Both PendingOrderUseCase and PaymentInteractor read this field; it takes no
                // dependencies.
                return new PendingOrderSource();
            }
        });
        sourceProviderB = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new PaymentTransformer();
            }
        });
        checkoutRepository = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // PendingOrderSource and PaymentTransformer are read from their lazy fields rather
                // than constructed here, so PaymentInteractor below is handed the same
                // PendingOrderSource field value as this use case.
                return new PendingOrderUseCase(AppComponent.this.getProductCache(), (PendingOrderSource) AppComponent.this.sourceProviderA.getValue(), AppComponent.this.getBasketPresenter(), AppComponent.this.getOrderBuilder(), AppComponent.this.getProductFeed(), AppComponent.this.getAnalyticsStore(), (PaymentTransformer) AppComponent.this.sourceProviderB.getValue(), AppComponent.this.getSettingsCache());
            }
        });
        couponRepository = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                return new CartInteractor(AppComponent.this.getPreferences(), AppComponent.this.getCartRepository(), AppComponent.this.getBasketPresenter(), AppComponent.this.getProductFeed());
            }
        });
        searchRepository = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // OrderStatusService needs PendingOrderUseCase, so checkoutRepository is built
                // before it.
                return new OrderStatusService((PendingOrderUseCase) AppComponent.this.checkoutRepository.getValue(), AppComponent.this.getDeliveryProcessor(), AppComponent.this.getSettingsCache(), AppComponent.this.getSettingsRepository());
            }
        });
        catalogRepository = new LazyValue<>(new y8.a_2() {
            @Override
            public final Object n() {
                // The PendingOrderUseCase passed here comes from checkoutRepository, the same
                // field OrderStatusService reads. Building this interactor therefore builds
                // priceRepository, checkoutRepository and searchRepository first, which in turn
                // pull in the cart and order storage graphs.
                return new PaymentInteractor((PendingTransactionUseCase) AppComponent.this.priceRepository.getValue(), (PendingOrderUseCase) AppComponent.this.checkoutRepository.getValue(), (PendingOrderSource) AppComponent.this.sourceProviderA.getValue(), AppComponent.this.getProductCache(), (OrderStatusService) AppComponent.this.searchRepository.getValue(), AppComponent.this.getSettingsRepository(), AppComponent.this.getSettingsCache());
            }
        });
    }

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
     * The factory builds a FileStorage, but this getter casts the value to StringResources. The
     * cast succeeds only while FileStorage is a StringResources; otherwise the first call throws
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

    /**
     * The getters from here down to getHttpClient delegate to contextFree on each call; they
     * create nothing and hold no state.
     */
    @Override
    public final w_2 getRequestConfig() {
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
    public final HttpClient getHttpClient() {
        return this.contextFree.getHttpClient();
    }

    public final EcommerceTracker getAnalyticsStore() {
        return (EcommerceTracker) this.analyticsStore.getValue();
    }

    public final AppPreferences getPreferences() {
        return (AppPreferences) this.preferences.getValue();
    }

    public final AuthUseCase getDeliveryProcessor() {
        return (AuthUseCase) this.deliveryProcessor.getValue();
    }

    public final CartInteractor getCouponRepository() {
        return (CartInteractor) this.couponRepository.getValue();
    }

    public final CartStorageUseCase getCartService() {
        return (CartStorageUseCase) this.cartService.getValue();
    }

    public final CartUseCase getBasketPresenter() {
        return (CartUseCase) this.basketPresenter.getValue();
    }

    public final CountryRepository getSettingsCache() {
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
     * Unlike the other getters, this one passes the value to j_2.c before casting it.
     */
    public final l8.d_2 getPhoneNumberUtils() {
        Object value = this.phoneNumberUtils.getValue();
        j_2.c(value, "<get-phoneNumberUtils>(...)");
        return (l8.d_2) value;
    }

    public final PickUpUseCase getDeliveryZone() {
        return (PickUpUseCase) this.deliveryZone.getValue();
    }
}
