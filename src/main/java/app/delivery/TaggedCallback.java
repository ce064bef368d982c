package app.delivery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import badges.BadgeDrawable;
import badges.BadgeState;
import bottombar.BottomBar;
import bottombar.BottomBarTab;
import bottombar.BottomBarView;
import app.checkout.DataState;
import app.checkout.Outcome;
import app.checkout.Sentinel;
import coroutines.BuildersKt;
import app.decoration.SelectableBindingAdapter;
import app.deliverydetails.ConfirmationDialog;
import app.deliverydetails.DeliveryDetailsFragment;
import deliverydetails.DeliveryDetailsModel;
import deliverydetails.DeliveryItemClickListener;
import app.delivery2.DeliveryListFragment;
import app.delivery2.DeliveryListViewModel;
import app.delivery2.RefreshDataContinuation;
import filters.FilterSelection;
import app.filter.values.FilterOptionsFragment;
import app.dialog.TabContainerFragment;
import kotlin.jvm.internal.Intrinsics;
import app.main2.MainFragment;
import app.order.OrderDetailedFragment;
import app.order.OrderDetailedViewModel;
import app.order.UpdateCoroutine;
import app.pickup.PickUpPointsFragment;
import ralvefen.RalveFenFragment;
import ralvefen.RalveFenViewModel;
import productlist.ProductListFragment;
import profile.ProfileAdapter;
import profile.ProfileFragment;
import profile.ProfileItem;
import profile.ProfileModel;
import screens.ScreenFactory;
import app.search2.BaseSearchFragment;
import app.signin.SignInFragment;
import ui.sizechooser.SizeChooserFragment;
import app.util2.UiHelpersKt;
import app.util.AppUtilsKt;
import app.util.CommonUtilsKt;
import app.util.ViewModelScopeKt;

import java.util.List;

import com.melrovio.il.R;
import com.melrovio.il.global.suggests.SuggestsView;
import com.melrovio.il.screens.pickupPoints.PickUpPoint;
import com.melrovio.il.screens.productlist.Size;

// One callback class shared by several screens; kind selects the behaviour and target holds the captured object.
public final class TaggedCallback implements ScreenFactory, Observer<Object>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each instance serves one interface: invoke handles kind 0 and a default, onChanged handles
     * 2–4 and 7–11 plus a default, and onRefresh handles 5 plus a default. Because every default
     * catches unlisted kinds, target must match the type that branch casts to, or the cast throws.
     */
    public final int kind;
    public final Object target;

    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Creates the fragment for a screen
    @Override
    public final Object invoke(Object arg) {
        // Kind 0 needs a FilterSelection target. Any other kind needs a String container name. arg
        // is ignored.
        switch (kind) {
            case 0: {
                FilterSelection filter = (FilterSelection) target;
                androidx.fragment.app.m fragment = new FilterOptionsFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("arg_filter", filter);
                fragment.w0(bundle);
                return fragment;
            }
            default: {
                String name = (String) target;
                androidx.fragment.app.m fragment = new TabContainerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("container_name", name);
                fragment.w0(bundle);
                return fragment;
            }
        }
    }

    /**
     * arg is the observed value. Its type depends on kind, and every branch casts both target and
     * arg without checking.
     */
    @Override
    public final void onChanged(Object arg) {
        switch (kind) {
            case 2: {
                BaseSearchFragment fragment = (BaseSearchFragment) target;
                List<String> list = (List<String>) arg;
                SuggestsView suggestsView = fragment.getSuggestsView();
                suggestsView.setData(list);
                return;
            }
            case 3: {
                DeliveryDetailsFragment fragment = (DeliveryDetailsFragment) target;
                Sentinel store = ((Sentinel) arg);
                // Data fills the adapter and hides progress and error. SentinelImpl shows
                // progress. Outcome or EmptyData shows the error block. Any other state leaves the
                // views as they were.
                if (store instanceof DataState.Data) {
                    DeliveryDetailsModel data = (DeliveryDetailsModel) ((DataState.Data) store).value;
                    ConfirmationDialog dialog = fragment.adapter;
                    dialog.setItems(data.items);
                    // A new listener is bound on every emission, so clicks act on the latest data.
                    dialog.listener = new DeliveryItemClickListener(dialog, data);
                    ((LinearLayout)fragment.getBinding().errorContainer.errorContainer).setVisibility(View.GONE);
                    fragment.getBinding().progress.setVisibility(View.GONE);
                } else if (store instanceof Sentinel.SentinelImpl) {
                    fragment.getBinding().progress.setVisibility(View.VISIBLE);
                    ((LinearLayout)fragment.getBinding().errorContainer.errorContainer).setVisibility(View.GONE);
                } else if (!(store instanceof Outcome) ? Intrinsics.areEqual(store, DataState.EmptyData.Instance) : true) {
                    fragment.getBinding().progress.setVisibility(View.GONE);
                    ((LinearLayout)fragment.getBinding().errorContainer.errorContainer).setVisibility(View.VISIBLE);
                }
                return;
            }
            case 4: {
                // Shows the cart item count as a badge on the cart tab
                MainFragment fragment = (MainFragment) target;
                Integer count = (Integer) arg;
                BottomBar bottomBar = fragment.bottomBar;
                if (bottomBar == null) {
                    return;
                }
                BottomBarView navBar = bottomBar.navBar;
                // The badge is created once and kept in navBar.badges under the cart tab id, so
                // later counts reuse it.
                BadgeDrawable badge = navBar.badges.get(R.id.tab_cart);
                if (badge == null) {
                    Context context = navBar.getContext();
                    badge = new BadgeDrawable(context, null);
                    navBar.badges.put(R.id.tab_cart, badge);
                }
                BottomBarTab[] tabs = navBar.tabs;
                BottomBarTab tab = null;
                if (tabs != null) {
                    for (BottomBarTab t : tabs) {
                        if (t.getId() == R.id.tab_cart) {
                            tab = t;
                            break;
                        }
                    }
                }
                // With no tabs or no cart tab, the badge state is still updated but never
                // attached.
                if (tab != null) {
                    tab.setBadge(badge);
                }
                // A zero count hides the badge. Null or any non-zero count shows it.
                boolean visible = count == null || count.intValue() != 0;
                BadgeState visibilityState = badge.state;
                // Base and current state are kept equal for visibility, colour and number alike.
                visibilityState.base.visible = visible;
                visibilityState.current.visible = visible;
                badge.setVisible(badge.state.current.visible, false);
                int backgroundColor = AppUtilsKt.getThemeColor(fragment.q0(), R.color.appBarBadgeColor);
                BadgeState colorState = badge.state;
                colorState.base.backgroundColor = backgroundColor;
                colorState.current.backgroundColor = backgroundColor;
                badge.updateColors();
                // -1 is opaque white as an ARGB int. Colours are reset only when the text is not
                // already white.
                if (badge.textHelper.textPaint.getColor() != -1) {
                    BadgeState textState = badge.state;
                    textState.base.textColor = -1;
                    textState.current.textColor = -1;
                    badge.resetColors();
                }
                // Negative counts show as 0; for example, -3 becomes 0.
                int number = Math.max(0, count.intValue());
                BadgeState numberState = badge.state;
                // Text width, bounds and redraw are redone only when the number changes, so
                // repeated equal counts do no extra work.
                if (numberState.current.number != number) {
                    numberState.base.number = number;
                    numberState.current.number = number;
                    badge.textHelper.textWidthDirty = true;
                    badge.updateBounds();
                    badge.invalidateSelf();
                }
                return;
            }
            case 7: {
                PickUpPointsFragment fragment = (PickUpPointsFragment) target;
                PickUpPoint point = (PickUpPoint) arg;
                fragment.getMapController().moveCamera(point, 15.0f);
                return;
            }
            case 8: {
                RalveFenFragment fragment = (RalveFenFragment) target;
                RalveFenViewModel.SuggestTarget target = (RalveFenViewModel.SuggestTarget) arg;
                if (target instanceof RalveFenViewModel.SuggestTarget.PickUpPointTarget) {
                    RalveFenFragment.Listener listener = fragment.listener;
                    // A missing listener skips the callback but not the closing steps below.
                    if (listener != null) {
                        listener.onPickUpSelected(((RalveFenViewModel.SuggestTarget.PickUpPointTarget) target).pickUpPoint);
                    }
                } else if (target instanceof RalveFenViewModel.SuggestTarget.AddressTarget) {
                    RalveFenFragment.Listener l = fragment.listener;
                    if (l != null) {
                        l.onAddressSelected(((RalveFenViewModel.SuggestTarget.AddressTarget) target).addressPoint);
                    }
                }
                // These run for every target, including subtypes neither branch above matches.
                CommonUtilsKt.hideKeyboardFromFragment(fragment);
                fragment.E0();
                return;
            }
            case 9: {
                ProductListFragment fragment = (ProductListFragment) target;
                // arg is a string resource id and is unboxed, so it must not be null.
                int messageRes = (Integer) arg;
                CoordinatorLayout root = fragment.getBinding().root;
                UiHelpersKt.showSnackbar(root, messageRes);
                return;
            }
            case 10: {
                ProfileFragment fragment = (ProfileFragment) target;
                Sentinel store = (Sentinel) arg;
                if (store instanceof DataState.Data) {
                    ProfileModel model = (ProfileModel) ((DataState.Data) store).value;
                    fragment.getBinding().progress.setVisibility(View.GONE);
                    String phone = model.phone;
                    String email = model.email;
                    // Sign-in shows only when both contacts are null and the account block when
                    // either is set. The title prefers email over phone.
                    boolean shouldShow = (email == null && phone == null) ? true : false;
                    fragment.getBinding().signInLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
                    shouldShow = email != null || phone != null;
                    fragment.getBinding().accountLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
                    shouldShow = email != null;
                    fragment.getBinding().title.setText(shouldShow ? email : phone);
                    List<ProfileItem> items = model.profileItems;
                    // The adapter's list is replaced in place and then fully redrawn.
                    ProfileAdapter adapter = (ProfileAdapter) fragment.adapter.getValue();
                    adapter.profileItems.clear();
                    adapter.profileItems.addAll(items);
                    adapter.notifyDataSetChanged();
                } else if (store instanceof Sentinel.SentinelImpl) {
                    // 0 and 8 are View.VISIBLE and View.GONE. The error state on this screen only
                    // hides progress.
                    fragment.getBinding().progress.setVisibility(0);
                } else if (!(store instanceof Outcome) ? store instanceof DataState.EmptyData : true) {
                    fragment.getBinding().progress.setVisibility(8);
                }
                return;
            }
            case 11: {
                SignInFragment fragment = (SignInFragment) target;
                String error = (String) arg;
                // A null error clears the message.
                fragment.getBinding().emailError.setText(error);
                return;
            }
            default: {
                SizeChooserFragment fragment = (SizeChooserFragment) target;
                Size size = (Size) arg;
                SelectableBindingAdapter adapter = fragment.adapter;
                adapter.selectItem(size);
                // Any selection enables confirm; this callback never disables it.
                fragment.getBinding().confirmButton.setEnabled(true);
                return;
            }
        }
    }

    // Pull-to-refresh
    @Override
    public final void onRefresh() {
        // Kind 5 refreshes the order screen with its error handler. Any other kind refreshes the
        // delivery list and passes no handler.
        switch (kind) {
            case 5: {
                OrderDetailedFragment fragment = (OrderDetailedFragment) target;
                OrderDetailedViewModel vm = fragment.getViewModel();
                BuildersKt.launch$default(ViewModelScopeKt.getViewModelScope(vm), vm.errorHandler, 0, new UpdateCoroutine(vm, null), 2);
                return;
            }
            default: {
                DeliveryListFragment fragment = (DeliveryListFragment) target;
                DeliveryListViewModel vm = fragment.getViewModel();
                BuildersKt.launch$default(ViewModelScopeKt.getViewModelScope(vm), null, 0, new RefreshDataContinuation(vm, null), 3);
                return;
            }
        }
    }
}
