/*
 * Holds the dependencies used to build the profile: session store, auth use case, QR generator,
 * country, marketing info and pick-up repositories. It also creates an events shared flow.
 */
package profile;

import auth.AuthUseCase;
import app.cart.MarketingInfoDataSource;
import app.chooseCountry.CountryRepository;
import kotlinx.coroutines.channels.BufferOverflow;
import app.pickuppoint.PickUpRepository;
import app.qrcode.QRGenerator;
import session.SessionStore;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ProfileInteractor {
    public final MutableSharedFlow events;
    public final AuthUseCase authUseCase;
    public final CountryRepository countryInfoProvider;
    public final PickUpRepository pickUpRepository;
    public final QRGenerator qrGenerator;
    public final SessionStore sessionStore;
    public final MarketingInfoDataSource marketingInfoDataSource;

    public ProfileInteractor(SessionStore sessionStore, AuthUseCase authUseCase, QRGenerator qrGenerator, CountryRepository countryInfoProvider, MarketingInfoDataSource marketingInfoDataSource, PickUpRepository pickUpRepository) {
        this.sessionStore = sessionStore;
        this.authUseCase = authUseCase;
        this.qrGenerator = qrGenerator;
        this.countryInfoProvider = countryInfoProvider;
        this.marketingInfoDataSource = marketingInfoDataSource;
        this.pickUpRepository = pickUpRepository;
        // The flow uses replay 1, no extra buffer and DROP_OLDEST, so emit never suspends and a
        // new collector gets only the latest event. For example, emitting A and then B before
        // anyone collects leaves only B.
        this.events = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    }
}
