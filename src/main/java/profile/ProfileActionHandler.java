/*
 * Receives (ProfileItemType, ProfileItem) pairs from profile row clicks and turns each type into a
 * view model action. Country, bank cards, recently viewed, about and orders navigate through the
 * tabs router. Language, FAQ, contact and QR set single-shot events. Logout launches a coroutine
 * on the IO dispatcher.
 */
package profile;

import app.navigation.Action;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import navigation.Destination;
import navigation.Screen;
import navigation.Section;

public final class ProfileActionHandler extends Lambda implements Function1 {
    public final ProfileFragment fragment;

    public ProfileActionHandler(ProfileFragment profileFragment) {
        super(1);
        this.fragment = profileFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        ProfileFragment profileFragment = this.fragment;
        ProfileViewModel viewModel = profileFragment.getViewModel();
        ProfileItemType profileItemType = (ProfileItemType) pair.getFirst();
        ProfileItem profileItem = (ProfileItem) pair.getSecond();
        // The cases are ProfileItemType ordinals (0 COUNTRY … 10 LOGOUT), so reordering that enum
        // changes which action runs. Ordinal 9 (DISCOUNT) has no case and does nothing.
        switch (profileItemType.ordinal()) {
            case 0:
                viewModel.tabsRouter.navigateTo(new Action(null, Screen.COUNTRY, true));
                break;
            case 1:
                viewModel.languageEvent.setValue(null);
                break;
            case 2:
                viewModel.faqEvent.setValue(null);
                break;
            case 3:
                viewModel.tabsRouter.navigateTo(new Action(null, Section.BANK_CARDS, true));
                break;
            case 4:
                viewModel.tabsRouter.navigateTo(new Action(null, Section.RECENTLY_VIEWED, true));
                break;
            case 5:
                // The contact event carries the country's contact info for the observer to show.
                viewModel.contactEvent.setValue(viewModel.country.getContactInfo());
                break;
            case 6:
                viewModel.tabsRouter.navigateTo(new Action(null, Screen.ABOUT_APP, true));
                break;
            case 7:
                viewModel.tabsRouter.navigateTo(new Action(null, Destination.ORDERS, true));
                break;
            case 8:
                // The QR event fires only when the clicked item is the header. A QR_CODE pair from
                // any other item is ignored.
                if (profileItem instanceof ProfileItem.ProfileHeader) {
                    viewModel.qrCodeEvent.setValue(Unit.INSTANCE);
                }
                break;
            case 10:
                // Logout runs in viewModelScope on the IO dispatcher, so it is cancelled when the
                // view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchersProvider.getIoDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LogoutCoroutine(viewModel, null));
                break;
        }
        return Unit.INSTANCE;
    }
}
