/*
 * Routes LiveData updates to screen-specific UI changes through one Observer class. Each instance
 * pairs a target object with an integer type. onChanged casts both the target and the incoming
 * value to what that type expects, then updates views, opens screens or notifies listeners. Types
 * 1 to 15 each have their own branch; any other value falls to the last branch, which feeds a size
 * list to an adapter. A mismatched target or value throws ClassCastException at the casts, so the
 * type chosen at construction must fit both the target and what the observed LiveData emits.
 */
package app.imaging;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.bankcards.BankCardsFragment;

import ui.binding.FragmentEnterCodeBinding;

import categories.CategoriesFragment;

import app.chooseCountry.ChooseCountryFragment;

import com.melrovio.il.R;
import com.melrovio.il.data.Coordinates;
import com.melrovio.il.screens.filters.FilterFragment;
import com.melrovio.il.screens.main.activity.MainActivity;
import com.melrovio.il.screens.pickupPoints.DeliveryData;

import app.decoration.SelectableBindingAdapter;

import app.delivery2.DeliveryListFragment;

import app.orders.adapter.DeliveryListAdapter;

import app.entercode.EnterCodeContent;
import app.entercode.EnterCodeFragment;

import app.filter.values.FilterOptionsFragment;

import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import app.main2.MainFragment;
import app.main2.Tab;

import app.map.pickup.PickUpMapController;

import com.google.android.material.navigation.NavigationBarView;

import app.order.OrderDetailedFragment;

import app.pickup.PickUpPointsFragment;

import ralvefen.RalveFenFragment;

import profile.ProfileFragment;

import app.qrcode.QRCodeFragment;

import app.recentlyviewed.RecentlyViewedFragment;

import app.signin.SignInFragment;

import ui.sizechooser.SizeChooserFragment;

import app.checkout.DataState;
import app.checkout.Outcome;
import app.checkout.Sentinel;

import app.util2.UiHelpersKt;
import app.util2.ValidationResult;

import app.util.ViewModelScopeKt;

import app.webauth.PaymentFragment;

/**
 * Implementing DefaultListenerHolder brings in its defaultListener constant, and Observer supplies
 * the onChanged entry point.
 */
public final class LiveDataObserver implements ImageRequestListener.DefaultListenerHolder, Observer {
    /**
     * Branch selector read on every onChanged call and fixed at construction.
     */
    public final int type;
    /**
     * Object the chosen branch acts on. It is usually a fragment, but for type 4 it is a view
     * binding; it is never reassigned.
     */
    public final Object target;

    public LiveDataObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // type selects which screen's callback handles the value; target is that screen
    @Override
    public final void onChanged(Object value) {
        // Every branch returns, so exactly one handler runs per value. Most branches first check
        // the target through Kotlin's Intrinsics and throw if it is null.
        switch (this.type) {
            // Shows the message in an activity snackbar with the info icon; a null message throws
            // at the check before anything is shown.
            case 1: {
                BankCardsFragment fragment = (BankCardsFragment) target;
                String message = (String) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(message, "message");
                UiHelpersKt.showActivitySnackbar(fragment, R.drawable.ic_info, message);
                return;
            }
            // Sets the delivery header. A null DeliveryData and a null address both fall back to
            // the whereToDeliver string, while a non-null address, even an empty one, is shown as
            // is.
            case 2: {
                CategoriesFragment fragment = (CategoriesFragment) target;
                DeliveryData data = (DeliveryData) value;
                CategoriesFragment.Companion companion = CategoriesFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TextView addressView = fragment.getBinding().deliveryContainer.tvTitle;
                String address;
                if (data == null) {
                    address = null;
                } else {
                    address = data.address;
                }
                // Example: address "12 Main St" shows that text; data null shows the
                // whereToDeliver string.
                addressView.setText(address == null ? fragment.getString(R.string.whereToDeliver) : address);
                return;
            }
            // The Unit value only signals the event. requireActivity throws if the fragment is
            // detached, and the cast requires the host activity to be MainActivity.
            case 3: {
                Fragment fragment = (ChooseCountryFragment) target;
                Unit unit = (Unit) value;
                ChooseCountryFragment.Companion companion = ChooseCountryFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((MainActivity) fragment.requireActivity()).restartWithMainScreen();
                return;
            }
            // Here target is the enter code binding. The message text is always set; each help
            // view is filled and then hidden when its text is null or empty, e.g. codeHelpText ""
            // gives GONE and "abc" gives VISIBLE.
            case 4: {
                FragmentEnterCodeBinding var2 = (FragmentEnterCodeBinding) this.target;
                EnterCodeContent content = (EnterCodeContent) value;
                EnterCodeFragment.Companion companion = EnterCodeFragment.Companion;
                Intrinsics.checkNotNullParameter(var2, "$this_with");
                var2.messageView.setText(content.messageText);

                TextView var6 = var2.codeHelpView;
                Intrinsics.checkNotNullExpressionValue(var6, "tvCodeHelp");
                String codeHelp = content.codeHelpText;
                var6.setText(codeHelp);
                // GONE rather than INVISIBLE, so an empty help line takes no layout space.
                var6.setVisibility(codeHelp == null || codeHelp.length() == 0 ? View.GONE : View.VISIBLE);

                TextView helpView = var2.helpView;
                Intrinsics.checkNotNullExpressionValue(helpView, "tvHelp");
                String help = content.helpText;
                helpView.setText(help);
                helpView.setVisibility(help == null || help.length() == 0 ? View.GONE : View.VISIBLE);
                return;
            }
            // True shows the reset button and false hides it with GONE so it takes no space; a
            // null Boolean throws at the check.
            case 5: {
                FilterFragment fragment = (FilterFragment) target;
                Boolean visible = (Boolean) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View buttonReset = fragment.getBinding().buttonReset;
                Intrinsics.checkNotNullExpressionValue(buttonReset, "binding.buttonReset");
                Intrinsics.checkNotNullExpressionValue(visible, "it");
                buttonReset.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            // Same rule as type 5, applied to the apply button of the filter options screen.
            case 6: {
                FilterOptionsFragment fragment = (FilterOptionsFragment) target;
                Boolean visible = (Boolean) value;
                FilterOptionsFragment.Companion companion = FilterOptionsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View buttonApply = fragment.getBinding().buttonApply;
                Intrinsics.checkNotNullExpressionValue(buttonApply, "binding.buttonApply");
                Intrinsics.checkNotNullExpressionValue(visible, "it");
                buttonApply.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            // Moves the bottom bar to the menu item of the tab in the value; if bottomBar is null,
            // the value is dropped without error.
            case 7: {
                MainFragment fragment = (MainFragment) target;
                Tab tab = (Tab) value;
                MainFragment.Companion companion = MainFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavigationBarView bottomBar = fragment.bottomBar;
                if (bottomBar != null) {
                    Intrinsics.checkNotNullExpressionValue(tab, "tab");
                    int itemId;
                    switch (tab) {
                        case SHOP:
                            itemId = R.id.tab_shop;
                            break;
                        case CART:
                            itemId = R.id.tab_cart;
                            break;
                        case FAVORITES:
                            itemId = R.id.tab_favorites;
                            break;
                        case PROFILE:
                            itemId = R.id.tab_profile;
                            break;
                        // Unreachable for the four listed tabs; it throws if Tab gains a constant
                        // that has no mapping.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // Selecting by id keeps the bar in step with the tab held in the observed
                    // value.
                    bottomBar.setSelectedItemId(itemId);
                }
                return;
            }
            // Opens a mail composer for the address through a SENDTO mailto URI; stringPlus turns
            // a null email into "mailto:null". Any exception, such as no app handling the intent,
            // is swallowed, so the screen simply stays as it was.
            case 8: {
                Fragment fragment = (OrderDetailedFragment) target;
                String email = (String) value;
                OrderDetailedFragment.Companion companion = OrderDetailedFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    fragment.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse(Intrinsics.stringPlus("mailto:", email))));
                } catch (Exception e) {
                }
                return;
            }
            // Renders the delivery list state. Data and EmptyData fall through to the shared tail,
            // which shows one view and stops refreshing; the other states return early.
            case 9: {
                DeliveryListFragment fragment = (DeliveryListFragment) target;
                Sentinel state = (Sentinel) value;
                DeliveryListFragment.Companion companion = DeliveryListFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View shownView;
                // Data replaces the adapter contents wholesale (clear, addAll, full refresh), then
                // hides the error and the empty stub so that only the list remains.
                if (state instanceof DataState.Data) {
                    List items = (List) ((DataState.Data) state).value;
                    DeliveryListAdapter adapter = fragment.getAdapter();
                    Objects.requireNonNull(adapter);
                    Intrinsics.checkNotNullParameter(items, "newItems");
                    adapter.items.clear();
                    adapter.items.addAll(items);
                    // notifyDataSetChanged redraws every row, because no per-item difference is
                    // computed.
                    adapter.notifyDataSetChanged();
                    View errorContainer = (LinearLayout) fragment.getBinding().vgError.errorContainer;
                    Intrinsics.checkNotNullExpressionValue(errorContainer, "binding.vgError.errorContainer");
                    errorContainer.setVisibility(View.GONE);
                    View orderListStub = fragment.getBinding().orderListStub;
                    Intrinsics.checkNotNullExpressionValue(orderListStub, "binding.orderListStub");
                    orderListStub.setVisibility(View.GONE);
                    shownView = fragment.getBinding().rvDelivery;
                    Intrinsics.checkNotNullExpressionValue(shownView, "binding.rvDelivery");
                } else {
                    if (!(state instanceof DataState.EmptyData)) {
                        // This state shows the list, hides the error and the stub, and starts the
                        // refresh spinner; items already shown stay visible while it spins.
                        if (state instanceof Sentinel.SentinelImpl) {
                            View errorContainer = (LinearLayout) fragment.getBinding().vgError.errorContainer;
                            Intrinsics.checkNotNullExpressionValue(errorContainer, "binding.vgError.errorContainer");
                            errorContainer.setVisibility(View.GONE);
                            View rvDelivery = fragment.getBinding().rvDelivery;
                            Intrinsics.checkNotNullExpressionValue(rvDelivery, "binding.rvDelivery");
                            rvDelivery.setVisibility(View.VISIBLE);
                            View orderListStub = fragment.getBinding().orderListStub;
                            Intrinsics.checkNotNullExpressionValue(orderListStub, "binding.orderListStub");
                            orderListStub.setVisibility(View.GONE);
                            // Returns here, skipping the shared tail that would stop the spinner.
                            fragment.getBinding().swipeRefresh.setRefreshing(true);
                            return;
                        }
                        // Outcome stops the spinner. With no items yet, the full-screen error
                        // replaces the list and the stub; with items already shown, they stay and
                        // a snackbar reports the failure. States that match none of these branches
                        // are ignored.
                        if (state instanceof Outcome) {
                            fragment.getBinding().swipeRefresh.setRefreshing(false);
                            if (fragment.getAdapter().items.isEmpty()) {
                                View errorContainer = (LinearLayout) fragment.getBinding().vgError.errorContainer;
                                Intrinsics.checkNotNullExpressionValue(errorContainer, "binding.vgError.errorContainer");
                                errorContainer.setVisibility(View.VISIBLE);
                                View orderListStub = fragment.getBinding().orderListStub;
                                Intrinsics.checkNotNullExpressionValue(orderListStub, "binding.orderListStub");
                                orderListStub.setVisibility(View.GONE);
                                View rvDelivery = fragment.getBinding().rvDelivery;
                                Intrinsics.checkNotNullExpressionValue(rvDelivery, "binding.rvDelivery");
                                rvDelivery.setVisibility(View.GONE);
                                return;
                            }
                            fragment.getBinding().swipeRefresh.setRefreshing(false);
                            CoordinatorLayout root = fragment.getBinding().root;
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                            UiHelpersKt.showSnackbar(root, R.string.somethingWentWrong);
                        }
                        return;
                    }
                    // EmptyData clears the adapter so stale rows cannot reappear, hides the error
                    // and the list, and lets the tail show the empty stub.
                    View errorContainer = (LinearLayout) fragment.getBinding().vgError.errorContainer;
                    Intrinsics.checkNotNullExpressionValue(errorContainer, "binding.vgError.errorContainer");
                    errorContainer.setVisibility(View.GONE);
                    fragment.getAdapter().items.clear();
                    fragment.getAdapter().notifyDataSetChanged();
                    View rvDelivery = fragment.getBinding().rvDelivery;
                    Intrinsics.checkNotNullExpressionValue(rvDelivery, "binding.rvDelivery");
                    rvDelivery.setVisibility(View.GONE);
                    shownView = fragment.getBinding().orderListStub;
                    Intrinsics.checkNotNullExpressionValue(shownView, "binding.orderListStub");
                }
                // Shared tail for Data and EmptyData: shownView is the list for Data and the stub
                // for EmptyData.
                shownView.setVisibility(View.VISIBLE);
                fragment.getBinding().swipeRefresh.setRefreshing(false);
                return;
            }
            // The value is a Pair of Coordinates and a boxed number. floatValue accepts any
            // Number, e.g. Integer 14 becomes a 14.0F zoom.
            case 10: {
                PickUpPointsFragment fragment = (PickUpPointsFragment) target;
                Pair pair = (Pair) value;
                PickUpPointsFragment.Companion companion = PickUpPointsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Coordinates coordinates = (Coordinates) pair.getFirst();
                float zoom = ((Number) pair.getSecond()).floatValue();
                PickUpMapController.moveCameraWithDefaults(fragment.getMapController(), coordinates, 0.0F, zoom, 2);
                return;
            }
            // The clear button and the search icon are opposites: true shows clear and hides the
            // icon, and false does the reverse.
            case 11: {
                RalveFenFragment fragment = (RalveFenFragment) target;
                Boolean visible = (Boolean) value;
                RalveFenFragment.Companion companion = RalveFenFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View btnClear = fragment.getBinding().btnClear;
                Intrinsics.checkNotNullExpressionValue(btnClear, "binding.btnClear");
                Intrinsics.checkNotNullExpressionValue(visible, "it");
                btnClear.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                View ivSearch = fragment.getBinding().ivSearch;
                Intrinsics.checkNotNullExpressionValue(ivSearch, "binding.ivSearch");
                ivSearch.setVisibility(!visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            // Unit event that opens a QRCodeFragment dialog tagged "QRCodeFragment"; each event
            // creates a new dialog instance.
            case 12: {
                ProfileFragment fragment = (ProfileFragment) target;
                Unit unit = (Unit) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Objects.requireNonNull(QRCodeFragment.Companion);
                ViewModelScopeKt.showDialog(fragment, new QRCodeFragment(), "QRCodeFragment");
                return;
            }
            // The value is a string resource id, shown in a snackbar on the screen root; unboxing
            // a null Integer throws.
            case 13: {
                RecentlyViewedFragment fragment = (RecentlyViewedFragment) target;
                int messageRes = (Integer) value;
                RecentlyViewedFragment.Companion companion = RecentlyViewedFragment.Companion;
                CoordinatorLayout root = fragment.getBinding().root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                UiHelpersKt.showSnackbar(root, messageRes);
                return;
            }
            // Forwards the pair's two strings, in order, to the listener when one is set, then
            // dismisses the dialog either way, so a result with no listener is dropped.
            case 14: {
                PaymentFragment fragment = (PaymentFragment) target;
                Pair pair = (Pair) value;
                PaymentFragment.Companion companion = PaymentFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String first = (String) pair.getFirst();
                String second = (String) pair.getSecond();
                PaymentFragment.Listener listener = fragment.listener;
                if (listener != null) {
                    listener.onResult(first, second);
                }
                fragment.dismiss();
                return;
            }
            // Sign-in form state. SentinelImpl is the only state that disables the two buttons and
            // shows progress. Data re-enables them and passes the ValidationResult to
            // showEmailError. EmptyData and Outcome re-enable them and show a generic error
            // snackbar. Other states change nothing.
            case 15: {
                SignInFragment obj = (SignInFragment) target;
                Sentinel state = (Sentinel) value;
                SignInFragment.Companion companion = SignInFragment.Companion;
                Intrinsics.checkNotNullParameter(obj, "this$0");
                if (state instanceof DataState.Data) {
                    obj.getBinding().submitButton.setEnabled(true);
                    obj.getBinding().backButton.setEnabled(true);
                    View var6 = obj.getBinding().progress;
                    Intrinsics.checkNotNullExpressionValue(var6, "binding.progress");
                    var6.setVisibility(View.GONE);
                    // Buttons and progress are restored before the validation outcome is shown, so
                    // the form is usable again.
                    obj.showEmailError((ValidationResult) ((DataState.Data) state).value);
                } else if (state instanceof Sentinel.SentinelImpl) {
                    obj.getBinding().submitButton.setEnabled(false);
                    View var5 = obj.getBinding().progress;
                    Intrinsics.checkNotNullExpressionValue(var5, "binding.progress");
                    var5.setVisibility(View.VISIBLE);
                    // Back is disabled along with submit, and both stay locked until a later state
                    // re-enables them.
                    obj.getBinding().backButton.setEnabled(false);
                } else if (state instanceof DataState.EmptyData ? true : state instanceof Outcome) {
                    obj.getBinding().submitButton.setEnabled(true);
                    obj.getBinding().backButton.setEnabled(true);
                    View var4 = obj.getBinding().progress;
                    Intrinsics.checkNotNullExpressionValue(var4, "binding.progress");
                    var4.setVisibility(View.GONE);
                    ConstraintLayout var3 = obj.getBinding().root;
                    Intrinsics.checkNotNullExpressionValue(var3, "binding.root");
                    UiHelpersKt.showSnackbar(var3, R.string.somethingWentWrong);
                }
                return;
            }
            // Reached by every type not matched above. The value is a list of sizes handed to the
            // chooser's adapter, and a null list throws at the check.
            default: {
                SizeChooserFragment fragment = (SizeChooserFragment) target;
                List sizes = (List) value;
                SizeChooserFragment.Companion companion = SizeChooserFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SelectableBindingAdapter adapter = fragment.adapter;
                Intrinsics.checkNotNullExpressionValue(sizes, "sizes");
                adapter.setItems(sizes);
                return;
            }
        }
    }
}
