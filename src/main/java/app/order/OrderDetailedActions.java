/*
 * Handles clicks from the order item list on the order detail screen by forwarding each one to the
 * fragment's view model. Support and shipment clicks set values on view model fields, tracking-URL
 * and product clicks navigate through its router, and track-number clicks copy to the clipboard
 * and confirm with a snackbar. Each callback fetches the view model again from the fragment this
 * listener holds.
 */
package app.order;

import android.content.Context;
import android.view.View;

import app.favorites.FavoriteRequest;
import app.favorites.UrlType;
import app.delivery.ProductFragmentFactory;
import app.order.items.OrderItemAdapter;
import app.util2.UiHelpersKt;
import app.util.AppUtilsKt;
import app.flow2.WebScreen;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.melrovio.il.R;
import com.melrovio.il.screens.productlist.Product;

import java.util.Objects;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailedActions implements OrderItemAdapter.OrderItemListener {
    public final OrderDetailedFragment fragment;

    @Override
    public final void onSupportClick() {
        OrderDetailedFragment orderDetailedFragment = this.fragment;
        OrderDetailedFragment.Companion companion = OrderDetailedFragment.Companion;
        OrderDetailedViewModel viewModel = orderDetailedFragment.getViewModel();
        // Support is requested by setting updateSupport to the view model's country.
        viewModel.updateSupport.setValue(viewModel.country);
    }

    public OrderDetailedActions(OrderDetailedFragment orderDetailedFragment) {
        this.fragment = orderDetailedFragment;
    }

    @Override
    public final void onTrackNumberClick(View btn, String str) {
        Intrinsics.checkNotNullParameter(btn, "btn");
        Context context = this.fragment.getContext();
        // Copying needs an attached context, but the snackbar and the haptic feedback below run
        // either way.
        if (context != null) {
            AppUtilsKt.copyToClipboard(context, str);
        }
        UiHelpersKt.showSnackbarWithResId(this.fragment, R.drawable.ic_check, R.string.orderNumberCopied);
        // Constant 0 is HapticFeedbackConstants.LONG_PRESS.
        btn.performHapticFeedback(0);
    }

    @Override
    public final void onTrackUrlClick(String str) {
        OrderDetailedFragment orderDetailedFragment = this.fragment;
        OrderDetailedFragment.Companion companion = OrderDetailedFragment.Companion;
        OrderDetailedViewModel viewModel = orderDetailedFragment.getViewModel();
        String title = viewModel.stringResources.getString(R.string.tracking);
        Router router = viewModel.router;
        Intrinsics.checkNotNullParameter(title, "title");
        // The web screen opens str under the localized tracking title.
        WebScreen webScreen = new WebScreen(title, str);
        router.navigateTo(FragmentScreen.Companion.invoke(null, true, webScreen));
    }

    @Override
    public final void onShipmentDetails(String rid, String shardKey, String name) {
        Intrinsics.checkNotNullParameter(rid, "rid");
        Intrinsics.checkNotNullParameter(shardKey, "shardKey");
        Intrinsics.checkNotNullParameter(name, "name");
        OrderDetailedFragment orderDetailedFragment = this.fragment;
        OrderDetailedFragment.Companion companion = OrderDetailedFragment.Companion;
        OrderDetailedViewModel viewModel = orderDetailedFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        // The three identifiers travel together as one Triple in the order rid, shardKey, name.
        viewModel.shipmentDetails.setValue(new Triple<>(rid, shardKey, name));
    }

    @Override
    public final void onProductClick(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        OrderDetailedFragment orderDetailedFragment = this.fragment;
        OrderDetailedFragment.Companion companion = OrderDetailedFragment.Companion;
        Router router = orderDetailedFragment.getViewModel().router;
        FavoriteRequest favoriteRequest = new FavoriteRequest(UrlType.PAST_ORDERS, 0, 14);
        // Opens the product screen with a favourites request of type PAST_ORDERS.
        ProductFragmentFactory productFragmentFactory = new ProductFragmentFactory(product, favoriteRequest, 0);
        router.navigateTo(FragmentScreen.Companion.invoke(null, true, productFragmentFactory));
    }
}
