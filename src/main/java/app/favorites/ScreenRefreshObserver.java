/*
 * Serves the favorites screen in two roles. As the swipe-refresh listener, it starts a favorites
 * reload. As a LiveData observer of a Unit-valued source, it shows a snackbar with the
 * didAddToCart string for each emission.
 */
package app.favorites;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrovio.il.R;

import app.util2.UiHelpersKt;
import app.util2.ViewModelExtensionsKt;

import kotlin.reflect.KProperty;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenRefreshObserver implements SwipeRefreshLayout.OnRefreshListener, Observer {
    public final FavoritesFragment fragment;

    public ScreenRefreshObserver(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FavoritesFragment this$0 = this.fragment;
        Unit unit = (Unit) obj;
        KProperty<Object>[] delegatedProperties = FavoritesFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The emitted value itself is ignored; every emission shows the same message on the
        // screen's root layout.
        CoordinatorLayout coordinatorLayout = this$0.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.root");
        UiHelpersKt.showSnackbar(coordinatorLayout, R.string.didAddToCart);
    }

    @Override
    public final void onRefresh() {
        FavoritesFragment this$0 = this.fragment;
        KProperty<Object>[] delegatedProperties = FavoritesFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FavoritesViewModel viewModel = this$0.getViewModel();
        // A new RefreshFavoritesAction is built for each pull. ProductUpdateAction is the final
        // argument, so any Outcome handed to it from this work lands in favoriteState.
        ViewModelExtensionsKt.doSafeWork(viewModel, viewModel.dispatchersProvider, new RefreshFavoritesAction(viewModel, null), null, new ProductUpdateAction(viewModel));
    }
}
