/*
 * One callback type serving several screens: kind picks the branch, and target is the captured
 * object, cast to what that branch expects. As a Creator it builds either a filter-options
 * fragment or a tab container. As an Observer it pushes each emitted value into the matching
 * fragment's views. As a refresh listener it asks an order or delivery-list view model to reload.
 * Each method uses its own kind numbers, and a kind it does not list falls to its default branch.
 */
package app.delivery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import app.checkout.DataState;
import app.checkout.Outcome;
import app.checkout.Sentinel;
import kotlinx.coroutines.BuildersKt;
import app.decoration.SelectableBindingAdapter;
import app.deliverydetails.ConfirmationDialog;
import app.deliverydetails.DeliveryDetailsFragment;
import app.deliverydetails.DeliveryStatusesResult;
import app.delivery2.DeliveryListFragment;
import app.delivery2.DeliveryListViewModel;
import filters.FilterSelection;
import app.filter.values.FilterOptionsFragment;
import app.dialog.TabContainerFragment;
import kotlin.jvm.internal.Intrinsics;
import app.main2.MainFragment;
import app.order.OrderDetailedFragment;
import app.order.OrderDetailedViewModel;
import app.pickup.PickUpPointsFragment;
import ralvefen.RalveFenFragment;
import ralvefen.RalveFenViewModel;
import productlist.ProductListFragment;
import profile.ProfileAdapter;
import profile.ProfileFragment;
import profile.ProfileItem;
import profile.ProfileModel;
import com.github.terrakok.cicerone.androidx.Creator;
import app.search2.BaseSearchFragment;
import app.signin.SignInFragment;
import ui.sizechooser.SizeChooserFragment;
import app.util2.UiHelpersKt;
import app.util.AppUtilsKt;
import app.util.CommonUtilsKt;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import com.melrovio.il.R;
import com.melrovio.il.global.suggests.SuggestsView;
import com.melrovio.il.screens.pickupPoints.PickUpPoint;
import com.melrovio.il.screens.productlist.Size;

// One callback class shared by several screens; kind selects the behaviour and target holds the captured object.
public final class TaggedCallback implements Creator, Observer<Object>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kinds checked: create uses 0, onChanged uses 2, 3, 4, 7, 8, 9, 10 and 11, onRefresh uses 5;
     * any other value takes that method's default.
     */
    public final int kind;
    /**
     * Holds a FilterSelection, a container name String or a fragment, depending on kind; a
     * mismatch throws on the cast.
     */
    public final Object target;

    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Creates the fragment for a screen
    @Override
    public final Object create(Object arg) {
        // arg is ignored; target goes into the new fragment's arguments Bundle under a fixed key.
        switch (kind) {
            case 0: {
                FilterSelection filter = (FilterSelection) target;
                androidx.fragment.app.Fragment fragment = new FilterOptionsFragment();
                Bundle bundle = new Bundle();
                // putParcelable requires FilterSelection to be Parcelable.
                bundle.putParcelable("arg_filter", filter);
                fragment.setArguments(bundle);
                return fragment;
            }
            default: {
                // The default branch reads target as the tab container's name.
                String name = (String) target;
                androidx.fragment.app.Fragment fragment = new TabContainerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("container_name", name);
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    @Override
    public final void onChanged(Object arg) {
        switch (kind) {
            // Each emitted suggestion list replaces the data of the search fragment's
            // SuggestsView.
            case 2: {
                BaseSearchFragment fragment = (BaseSearchFragment) target;
                List<app.search2.SuggestItem> list = (List<app.search2.SuggestItem>) arg;
                SuggestsView suggestsView = fragment.getSuggestsView();
                suggestsView.setData(list);
                return;
            }
            case 3: {
                DeliveryDetailsFragment fragment = (DeliveryDetailsFragment) target;
                // Data shows the statuses and hides progress and error, SentinelImpl shows
                // progress and hides the error, and Outcome or EmptyData hides progress and shows
                // the error; any other state leaves the views as they are.
                Sentinel store = ((Sentinel) arg);
                if (store instanceof DataState.Data) {
                    DeliveryStatusesResult data = (DeliveryStatusesResult) ((DataState.Data) store).value;
                    ConfirmationDialog dialog = fragment.adapter;
                    dialog.setData(data);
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
                BottomNavigationView bottomBar = fragment.bottomBar;
                // While the bottom bar is null the count is dropped; a later emission updates the
                // badge.
                if (bottomBar == null) {
                    return;
                }
                // The badge is created once and kept by the bottom bar under the cart tab id, so
                // later counts reuse it.
                BadgeDrawable badge = bottomBar.getOrCreateBadge(R.id.tab_cart);
                // Example: null shows the badge with no number, 0 hides it, 5 shows 5, and -3
                // stays visible but shows 0 because of the Math.max below.
                boolean visible = count == null || count.intValue() != 0;
                badge.setVisible(visible);
                // The color is read from the fragment's theme on every emission; requireContext
                // throws if the fragment has no context.
                int backgroundColor = AppUtilsKt.getThemeColor(fragment.requireContext(), R.color.appBarBadgeColor);
                badge.setBackgroundColor(backgroundColor);
                // -1 is opaque white as an ARGB int.
                badge.setBadgeTextColor(-1);
                if (count == null) {
                    badge.clearNumber();
                } else {
                    int number = Math.max(0, count.intValue());
                    badge.setNumber(number);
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
                // This local shadows the field: from here on target is the emitted SuggestTarget,
                // and the fragment is the captured object.
                RalveFenViewModel.SuggestTarget target = (RalveFenViewModel.SuggestTarget) arg;
                // With no listener, or for any other SuggestTarget subtype, nothing is reported,
                // but the keyboard is still hidden and the dialog dismissed.
                if (target instanceof RalveFenViewModel.SuggestTarget.PickUpPointTarget) {
                    RalveFenFragment.Listener listener = fragment.listener;
                    if (listener != null) {
                        listener.onPickUpSelected(((RalveFenViewModel.SuggestTarget.PickUpPointTarget) target).pickUpPoint);
                    }
                } else if (target instanceof RalveFenViewModel.SuggestTarget.AddressTarget) {
                    RalveFenFragment.Listener l = fragment.listener;
                    if (l != null) {
                        l.onAddressSelected(((RalveFenViewModel.SuggestTarget.AddressTarget) target).addressPoint);
                    }
                }
                CommonUtilsKt.hideKeyboardFromFragment(fragment);
                fragment.dismiss();
                return;
            }
            case 9: {
                ProductListFragment fragment = (ProductListFragment) target;
                // arg is unboxed, so a null emission throws; the value is passed to showSnackbar
                // as a message resource.
                int messageRes = (Integer) arg;
                View root = fragment.getBinding().getRoot();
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
                    // Both email and phone null means signed out: the sign-in layout shows and the
                    // account layout hides. Example: email null and phone set shows the account
                    // layout titled with the phone.
                    boolean shouldShow = (email == null && phone == null) ? true : false;
                    fragment.getBinding().signInLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
                    shouldShow = email != null || phone != null;
                    fragment.getBinding().accountLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
                    shouldShow = email != null;
                    fragment.getBinding().title.setText(shouldShow ? email : phone);
                    List<ProfileItem> items = model.profileItems;
                    // The adapter's list is cleared and refilled in place, and
                    // notifyDataSetChanged redraws every row.
                    ProfileAdapter adapter = (ProfileAdapter) fragment.adapter.getValue();
                    adapter.profileItems.clear();
                    adapter.profileItems.addAll(items);
                    adapter.notifyDataSetChanged();
                } else if (store instanceof Sentinel.SentinelImpl) {
                    fragment.getBinding().progress.setVisibility(View.VISIBLE);
                } else if (!(store instanceof Outcome) ? store instanceof DataState.EmptyData : true) {
                    fragment.getBinding().progress.setVisibility(View.GONE);
                }
                return;
            }
            case 11: {
                SignInFragment fragment = (SignInFragment) target;
                String error = (String) arg;
                // Each emitted error replaces the email error text.
                fragment.getBinding().emailError.setText(error);
                return;
            }
            default: {
                SizeChooserFragment fragment = (SizeChooserFragment) target;
                Size size = (Size) arg;
                // The default branch marks the emitted size as selected and enables confirm;
                // nothing here disables it again.
                SelectableBindingAdapter adapter = fragment.adapter;
                adapter.selectItem(size);
                fragment.getBinding().confirmButton.setEnabled(true);
                return;
            }
        }
    }

    // Pull-to-refresh
    @Override
    public final void onRefresh() {
        // Kind 5 reloads the order details; every other kind refreshes the delivery list.
        switch (kind) {
            case 5: {
                OrderDetailedFragment fragment = (OrderDetailedFragment) target;
                OrderDetailedViewModel vm = fragment.getViewModel();
                vm.update();
                return;
            }
            default: {
                DeliveryListFragment fragment = (DeliveryListFragment) target;
                DeliveryListViewModel vm = fragment.getViewModel();
                vm.refreshData();
                return;
            }
        }
    }
}
