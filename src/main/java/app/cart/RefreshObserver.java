/*
 * Connects the cart's pull-to-refresh to the view model in both directions: a swipe triggers a
 * cart sync, and the observed refresh flag drives the spinner, so the spinner stops only when
 * false is emitted.
 */
package app.cart;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class RefreshObserver implements Observer, SwipeRefreshLayout.OnRefreshListener {
    public final CartFragment fragment;

    public RefreshObserver(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onRefresh() {
        CartFragment cartFragment = this.fragment;
        KProperty<Object>[] delegatedProperties = CartFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(cartFragment, "this$0");
        cartFragment.getViewModel().syncCart();
    }

    @Override
    public final void onChanged(Object obj) {
        CartFragment cartFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        KProperty<Object>[] delegatedProperties = CartFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(cartFragment, "this$0");
        SwipeRefreshLayout swipeRefreshLayout = cartFragment.getBinding().swipeRefresh;
        // A null emission fails this check instead of unboxing to false.
        Intrinsics.checkNotNullExpressionValue(bool, "refreshState");
        swipeRefreshLayout.setRefreshing(bool.booleanValue());
    }
}
