package app.cart;

import app.flow2.WebScreen;
import app.holder.Router;
import com.melrovio.il.R;
import core.Unit;
import functions.Function0;
import internal.Intrinsics;
import internal.Lambda;
import navigation.Action;
import navigation.Payload;
import reflect.KProperty;

/**
 * No-argument callback that opens the delivery terms page in a web screen through the tabs router.
 */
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
        // The URL is the current country's base URL plus "/services/delivery". It is rebuilt on
        // every call, so it follows the selected country.
        String url = Intrinsics.stringPlus(viewModel.getCountryInfo().getBaseUrl(), "/services/delivery");
        String title = viewModel.stringResources.getString(R.string.deliveryTerms);
        Router tabsRouter = viewModel.tabsRouter;
        Intrinsics.d(url, "url");
        Intrinsics.d(title, "title");
        int code = Payload.code;
        WebScreen webScreen = new WebScreen(title, url);
        tabsRouter.execute(new Action(null, webScreen, true));
        return Unit.INSTANCE;
    }
}
