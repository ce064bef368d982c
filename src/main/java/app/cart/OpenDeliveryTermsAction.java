/*
 * Opens the delivery terms page in an in-app web screen. The URL is the country's base URL plus
 * "/services/delivery" and the title comes from the view model's string resources. The screen is
 * pushed on the tabs router, and the action returns Unit to satisfy Function0.
 */
package app.cart;

import app.flow2.WebScreen;
import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.melrovio.il.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class OpenDeliveryTermsAction extends Lambda implements Function0 {
    public final CartFragment fragment;

    public OpenDeliveryTermsAction(CartFragment cartFragment) {
        super(0);
        this.fragment = cartFragment;
    }

    @Override
    public final Object invoke() {
        CartFragment cartFragment = this.fragment;
        KProperty<Object>[] delegatedProperties = CartFragment.delegatedProperties;
        CartViewModel viewModel = cartFragment.getViewModel();
        String url = Intrinsics.stringPlus(viewModel.getCountryInfo().getBaseUrl(), "/services/delivery");
        String title = viewModel.stringResources.getString(R.string.deliveryTerms);
        Router tabsRouter = viewModel.tabsRouter;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        WebScreen webScreen = new WebScreen(title, url);
        // The WebScreen is wrapped in a FragmentScreen with a null key; navigateTo adds it on top
        // of the current tab stack rather than replacing it.
        tabsRouter.navigateTo(FragmentScreen.Companion.invoke(null, true, webScreen));
        return Unit.INSTANCE;
    }
}
