/*
 * Lets one object act as a fragment creator, a function and an androidx Observer for several
 * screens, keeping a target object and an integer id set once in the constructor. create treats
 * the target as a delivery date string and returns a new pick-up points fragment carrying it.
 * apply treats the target as a CartViewModel and reloads it. onChanged is the only entry point
 * that reads handlerId: it picks one branch, casts the target to that screen's fragment type and
 * updates its views from the emitted value. The target's runtime type must match the entry point
 * or branch in use, or the cast throws ClassCastException.
 */
package app.flow2;

import app.cart.CartViewModel;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.github.terrakok.cicerone.androidx.Creator;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.melrovio.il.R;
import com.melrovio.il.global.customview.ProgressButton;
import com.melrovio.il.screens.productlist.Product;

import app.googlepay.state.GooglePayError;
import payment.PaymentError;
import payment.PaymentResult;
import app.checkout.DataState;
import app.checkout.Outcome;
import app.checkout.Sentinel;
import app.ui.ClickHandler;
import app.util2.ViewExtensions;
import app.util.AppUtilsKt;
import app.util.ViewModelScopeKt;
import ui.binding.CardFormBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Shared callback for several screens; {@code handlerId} selects which screen's handling runs.
 */
public final class ScreenEventHandler implements Function, Creator, Observer {
    /**
     * Selects the onChanged branch. Ids 2 through 15 each have a case, and any other value,
     * including 0, 1 and negatives, falls to the sign-in default branch. create and apply never
     * read it.
     */
    public final int handlerId;
    /**
     * What every callback acts on: a String for create, a CartViewModel for apply, and for
     * onChanged the fragment type the chosen branch casts to. It is final, so one instance always
     * serves one screen.
     */
    public final Object target;

    /**
     * Stores both values without checking them; a wrongly typed target only fails later, when a
     * callback casts it.
     */
    public ScreenEventHandler(Object target, int handlerId) {
        this.handlerId = handlerId;
        this.target = target;
    }

    /**
     * Builds a fresh pick-up points fragment on every call and stores the target string in its
     * arguments under "delivery_date_arg". The FragmentFactory passed in is only null-checked and
     * plays no other part, so every call gives an equivalent new instance.
     */
    @Override
    public final Object create(Object object) {
        // The cast comes before the factory check, so a non-String target throws
        // ClassCastException even when the factory is valid.
        String deliveryDate = (String) target;
        Intrinsics.checkNotNullParameter((FragmentFactory) object, "it");
        Objects.requireNonNull(app.pickup.PickUpPointsFragment.Companion);
        Fragment fragment = new app.pickup.PickUpPointsFragment();
        Bundle bundle = new Bundle();
        // A null target is stored as a null string under this key rather than rejected.
        bundle.putString("delivery_date_arg", deliveryDate);
        // The arguments are attached before the fragment is returned, so they are already in place
        // when the caller adds it.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Each case casts target and the emitted value to the types its screen uses. The default
        // label sits between cases, but Java still matches cases 13 and 3 written after it;
        // default runs only for ids with no case.
        switch (handlerId) {
            // Favorites screen: after a product is disliked, shows a long snackbar that offers to
            // undo it.
            case 5: {
                app.favorites.FavoritesFragment favoritesFragment = (app.favorites.FavoritesFragment) target;
                Pair pair = (Pair) object;
                Intrinsics.checkNotNullParameter(favoritesFragment, "this$0");
                // The pair carries the list index in first and the product in second. Both go into the undo
                // action.
                int intValue = ((Number) pair.getFirst()).intValue();
                Product product = (Product) pair.getSecond();
                View root = favoritesFragment.getBinding().root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                // The action keeps the fragment, the product and its original index together, so
                // the undo click has everything it needs to act on that item at that position.
                app.favorites.ProductLoadAction productLoadAction = new app.favorites.ProductLoadAction(favoritesFragment, product, intValue);
                Snackbar snackbar = Snackbar.make(root, root.getResources().getText(R.string.didDislike), Snackbar.LENGTH_LONG);
                Context context = root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // Text, background and action colours are each resolved from the root view's
                // context through getColorCompat, so they follow the current theme resources.
                snackbar.setTextColor(AppUtilsKt.getColorCompat(context, R.color.textColorPrimary));
                Context backgroundContext = root.getContext();
                Intrinsics.checkNotNullExpressionValue(backgroundContext, "context");
                snackbar.setBackgroundTint(AppUtilsKt.getColorCompat(backgroundContext, R.color.appBarColor));
                Context accentContext = root.getContext();
                Intrinsics.checkNotNullExpressionValue(accentContext, "context");
                int accentColor = AppUtilsKt.getColorCompat(accentContext, R.color.colorAccent);
                snackbar.setActionTextColor(accentColor);
                // The action is wrapped in a ClickHandler before being given to the snackbar as
                // its click listener.
                ClickHandler clickHandler = new ClickHandler(productLoadAction, 16);
                CharSequence text = snackbar.getContext().getText(R.string.undo);
                // Empty text hides the action and clears its listener.
                snackbar.setAction(text, clickHandler);
                // show() runs last, so the colours and the undo action are all set before the
                // snackbar appears.
                snackbar.show();
                return;
            }
            // Filter options screen: maps each loading state to the progress bar, the error panel
            // and the list. A state that matches none of the four checks leaves every view as it
            // is.
            case 7: {
                app.filter.values.FilterOptionsFragment filterOptionsFragment = (app.filter.values.FilterOptionsFragment) target;
                Sentinel sentinel = (Sentinel) object;
                app.filter.values.FilterOptionsFragment.Companion companion = app.filter.values.FilterOptionsFragment.Companion;
                Intrinsics.checkNotNullParameter(filterOptionsFragment, "this$0");
                // SentinelImpl is handled as loading: the error panel is hidden and progress
                // shown, while the adapter keeps whatever items it already had.
                if (sentinel instanceof Sentinel.SentinelImpl) {
                    LinearLayout errorContainer = (LinearLayout) filterOptionsFragment.getBinding().errorContainer.errorContainer;
                    Intrinsics.checkNotNullExpressionValue(errorContainer, "binding.errorContainer.errorContainer");
                    errorContainer.setVisibility(View.GONE);
                    View progress = filterOptionsFragment.getBinding().progress;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                    progress.setVisibility(View.VISIBLE);
                    return;
                } else if (sentinel instanceof DataState.Data) {
                    View progress = filterOptionsFragment.getBinding().progress;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                    progress.setVisibility(View.GONE);
                    LinearLayout errorContainer = (LinearLayout) filterOptionsFragment.getBinding().errorContainer.errorContainer;
                    Intrinsics.checkNotNullExpressionValue(errorContainer, "binding.errorContainer.errorContainer");
                    errorContainer.setVisibility(View.GONE);
                    DataState.Data data = (DataState.Data) sentinel;
                    // The threshold is 20 entries. With 19 entries and a query that passes isBlank,
                    // search is hidden and fast scroll is off. With 20 entries, both are on.
                    boolean larger = ((List) data.value).size() >= 20;
                    View searchView = filterOptionsFragment.getBinding().searchView;
                    Intrinsics.checkNotNullExpressionValue(searchView, "binding.searchView");
                    // A query that fails isBlank keeps search visible even for short lists, so the user
                    // can still clear or edit it.
                    searchView.setVisibility((!StringsKt.isBlank(filterOptionsFragment.getViewModel().query) || larger) ? View.VISIBLE : View.GONE);
                    // Fast scroll depends only on the list size, not on the query. With 25 entries
                    // it is on; with 5 entries it is off even when a query keeps search visible.
                    filterOptionsFragment.getBinding().recyclerView.setFastScrollEnabled(larger);
                    // The payload is used as a raw List, so a non-list value fails here with
                    // ClassCastException.
                    filterOptionsFragment.getAdapter().setItems((List) data.value);
                    return;
                } else if (sentinel instanceof DataState.EmptyData) {
                    View progress = filterOptionsFragment.getBinding().progress;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                    progress.setVisibility(View.GONE);
                    filterOptionsFragment.getAdapter().setItems(new ArrayList<>());
                    LinearLayout errorContainer = (LinearLayout) filterOptionsFragment.getBinding().errorContainer.errorContainer;
                    Intrinsics.checkNotNullExpressionValue(errorContainer, "binding.errorContainer.errorContainer");
                    errorContainer.setVisibility(View.VISIBLE);
                    TextView errorText = (TextView) filterOptionsFragment.getBinding().errorContainer.errorText;
                    errorText.setText(filterOptionsFragment.getString(R.string.noData));
                    TextView errorButton = (TextView) filterOptionsFragment.getBinding().errorContainer.errorButton;
                    Intrinsics.checkNotNullExpressionValue(errorButton, "binding.errorContainer.errorButton");
                    errorButton.setVisibility(View.GONE);
                    return;
                } else if (sentinel instanceof Outcome) {
                    View progress = filterOptionsFragment.getBinding().progress;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                    progress.setVisibility(View.GONE);
                    filterOptionsFragment.getAdapter().setItems(new ArrayList<>());
                    LinearLayout errorContainer = (LinearLayout) filterOptionsFragment.getBinding().errorContainer.errorContainer;
                    Intrinsics.checkNotNullExpressionValue(errorContainer, "binding.errorContainer.errorContainer");
                    errorContainer.setVisibility(View.VISIBLE);
                    TextView errorButton = (TextView) filterOptionsFragment.getBinding().errorContainer.errorButton;
                    Intrinsics.checkNotNullExpressionValue(errorButton, "binding.errorContainer.errorButton");
                    errorButton.setVisibility(View.VISIBLE);
                    TextView errorText = (TextView) filterOptionsFragment.getBinding().errorContainer.errorText;
                    errorText.setText(filterOptionsFragment.getString(R.string.failedToLoad));
                    return;
                } else {
                    return;
                }
            }
            // Main screen: shows a dialog for a finished payment. Only Succeeded and Failed
            // results are handled; any other PaymentResult returns without effect.
            case 8: {
                app.main2.MainFragment mainFragment = (app.main2.MainFragment) target;
                PaymentResult paymentResult = (PaymentResult) object;
                app.main2.MainFragment.Companion companion = app.main2.MainFragment.Companion;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                if (paymentResult instanceof PaymentResult.Succeeded) {
                    // Succeeded carries a string resource id, used directly as the dialog message
                    // under a fixed success title.
                    int successMessageId = ((PaymentResult.Succeeded) paymentResult).successMessageId;
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(mainFragment.requireContext());
                    dialogBuilder.setTitle(R.string.paymentSuccessfull);
                    dialogBuilder.setMessage(successMessageId);
                    // The OK listener is given the fragment, so it can act on the main screen when
                    // the button is pressed.
                    dialogBuilder.setPositiveButton(R.string.ok, new app.main2.RateDialogListener(mainFragment));
                    dialogBuilder.create().show();
                    return;
                }
                if (paymentResult instanceof PaymentResult.Failed) {
                    String failReason = ((PaymentResult.Failed) paymentResult).failReason;
                    Context context = mainFragment.requireContext();
                    // After this check failReason is known to be non-null for the comparisons and
                    // the dialog listener below.
                    Intrinsics.checkNotNullParameter(failReason, "failReason");
                    // The title depends only on the literal "InvalidPaymentResponse". Every other
                    // reason gets the generic error title, even when the message below is more
                    // specific.
                    int title = Intrinsics.areEqual(failReason, "InvalidPaymentResponse") ? R.string.unknownBankError : R.string.error;
                    // error_network is the fallback message. It also stays for both network
                    // reasons, because those two tests are negated and skip every later assignment
                    // when they match.
                    int message = R.string.error_network;
                    // The checks run in order and the first match wins. For example, a reason
                    // equal to NOT_ENOUGH_MONEY's error name gives notEnoughMoney under the
                    // generic error title.
                    if (Intrinsics.areEqual(failReason, PaymentError.NOT_ENOUGH_MONEY.getErrorName())) {
                        message = R.string.notEnoughMoney;
                    } else if (Intrinsics.areEqual(failReason, PaymentError.CARD_LIMIT_ERROR.getErrorName())) {
                        message = R.string.cardLimitExceeded;
                    } else if (!Intrinsics.areEqual(failReason, GooglePayError.NETWORK_ERROR.name())) {
                        if (Intrinsics.areEqual(failReason, GooglePayError.INVALID_ACCOUNT.name())) {
                            message = R.string.payment_error_invalid_account;
                        } else if (Intrinsics.areEqual(failReason, GooglePayError.SIGN_IN_REQUIRED.name())) {
                            message = R.string.payment_error_sign_in_required;
                        } else if (!Intrinsics.areEqual(failReason, PaymentError.NETWORK_ERROR.getErrorName())) {
                            if (Intrinsics.areEqual(failReason, PaymentError.AUTH_REQUIRED_ERROR.getErrorName())) {
                                message = R.string.error_auth_required;
                            } else if (Intrinsics.areEqual(failReason, PaymentError.RETRY_EXCEEDED.getErrorName())) {
                                message = R.string.errorPaymentRetryCountExceeded;
                            } else if (Intrinsics.areEqual(failReason, PaymentError.UNKNOWN_BANK_ERROR.getErrorName())
                                    || Intrinsics.areEqual(failReason, PaymentError.BANK_NOT_AVAILABLE.getErrorName())
                                    || Intrinsics.areEqual(failReason, PaymentError.BANK_SYSTEM_ERROR.getErrorName())
                                    || Intrinsics.areEqual(failReason, PaymentError.CANNOT_SEND_REQUEST.getErrorName())
                                    || Intrinsics.areEqual(failReason, PaymentError.TRANSACTION_CONNECT_ERROR.getErrorName())
                                    || Intrinsics.areEqual(failReason, PaymentError.INVALID_PAYMENT_RESPONSE.getErrorName())) {
                                message = R.string.contactYourBank;
                            } else {
                                // A reason matching none of the checks ends here with failedToPay.
                                message = R.string.failedToPay;
                            }
                        }
                    }
                    MaterialAlertDialogBuilder dialogBuilder2 = new MaterialAlertDialogBuilder(context);
                    dialogBuilder2.setTitle(title);
                    dialogBuilder2.setMessage(message);
                    // The dialog cannot be closed by back or by touching outside it, so closing it
                    // goes through the OK listener, which receives both the fail reason and the
                    // fragment.
                    dialogBuilder2.setCancelable(false);
                    dialogBuilder2.setPositiveButton(R.string.ok, new app.main2.DialogClickListener(failReason, mainFragment, 0));
                    dialogBuilder2.create().show();
                    return;
                }
                return;
            }
            // Card entry screen: keeps the add button, the checking indicator and the three card
            // inputs in step with each state model.
            case 9: {
                app.seldevo.SeldeVoFragment seldeVoFragment = (app.seldevo.SeldeVoFragment) target;
                app.seldevo.SeldeVoStateModel seldeVoStateModel = (app.seldevo.SeldeVoStateModel) object;
                app.seldevo.SeldeVoFragment.Companion companion = app.seldevo.SeldeVoFragment.Companion;
                Intrinsics.checkNotNullParameter(seldeVoFragment, "this$0");
                ProgressButton progressButton = (ProgressButton) seldeVoFragment.getBinding().btnAdd;
                Intrinsics.checkNotNullExpressionValue(progressButton, "binding.btnAdd");
                // The card inputs are editable only in the BUTTON loading mode; every other mode
                // locks all three fields at once.
                boolean inputsEnabled = seldeVoStateModel.buttonState == app.ui.LoadingMode.BUTTON;
                // The button is enabled only when number, date and CVC are all valid. This does
                // not depend on the loading mode, which goes to the button separately through
                // setState.
                boolean cardValid = seldeVoStateModel.isValidCardNumber && seldeVoStateModel.isValidCardDate && seldeVoStateModel.isValidCardCVC;
                com.melrovio.il.databinding.FragmentSeldeVoBinding.CardView cardFormBinding = seldeVoFragment.getBinding().cardView;
                Intrinsics.checkNotNullExpressionValue(cardFormBinding, "binding.cardView");
                progressButton.setEnabled(cardValid);
                progressButton.setState(seldeVoStateModel.buttonState);
                View checkingTransaction = seldeVoFragment.getBinding().checkingTransaction;
                Intrinsics.checkNotNullExpressionValue(checkingTransaction, "binding.checkingTransaction");
                // The checking-transaction view is removed from layout with GONE rather than
                // INVISIBLE when no check is running.
                checkingTransaction.setVisibility(seldeVoStateModel.isCheckingTransaction ? View.VISIBLE : View.GONE);
                ((TextInputEditText) cardFormBinding.cardNumberInput).setEnabled(inputsEnabled);
                ((TextInputEditText) cardFormBinding.cardDateInput).setEnabled(inputsEnabled);
                ((TextInputEditText) cardFormBinding.cardCvcInput).setEnabled(inputsEnabled);
                return;
            }
            // Pick-up points screen: shows either the pick-up sheet or the courier sheet, hides
            // the other and moves the search and deliver-here buttons to match. A request of any
            // other type is ignored.
            case 11: {
                app.pickup.PickUpPointsFragment pickUpPointsFragment = (app.pickup.PickUpPointsFragment) target;
                app.pickup.PickUpViewModel.DeliveryRequest deliveryRequest = (app.pickup.PickUpViewModel.DeliveryRequest) object;
                app.pickup.PickUpPointsFragment.Companion companion = app.pickup.PickUpPointsFragment.Companion;
                Intrinsics.checkNotNullParameter(pickUpPointsFragment, "this$0");
                if (deliveryRequest instanceof app.pickup.PickUpViewModel.DeliveryRequest.PickUpRequest) {
                    Intrinsics.checkNotNullExpressionValue(deliveryRequest, "it");
                    app.pickup.PickUpViewModel.DeliveryRequest.PickUpRequest pickUpRequest = (app.pickup.PickUpViewModel.DeliveryRequest.PickUpRequest) deliveryRequest;
                    // The courier sheet is made hideable first because BottomSheetBehavior accepts
                    // STATE_HIDDEN, value 5, only on a hideable sheet.
                    BottomSheetBehavior<?> courierSheet = pickUpPointsFragment.getCourierBottomSheet();
                    courierSheet.setHideable(true);
                    if (courierSheet.getState() != 5) {
                        courierSheet.setState(5);
                    }
                    // The courier callback is detached while that sheet is hidden; the courier
                    // branch below attaches it again.
                    courierSheet.removeBottomSheetCallback(pickUpPointsFragment.getCourierSheetCallback());
                    BottomSheetBehavior<?> pickUpSheet = pickUpPointsFragment.getPickUpBottomSheet();
                    // Only coordinate-based pick-up requests make the pick-up sheet hideable;
                    // other requests leave its hideable flag as it was.
                    if (pickUpRequest instanceof app.pickup.PickUpViewModel.DeliveryRequest.PickUpRequest.PickUpCoordinatesRequest) {
                        pickUpPointsFragment.getPickUpBottomSheet().setHideable(true);
                    }
                    int currentState = pickUpSheet.getState();
                    // State 1 is BottomSheetBehavior's STATE_DRAGGING. While the user drags, the
                    // requested state is not applied, so the drag is not cut short; otherwise the
                    // request's kind is used as the target state.
                    if (currentState != 1) {
                        int requestedState = pickUpRequest.kind;
                        if (currentState != requestedState) {
                            pickUpSheet.setState(requestedState);
                        }
                    }
                    // The search button is placed relative to the pick-up details sheet, the one
                    // this branch shows.
                    pickUpPointsFragment.updateSearchButtonPosition(R.id.pickUpDetailsBottomSheet);
                    pickUpPointsFragment.getPickUpBottomSheet().addBottomSheetCallback(pickUpPointsFragment.getPickUpSheetCallback());
                    View buttonContainer = pickUpPointsFragment.getBinding().deliverHereButtonContainer;
                    Intrinsics.checkNotNullExpressionValue(buttonContainer, "binding.deliverHereButtonContainer");
                    // The deliver-here button shows for every requested kind except 5,
                    // STATE_HIDDEN, so it is visible whenever the sheet is meant to be on screen.
                    buttonContainer.setVisibility(pickUpRequest.kind != 5 ? View.VISIBLE : View.GONE);
                    return;
                } else if (deliveryRequest instanceof app.pickup.PickUpViewModel.DeliveryRequest.CourierRequest) {
                    Intrinsics.checkNotNullExpressionValue(deliveryRequest, "it");
                    app.pickup.PickUpViewModel.DeliveryRequest.CourierRequest courierRequest = (app.pickup.PickUpViewModel.DeliveryRequest.CourierRequest) deliveryRequest;
                    BottomSheetBehavior<?> pickUpSheet = pickUpPointsFragment.getPickUpBottomSheet();
                    // The pick-up sheet is made hideable before it is hidden, for the same reason
                    // as the courier sheet in the branch above.
                    pickUpSheet.setHideable(true);
                    if (pickUpSheet.getState() != 5) {
                        pickUpSheet.setState(5);
                    }
                    pickUpSheet.removeBottomSheetCallback(pickUpPointsFragment.getPickUpSheetCallback());
                    // Unlike the pick-up branch, the courier sheet's hideable flag is always set:
                    // true for coordinate requests and false for every other courier request.
                    pickUpPointsFragment.getCourierBottomSheet().setHideable(courierRequest instanceof app.pickup.PickUpViewModel.DeliveryRequest.CourierRequest.CourierCoordinatesRequest);
                    BottomSheetBehavior<?> courierSheet = pickUpPointsFragment.getCourierBottomSheet();
                    int currentState = courierSheet.getState();
                    // As above, a sheet being dragged keeps its state; otherwise it moves to the
                    // request's kind if it is not already there.
                    if (currentState != 1) {
                        int requestedState = courierRequest.kind;
                        if (currentState != requestedState) {
                            courierSheet.setState(requestedState);
                        }
                    }
                    pickUpPointsFragment.updateSearchButtonPosition(R.id.courierAddressDetailsBottomSheet);
                    pickUpPointsFragment.getCourierBottomSheet().addBottomSheetCallback(pickUpPointsFragment.getCourierSheetCallback());
                    View buttonContainer = pickUpPointsFragment.getBinding().deliverHereButtonContainer;
                    Intrinsics.checkNotNullExpressionValue(buttonContainer, "binding.deliverHereButtonContainer");
                    // The deliver-here button follows the courier request's kind in the same way:
                    // hidden only for 5.
                    buttonContainer.setVisibility(courierRequest.kind != 5 ? View.VISIBLE : View.GONE);
                    return;
                } else {
                    return;
                }
            }
            // Product list screen: forwards the adult filter flag straight to the adapter's field.
            // Nothing in this branch asks the adapter to redraw.
            case 12: {
                productlist.ProductListFragment productListFragment = (productlist.ProductListFragment) target;
                Boolean adultFilterOn = (Boolean) object;
                productlist.ProductListFragment.Companion companion = productlist.ProductListFragment.Companion;
                Intrinsics.checkNotNullParameter(productListFragment, "this$0");
                productlist.ProductAdapter adapter = productListFragment.getAdapter();
                // A null Boolean fails this check before it can reach the adapter.
                Intrinsics.checkNotNullExpressionValue(adultFilterOn, "it");
                adapter.adultFilterOn = adultFilterOn;
                return;
            }
            // Recently viewed screen: shows loaded items, an error panel or progress depending on
            // the state.
            case 14: {
                app.recentlyviewed.RecentlyViewedFragment recentlyViewedFragment = (app.recentlyviewed.RecentlyViewedFragment) target;
                Sentinel sentinel = (Sentinel) object;
                app.recentlyviewed.RecentlyViewedFragment.Companion companion = app.recentlyviewed.RecentlyViewedFragment.Companion;
                Intrinsics.checkNotNullParameter(recentlyViewedFragment, "this$0");
                // Data goes to the adapter together with a commit callback that holds the
                // fragment. This branch does not touch the progress or error views.
                if (sentinel instanceof DataState.Data) {
                    ((productlist.ProductAdapter) recentlyViewedFragment.adapter.getValue()).submitItems((List) ((DataState.Data) sentinel).value, new CommitCallback(recentlyViewedFragment, 7));
                    return;
                }
                // Any Outcome, or the EmptyData singleton, shows the error panel and hides
                // progress. Only an Outcome also shows the somethingWentWrong snackbar.
                boolean isError = sentinel instanceof Outcome;
                // EmptyData is matched by equality with its Instance singleton here, not by
                // instanceof as the other branches do.
                if (!isError ? Intrinsics.areEqual(sentinel, DataState.EmptyData.Instance) : true) {
                    LinearLayout errorContainer = (LinearLayout) recentlyViewedFragment.getBinding().errorContainer.errorContainer;
                    Intrinsics.checkNotNullExpressionValue(errorContainer, "binding.errorContainer.errorContainer");
                    errorContainer.setVisibility(View.VISIBLE);
                    View progress = recentlyViewedFragment.getBinding().progress;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                    progress.setVisibility(View.GONE);
                    if (isError) {
                        CoordinatorLayout root = recentlyViewedFragment.getBinding().root;
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        ViewExtensions.showSnackbar(root, R.string.somethingWentWrong);
                        return;
                    }
                    return;
                } else if (sentinel instanceof Sentinel.SentinelImpl) {
                    LinearLayout errorContainer = (LinearLayout) recentlyViewedFragment.getBinding().errorContainer.errorContainer;
                    Intrinsics.checkNotNullExpressionValue(errorContainer, "binding.errorContainer.errorContainer");
                    errorContainer.setVisibility(View.GONE);
                    View progress = recentlyViewedFragment.getBinding().progress;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                    progress.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            }
            // The emitted value is never read. Every emission makes the same dismiss()
            // call.
            case 15: {
                app.rip.RipFragment ripFragment = (app.rip.RipFragment) target;
                Unit unit = (Unit) object;
                app.rip.RipFragment.Companion companion = app.rip.RipFragment.Companion;
                Intrinsics.checkNotNullParameter(ripFragment, "this$0");
                ripFragment.dismiss();
                return;
            }
            // Code entry screen: each emitted countdown model sets the timer text's message,
            // colour and enabled flag.
            case 4: {
                app.entercode.EnterCodeFragment enterCodeFragment = (app.entercode.EnterCodeFragment) target;
                app.entercode.CountDownTimeModel countDownTimeModel = (app.entercode.CountDownTimeModel) object;
                app.entercode.EnterCodeFragment.Companion companion = app.entercode.EnterCodeFragment.Companion;
                Intrinsics.checkNotNullParameter(enterCodeFragment, "this$0");
                TextView textView = enterCodeFragment.getBinding().timerText;
                textView.setText(countDownTimeModel.message);
                Context context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // textColor is a colour resource id, resolved here against the text view's
                // context, not a ready colour value.
                textView.setTextColor(AppUtilsKt.getColorCompat(context, countDownTimeModel.textColor));
                textView.setEnabled(countDownTimeModel.isEnabled);
                return;
            }
            // Feedback screen: smoothly scrolls the list to the emitted position.
            case 6: {
                app.feedback.FeedbackFragment feedbackFragment = (app.feedback.FeedbackFragment) target;
                // Unboxing a null Integer here throws NullPointerException.
                int position = (Integer) object;
                app.feedback.FeedbackFragment.Companion companion = app.feedback.FeedbackFragment.Companion;
                Context context = feedbackFragment.getContext();
                RecyclerView.SmoothScroller smoothScroller = new app.feedback.FeedbackSmoothScroller(context);
                smoothScroller.setTargetPosition(position);
                // A custom smooth scroller is used so the scroll is animated rather than jumping
                // to the position.
                RecyclerView.LayoutManager layoutManager = feedbackFragment.getBinding().recyclerView.getLayoutManager();
                // With no layout manager the scroll is skipped and nothing else happens.
                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(smoothScroller);
                    return;
                }
                return;
            }
            // Search screen: copies the emitted query into the search view's input field.
            case 2: {
                app.search2.BaseSearchFragment baseSearchFragment = (app.search2.BaseSearchFragment) target;
                String query = (String) object;
                int initialIndex = app.search2.BaseSearchFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
                baseSearchFragment.getSearchView().getInput().setText(query);
                return;
            }
            // Order details screen: shows the order items or reports a load failure.
            case 10: {
                app.order.OrderDetailedFragment orderDetailedFragment = (app.order.OrderDetailedFragment) target;
                Sentinel sentinel = (Sentinel) object;
                app.order.OrderDetailedFragment.Companion companion = app.order.OrderDetailedFragment.Companion;
                Intrinsics.checkNotNullParameter(orderDetailedFragment, "this$0");
                // Data hides both the full-screen progress and the pull-to-refresh spinner before
                // the items go to the adapter's list differ.
                if (sentinel instanceof DataState.Data) {
                    View progress = orderDetailedFragment.getBinding().progress;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                    progress.setVisibility(View.GONE);
                    orderDetailedFragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                    app.order.items.OrderItemAdapter orderItemAdapter = (app.order.items.OrderItemAdapter) orderDetailedFragment.adapterLazy.getValue();
                    List items = (List) ((DataState.Data) sentinel).value;
                    Objects.requireNonNull(orderItemAdapter);
                    Intrinsics.checkNotNullParameter(items, "items");
                    // AsyncListDiffer works out the changes against the previous list; the null
                    // argument means no commit callback is run.
                    orderItemAdapter.differ.submitList(items, null);
                    return;
                } else if (sentinel instanceof Sentinel.SentinelImpl) {
                    View progress = orderDetailedFragment.getBinding().progress;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                    progress.setVisibility(View.VISIBLE);
                    return;
                } else if (sentinel instanceof Outcome.EmptyOutcome) {
                    orderDetailedFragment.getBinding().progress.setVisibility(View.GONE);
                    orderDetailedFragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                    CoordinatorLayout root = orderDetailedFragment.getBinding().root;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    ViewExtensions.showSnackbar(root, R.string.error_network);
                    return;
                } else if (sentinel instanceof Outcome.GeneralError) {
                    orderDetailedFragment.getBinding().progress.setVisibility(View.GONE);
                    orderDetailedFragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                    CoordinatorLayout root = orderDetailedFragment.getBinding().root;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    ViewExtensions.showSnackbar(root, R.string.somethingWentWrong);
                    return;
                } else if (sentinel instanceof DataState.EmptyData) {
                    orderDetailedFragment.getBinding().progress.setVisibility(View.GONE);
                    orderDetailedFragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                    CoordinatorLayout root = orderDetailedFragment.getBinding().root;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    ViewExtensions.showSnackbar(root, R.string.failedToUpdateFromServer);
                    return;
                } else {
                    return;
                }
            }
            // Sign-in screen, reached by every id without its own case. The submit button, email
            // input and progress are reset before the outcome is checked, so the form is usable
            // again for every outcome.
            default: {
                app.signin.SignInFragment signInFragment = (app.signin.SignInFragment) target;
                app.signin.SignInOutcome signInOutcome = (app.signin.SignInOutcome) object;
                app.signin.SignInFragment.Companion companion = app.signin.SignInFragment.Companion;
                Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                signInFragment.getBinding().submitButton.setEnabled(true);
                signInFragment.getBinding().emailInput.setEnabled(true);
                View progress = signInFragment.getBinding().progress;
                Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                progress.setVisibility(View.GONE);
                // A Message outcome first clears the email error with Valid, then opens the
                // captcha dialog with the message and three handlers, the last an empty action.
                if (signInOutcome instanceof app.signin.SignInOutcome.Message) {
                    signInFragment.showEmailError(app.util2.ValidationResult.Valid.INSTANCE);
                    signInFragment.showCaptchaDialog(((app.signin.SignInOutcome.Message) signInOutcome).message,
                            new app.signin.CaptchaInputHandler(signInFragment),
                            new app.signin.SignInClickAction(signInFragment),
                            app.signin.EmptyActionLambda.INSTANCE);
                    return;
                } else if (signInOutcome instanceof app.signin.SignInOutcome.Failed) {
                    signInFragment.showEmailError(((app.signin.SignInOutcome.Failed) signInOutcome).response);
                    ConstraintLayout root = signInFragment.getBinding().root;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    ViewExtensions.showSnackbar(root, R.string.somethingWentWrong);
                    return;
                } else {
                    return;
                }
            }
            // Profile screen: opens a mail app addressed to the emitted email through an
            // ACTION_SENDTO intent with a mailto: URI.
            case 13: {
                Fragment fragment = (profile.ProfileFragment) target;
                String email = (String) object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(email, "it");
                try {
                    // The address is put into the URI as it is, with no encoding.
                    fragment.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse(Intrinsics.stringPlus("mailto:", email))));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Cart screen: follows a payment through redirect, pending and final states.
            case 3: {
                app.cart.CartFragment cartFragment = (app.cart.CartFragment) target;
                PaymentResult paymentResult = (PaymentResult) object;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                // Redirect opens a payment dialog built from the request id, the redirect link, a
                // fixed completion URL and the localized payment title, shown under the
                // "PaymentFragment" tag. This branch leaves the progress dialog as it is.
                if (paymentResult instanceof PaymentResult.Redirect) {
                    app.webauth.PaymentFragment.Companion companion = app.webauth.PaymentFragment.Companion;
                    PaymentResult.Redirect redirect = (PaymentResult.Redirect) paymentResult;
                    String requestId = redirect.requestId;
                    String redirectLink = redirect.redirectLink;
                    String title = cartFragment.getString(R.string.payment);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.payment)");
                    ViewModelScopeKt.showDialog(cartFragment,
                            companion.create(requestId, redirectLink, "https://shop.example/completed/", null, title),
                            "PaymentFragment");
                } else if ((paymentResult instanceof PaymentResult.Succeeded) || (paymentResult instanceof PaymentResult.Failed) || (paymentResult instanceof PaymentResult.Cancelled)) {
                    cartFragment.getProgressDialog().dismiss();
                } else if (paymentResult instanceof PaymentResult.Pending) {
                    cartFragment.getProgressDialog().show();
                }
                return;
            }
        }
    }

    /**
     * Reloads the CartViewModel held in target and returns null. The input is ignored, so this
     * function is used only for that side effect.
     */
    @Override
    public final Object apply(Object object) {
        CartViewModel cartViewModel = (CartViewModel) target;
        cartViewModel.reload();
        return null;
    }
}
