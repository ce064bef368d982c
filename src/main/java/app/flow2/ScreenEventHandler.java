package app.flow2;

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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.melrovio.il.R;
import com.melrovio.il.global.customview.ProgressButton;
import com.melrovio.il.screens.productlist.Product;

import app.callback.CommitCallback;
import app.googlepay.state.GooglePayError;
import payment.PaymentError;
import payment.PaymentResult;
import app.checkout.DataState;
import app.checkout.Outcome;
import app.checkout.Sentinel;
import app.ui.ClickHandler;
import app.util2.ViewExtensions;
import ext.ContextExtensions;
import ext.FragmentExtensions;
import ui.binding.CardFormBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shared callback for several screens; {@code handlerId} selects which screen's handling runs.
 */
public final class ScreenEventHandler implements l.a_2, m2.ScreenFactory, androidx.lifecycle.Observer {
    /**
     * Selects which branch of onChanged runs. Values with no case of their own (0, 1 and any
     * other) fall through to the sign-in branch.
     */
    public final int handlerId;
    /**
     * The screen or value the handler acts on. Each branch casts it to the type it expects without
     * checking, so a wrong pairing with handlerId fails with ClassCastException when the first
     * event arrives.
     */
    public final Object target;

    /**
     * The target must match the type that handlerId's branch expects. Nothing is checked here.
     */
    public ScreenEventHandler(Object target, int handlerId) {
        this.handlerId = handlerId;
        this.target = target;
    }

    /**
     * Builds a PickUpPointsFragment for a delivery date. The target must be the date String, and a
     * null target is passed on unchanged.
     */
    @Override
    public final Object createFragment(Object object) {
        String deliveryDate = (String) target;
        z8.j_2.d((androidx.fragment.app.z_2) object, "it");
        Objects.requireNonNull(app.pickup.PickUpPointsFragment.Companion);
        androidx.fragment.app.m fragment = new app.pickup.PickUpPointsFragment();
        Bundle bundle = new Bundle();
        // The pick-up screen reads the date back under this key, so the key must match on both
        // sides.
        bundle.putString("delivery_date_arg", deliveryDate);
        fragment.w0(bundle);
        return fragment;
    }

    /**
     * Dispatches one LiveData emission to the screen chosen by handlerId. Every branch returns
     * after handling it, and emission types a branch does not recognise are ignored.
     */
    @Override
    public final void onChanged(Object object) {
        switch (handlerId) {
            // Favourites: shows an undo snackbar after a product is disliked.
            case 5: {
                app.favorites.FavoritesFragment favoritesFragment = (app.favorites.FavoritesFragment) target;
                n8.j_2 pair = (n8.j_2) object;
                f9.k_2<Object>[] delegatedProperties = app.favorites.FavoritesFragment.delegatedProperties;
                z8.j_2.d(favoritesFragment, "this$0");
                // The pair carries the list index in e and the product in f. Both go into the undo
                // action.
                int intValue = ((Number) pair.e).intValue();
                Product product = (Product) pair.f;
                View root = favoritesFragment.getBinding().root;
                z8.j_2.c(root, "binding.root");
                app.favorites.ProductLoadAction productLoadAction = new app.favorites.ProductLoadAction(favoritesFragment, product, intValue);
                int[] snackbarAttrs = Snackbar.s;
                Snackbar snackbar = Snackbar.k(root, root.getResources().getText(R.string.didDislike));
                Context context = root.getContext();
                z8.j_2.c(context, "context");
                snackbar.m(ContextExtensions.getColorCompat(context, R.color.textColorPrimary));
                Context backgroundContext = root.getContext();
                z8.j_2.c(backgroundContext, "context");
                snackbar.l(ContextExtensions.getColorCompat(backgroundContext, R.color.appBarColor));
                Context accentContext = root.getContext();
                z8.j_2.c(accentContext, "context");
                int accentColor = ContextExtensions.getColorCompat(accentContext, R.color.colorAccent);
                ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView().setTextColor(accentColor);
                ClickHandler clickHandler = new ClickHandler(productLoadAction, 16);
                CharSequence text = snackbar.b.getText(R.string.undo);
                Button actionView = ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView();
                // Same rule as Snackbar's own setAction. Empty text hides the action and clears
                // its listener, and flag r follows whether an action is shown.
                if (TextUtils.isEmpty(text)) {
                    actionView.setVisibility(8);
                    actionView.setOnClickListener(null);
                    snackbar.r = false;
                } else {
                    snackbar.r = true;
                    actionView.setVisibility(0);
                    actionView.setText(text);
                    actionView.setOnClickListener(new n4.g_2(snackbar, clickHandler));
                }
                snackbar.n();
                return;
            }
            // Filter options: maps the load state onto the progress, error and list views.
            case 7: {
                app.filter.values.FilterOptionsFragment filterOptionsFragment = (app.filter.values.FilterOptionsFragment) target;
                Sentinel sentinel = (Sentinel) object;
                app.filter.values.FilterOptionsFragment.Companion companion = app.filter.values.FilterOptionsFragment.Companion;
                z8.j_2.d(filterOptionsFragment, "this$0");
                // Loading: hides the error view and shows progress. The list is left as it was.
                if (sentinel instanceof Sentinel.SentinelImpl) {
                    LinearLayout errorContainer = (LinearLayout) filterOptionsFragment.getBinding().errorContainer.errorContainer;
                    z8.j_2.c(errorContainer, "binding.errorContainer.errorContainer");
                    errorContainer.setVisibility(8);
                    View progress = filterOptionsFragment.getBinding().progress;
                    z8.j_2.c(progress, "binding.progress");
                    progress.setVisibility(0);
                    return;
                } else if (sentinel instanceof DataState.Data) {
                    View progress = filterOptionsFragment.getBinding().progress;
                    z8.j_2.c(progress, "binding.progress");
                    progress.setVisibility(8);
                    LinearLayout errorContainer = (LinearLayout) filterOptionsFragment.getBinding().errorContainer.errorContainer;
                    z8.j_2.c(errorContainer, "binding.errorContainer.errorContainer");
                    errorContainer.setVisibility(8);
                    DataState.Data data = (DataState.Data) sentinel;
                    // The threshold is 20 entries. With 19 entries and a query that passes t0,
                    // search is hidden and fast scroll is off. With 20 entries, both are on.
                    boolean larger = ((List) data.value).size() >= 20;
                    View searchView = filterOptionsFragment.getBinding().searchView;
                    z8.j_2.c(searchView, "binding.searchView");
                    // A query that fails t0 keeps search visible even for short lists, so the user
                    // can still clear or edit it.
                    searchView.setVisibility((!nb.l_2.t0(filterOptionsFragment.getViewModel().searchQuery) || larger) ? 0 : 8);
                    filterOptionsFragment.getBinding().recyclerView.setFastScrollEnabled(larger);
                    filterOptionsFragment.getAdapter().m((List) data.value);
                    return;
                } else if (sentinel instanceof DataState.EmptyData) {
                    View progress = filterOptionsFragment.getBinding().progress;
                    z8.j_2.c(progress, "binding.progress");
                    progress.setVisibility(8);
                    filterOptionsFragment.getAdapter().m(new ArrayList<>());
                    LinearLayout errorContainer = (LinearLayout) filterOptionsFragment.getBinding().errorContainer.errorContainer;
                    z8.j_2.c(errorContainer, "binding.errorContainer.errorContainer");
                    errorContainer.setVisibility(0);
                    TextView errorText = (TextView) filterOptionsFragment.getBinding().errorContainer.errorText;
                    errorText.setText(filterOptionsFragment.J(R.string.noData));
                    TextView errorButton = (TextView) filterOptionsFragment.getBinding().errorContainer.errorButton;
                    z8.j_2.c(errorButton, "binding.errorContainer.errorButton");
                    errorButton.setVisibility(8);
                    return;
                } else if (sentinel instanceof Outcome) {
                    View progress = filterOptionsFragment.getBinding().progress;
                    z8.j_2.c(progress, "binding.progress");
                    progress.setVisibility(8);
                    filterOptionsFragment.getAdapter().m(new ArrayList<>());
                    LinearLayout errorContainer = (LinearLayout) filterOptionsFragment.getBinding().errorContainer.errorContainer;
                    z8.j_2.c(errorContainer, "binding.errorContainer.errorContainer");
                    errorContainer.setVisibility(0);
                    TextView errorButton = (TextView) filterOptionsFragment.getBinding().errorContainer.errorButton;
                    z8.j_2.c(errorButton, "binding.errorContainer.errorButton");
                    errorButton.setVisibility(0);
                    TextView errorText = (TextView) filterOptionsFragment.getBinding().errorContainer.errorText;
                    errorText.setText(filterOptionsFragment.J(R.string.failedToLoad));
                    return;
                } else {
                    return;
                }
            }
            // Main screen: shows a success or failure dialog for a payment result. Other result
            // types show nothing.
            case 8: {
                app.main2.MainFragment mainFragment = (app.main2.MainFragment) target;
                PaymentResult paymentResult = (PaymentResult) object;
                app.main2.MainFragment.Companion companion = app.main2.MainFragment.Companion;
                z8.j_2.d(mainFragment, "this$0");
                if (paymentResult instanceof PaymentResult.Succeeded) {
                    int successMessageId = ((PaymentResult.Succeeded) paymentResult).successMessageId;
                    z3.b_2 dialogBuilder = new z3.b_2(mainFragment.q0());
                    dialogBuilder.g(R.string.paymentSuccessfull);
                    dialogBuilder.c(successMessageId);
                    dialogBuilder.e(R.string.ok, new app.main2.RateDialogListener(mainFragment));
                    dialogBuilder.a().show();
                    return;
                }
                if (paymentResult instanceof PaymentResult.Failed) {
                    String failReason = ((PaymentResult.Failed) paymentResult).failReason;
                    Context context = mainFragment.q0();
                    z8.j_2.d(failReason, "failReason");
                    // Only this exact reason string gets the bank-error title. Every other reason
                    // uses the generic title.
                    int title = z8.j_2.a(failReason, "InvalidPaymentResponse") ? R.string.unknownBankError : R.string.error;
                    // This is the default message. It is kept for both the Google Pay and the
                    // payment NETWORK_ERROR reasons, because those comparisons skip every later
                    // assignment.
                    int message = R.string.error_network;
                    // Checks run in this order and the first match wins. Moving one check changes
                    // which message a reason gets if two names compare equal.
                    if (z8.j_2.a(failReason, PaymentError.NOT_ENOUGH_MONEY.getErrorName())) {
                        message = R.string.notEnoughMoney;
                    } else if (z8.j_2.a(failReason, PaymentError.CARD_LIMIT_ERROR.getErrorName())) {
                        message = R.string.cardLimitExceeded;
                    } else if (!z8.j_2.a(failReason, GooglePayError.NETWORK_ERROR.name())) {
                        if (z8.j_2.a(failReason, GooglePayError.INVALID_ACCOUNT.name())) {
                            message = R.string.payment_error_invalid_account;
                        } else if (z8.j_2.a(failReason, GooglePayError.SIGN_IN_REQUIRED.name())) {
                            message = R.string.payment_error_sign_in_required;
                        } else if (!z8.j_2.a(failReason, PaymentError.NETWORK_ERROR.getErrorName())) {
                            if (z8.j_2.a(failReason, PaymentError.AUTH_REQUIRED_ERROR.getErrorName())) {
                                message = R.string.error_auth_required;
                            } else if (z8.j_2.a(failReason, PaymentError.RETRY_EXCEEDED.getErrorName())) {
                                message = R.string.errorPaymentRetryCountExceeded;
                            } else if (z8.j_2.a(failReason, PaymentError.UNKNOWN_BANK_ERROR.getErrorName())
                                    || z8.j_2.a(failReason, PaymentError.BANK_NOT_AVAILABLE.getErrorName())
                                    || z8.j_2.a(failReason, PaymentError.BANK_SYSTEM_ERROR.getErrorName())
                                    || z8.j_2.a(failReason, PaymentError.CANNOT_SEND_REQUEST.getErrorName())
                                    || z8.j_2.a(failReason, PaymentError.TRANSACTION_CONNECT_ERROR.getErrorName())
                                    || z8.j_2.a(failReason, PaymentError.INVALID_PAYMENT_RESPONSE.getErrorName())) {
                                message = R.string.contactYourBank;
                            } else {
                                message = R.string.failedToPay;
                            }
                        }
                    }
                    z3.b_2 dialogBuilder2 = new z3.b_2(context);
                    dialogBuilder2.g(title);
                    dialogBuilder2.c(message);
                    dialogBuilder2.a.m = false;
                    // The OK listener receives the raw reason, so the follow-up can depend on it.
                    dialogBuilder2.e(R.string.ok, new app.main2.DialogClickListener(failReason, mainFragment, 0));
                    dialogBuilder2.a().show();
                    return;
                }
                return;
            }
            // Native card form: reflects validation and loading state.
            case 9: {
                app.seldevo.SeldeVoFragment seldeVoFragment = (app.seldevo.SeldeVoFragment) target;
                app.seldevo.SeldeVoStateModel seldeVoStateModel = (app.seldevo.SeldeVoStateModel) object;
                app.seldevo.SeldeVoFragment.Companion companion = app.seldevo.SeldeVoFragment.companion;
                z8.j_2.d(seldeVoFragment, "this$0");
                ProgressButton progressButton = seldeVoFragment.getBinding().btnAdd;
                z8.j_2.c(progressButton, "binding.btnAdd");
                // The inputs stay editable only while the button is in BUTTON mode. Any other mode
                // locks them until the state changes back.
                boolean inputsEnabled = seldeVoStateModel.buttonState == app.ui.LoadingMode.BUTTON;
                // Submitting needs all three fields valid. One invalid field keeps the button
                // disabled whatever its mode.
                boolean cardValid = seldeVoStateModel.isValidCardNumber && seldeVoStateModel.isValidCardDate && seldeVoStateModel.isValidCardCVC;
                CardFormBinding cardFormBinding = seldeVoFragment.getBinding().cardView;
                z8.j_2.c(cardFormBinding, "binding.cardView");
                progressButton.setEnabled(cardValid);
                progressButton.setState(seldeVoStateModel.buttonState);
                View checkingTransaction = seldeVoFragment.getBinding().checkingTransaction;
                z8.j_2.c(checkingTransaction, "binding.checkingTransaction");
                checkingTransaction.setVisibility(seldeVoStateModel.isCheckingTransaction ? 0 : 8);
                ((TextInputEditText) cardFormBinding.cardNumberInput).setEnabled(inputsEnabled);
                ((TextInputEditText) cardFormBinding.cardDateInput).setEnabled(inputsEnabled);
                ((TextInputEditText) cardFormBinding.cardCvcInput).setEnabled(inputsEnabled);
                return;
            }
            // Pick-up points: switches between the pick-up and courier bottom sheets. Both
            // branches mirror each other with the roles swapped.
            case 11: {
                app.pickup.PickUpPointsFragment pickUpPointsFragment = (app.pickup.PickUpPointsFragment) target;
                app.pickup.PickUpViewModel.DeliveryRequest deliveryRequest = (app.pickup.PickUpViewModel.DeliveryRequest) object;
                app.pickup.PickUpPointsFragment.Companion companion = app.pickup.PickUpPointsFragment.Companion;
                z8.j_2.d(pickUpPointsFragment, "this$0");
                if (deliveryRequest instanceof app.pickup.PickUpViewModel.DeliveryRequest.PickUpRequest) {
                    z8.j_2.c(deliveryRequest, "it");
                    app.pickup.PickUpViewModel.DeliveryRequest.PickUpRequest pickUpRequest = (app.pickup.PickUpViewModel.DeliveryRequest.PickUpRequest) deliveryRequest;
                    BottomSheetBehavior<?> courierSheet = pickUpPointsFragment.getCourierBottomSheet();
                    courierSheet.D(true);
                    // The other sheet is only moved when its value is not already 5.
                    if (courierSheet.J != 5) {
                        courierSheet.F(5);
                    }
                    courierSheet.B(pickUpPointsFragment.getCourierSheetCallback());
                    BottomSheetBehavior<?> pickUpSheet = pickUpPointsFragment.getPickUpBottomSheet();
                    if (pickUpRequest instanceof app.pickup.PickUpViewModel.DeliveryRequest.PickUpRequest.PickUpCoordinatesRequest) {
                        pickUpPointsFragment.getPickUpBottomSheet().D(true);
                    }
                    int currentState = pickUpSheet.J;
                    // The requested sheet is left alone while its current value is 1 or already
                    // equals the requested kind. Otherwise it is moved to the requested kind.
                    if (currentState != 1) {
                        int requestedState = pickUpRequest.kind;
                        if (currentState != requestedState) {
                            pickUpSheet.F(requestedState);
                        }
                    }
                    // The search button is positioned against the sheet now in use.
                    pickUpPointsFragment.updateSearchButtonPosition(R.id.pickUpDetailsBottomSheet);
                    pickUpPointsFragment.getPickUpBottomSheet().s(pickUpPointsFragment.getPickUpSheetCallback());
                    View buttonContainer = pickUpPointsFragment.getBinding().deliverHereButtonContainer;
                    z8.j_2.c(buttonContainer, "binding.deliverHereButtonContainer");
                    // The deliver-here button is hidden only when the requested kind is 5.
                    buttonContainer.setVisibility(pickUpRequest.kind != 5 ? 0 : 8);
                    return;
                } else if (deliveryRequest instanceof app.pickup.PickUpViewModel.DeliveryRequest.CourierRequest) {
                    z8.j_2.c(deliveryRequest, "it");
                    app.pickup.PickUpViewModel.DeliveryRequest.CourierRequest courierRequest = (app.pickup.PickUpViewModel.DeliveryRequest.CourierRequest) deliveryRequest;
                    BottomSheetBehavior<?> pickUpSheet = pickUpPointsFragment.getPickUpBottomSheet();
                    pickUpSheet.D(true);
                    if (pickUpSheet.J != 5) {
                        pickUpSheet.F(5);
                    }
                    pickUpSheet.B(pickUpPointsFragment.getPickUpSheetCallback());
                    // Only a coordinates request passes true here. The pick-up branch passes true
                    // only for its coordinates request and otherwise makes no call.
                    pickUpPointsFragment.getCourierBottomSheet().D(courierRequest instanceof app.pickup.PickUpViewModel.DeliveryRequest.CourierRequest.CourierCoordinatesRequest);
                    BottomSheetBehavior<?> courierSheet = pickUpPointsFragment.getCourierBottomSheet();
                    int currentState = courierSheet.J;
                    if (currentState != 1) {
                        int requestedState = courierRequest.kind;
                        if (currentState != requestedState) {
                            courierSheet.F(requestedState);
                        }
                    }
                    pickUpPointsFragment.updateSearchButtonPosition(R.id.courierAddressDetailsBottomSheet);
                    pickUpPointsFragment.getCourierBottomSheet().s(pickUpPointsFragment.getCourierSheetCallback());
                    View buttonContainer = pickUpPointsFragment.getBinding().deliverHereButtonContainer;
                    z8.j_2.c(buttonContainer, "binding.deliverHereButtonContainer");
                    buttonContainer.setVisibility(courierRequest.kind != 5 ? 0 : 8);
                    return;
                } else {
                    return;
                }
            }
            // Product list: copies the adult-filter flag to the adapter. Nothing here redraws the
            // list.
            case 12: {
                productlist.ProductListFragment productListFragment = (productlist.ProductListFragment) target;
                Boolean adultFilterOn = (Boolean) object;
                productlist.ProductListFragment.Companion companion = productlist.ProductListFragment.Companion;
                z8.j_2.d(productListFragment, "this$0");
                productlist.ProductAdapter adapter = productListFragment.getAdapter();
                z8.j_2.c(adultFilterOn, "it");
                adapter.adultFilterOn = adultFilterOn;
                return;
            }
            // Recently viewed: the list, error view and progress follow the load state.
            case 14: {
                app.recentlyviewed.RecentlyViewedFragment recentlyViewedFragment = (app.recentlyviewed.RecentlyViewedFragment) target;
                Sentinel sentinel = (Sentinel) object;
                app.recentlyviewed.RecentlyViewedFragment.Companion companion = app.recentlyviewed.RecentlyViewedFragment.Companion;
                z8.j_2.d(recentlyViewedFragment, "this$0");
                if (sentinel instanceof DataState.Data) {
                    ((productlist.ProductAdapter) recentlyViewedFragment.adapter.getValue()).o((List) ((DataState.Data) sentinel).value, new CommitCallback(recentlyViewedFragment, 7));
                    return;
                }
                boolean isError = sentinel instanceof Outcome;
                // An error and the empty marker both show the error view and hide progress. Empty
                // is matched by equality with its single instance, not by type.
                if (!isError ? z8.j_2.a(sentinel, DataState.EmptyData.Instance) : true) {
                    LinearLayout errorContainer = (LinearLayout) recentlyViewedFragment.getBinding().errorContainer.errorContainer;
                    z8.j_2.c(errorContainer, "binding.errorContainer.errorContainer");
                    errorContainer.setVisibility(0);
                    View progress = recentlyViewedFragment.getBinding().progress;
                    z8.j_2.c(progress, "binding.progress");
                    progress.setVisibility(8);
                    // Only an error adds a snackbar. An empty result shows the error view alone.
                    if (isError) {
                        CoordinatorLayout root = recentlyViewedFragment.getBinding().root;
                        z8.j_2.c(root, "binding.root");
                        ViewExtensions.showSnackbar(root, R.string.somethingWentWrong);
                        return;
                    }
                    return;
                } else if (sentinel instanceof Sentinel.SentinelImpl) {
                    LinearLayout errorContainer = (LinearLayout) recentlyViewedFragment.getBinding().errorContainer.errorContainer;
                    z8.j_2.c(errorContainer, "binding.errorContainer.errorContainer");
                    errorContainer.setVisibility(8);
                    View progress = recentlyViewedFragment.getBinding().progress;
                    z8.j_2.c(progress, "binding.progress");
                    progress.setVisibility(0);
                    return;
                } else {
                    return;
                }
            }
            // The emitted value is never read. Every emission makes the same F0(false, false)
            // call.
            case 15: {
                app.rip.RipFragment ripFragment = (app.rip.RipFragment) target;
                n8.u_2 unit = (n8.u_2) object;
                app.rip.RipFragment.Companion companion = app.rip.RipFragment.Companion;
                z8.j_2.d(ripFragment, "this$0");
                ripFragment.F0(false, false);
                return;
            }
            // Enter-code timer: text, colour and enabled state all come from the model. The colour
            // is a resource id resolved here.
            case 4: {
                app.entercode.EnterCodeFragment enterCodeFragment = (app.entercode.EnterCodeFragment) target;
                app.entercode.CountDownTimeModel countDownTimeModel = (app.entercode.CountDownTimeModel) object;
                app.entercode.EnterCodeFragment.Companion companion = app.entercode.EnterCodeFragment.companion;
                z8.j_2.d(enterCodeFragment, "this$0");
                TextView textView = enterCodeFragment.getBinding().timerText;
                textView.setText(countDownTimeModel.message);
                Context context = textView.getContext();
                z8.j_2.c(context, "context");
                textView.setTextColor(ContextExtensions.getColorCompat(context, countDownTimeModel.textColor));
                textView.setEnabled(countDownTimeModel.isEnabled);
                return;
            }
            // Feedback: smooth-scrolls the list to the emitted position.
            case 6: {
                app.feedback.FeedbackFragment feedbackFragment = (app.feedback.FeedbackFragment) target;
                int position = (Integer) object;
                app.feedback.FeedbackFragment.Companion companion = app.feedback.FeedbackFragment.Companion;
                Context context = feedbackFragment.w();
                RecyclerView.x smoothScroller = new app.feedback.FeedbackSmoothScroller(context);
                smoothScroller.a = position;
                RecyclerView.m layoutManager = feedbackFragment.getBinding().recyclerView.getLayoutManager();
                // Before a layout manager is attached, the scroll request is dropped silently.
                if (layoutManager != null) {
                    layoutManager.J0(smoothScroller);
                    return;
                }
                return;
            }
            // Search: writes the emitted query into the search input.
            case 2: {
                app.search2.BaseSearchFragment baseSearchFragment = (app.search2.BaseSearchFragment) target;
                String query = (String) object;
                int initialIndex = app.search2.BaseSearchFragment.INITIAL_INDEX;
                z8.j_2.d(baseSearchFragment, "this$0");
                baseSearchFragment.getSearchView().getInput().setText(query);
                return;
            }
            // Order details: shows the items or reports the load state.
            case 10: {
                app.order.OrderDetailedFragment orderDetailedFragment = (app.order.OrderDetailedFragment) target;
                Sentinel sentinel = (Sentinel) object;
                app.order.OrderDetailedFragment.Companion companion = app.order.OrderDetailedFragment.Companion;
                z8.j_2.d(orderDetailedFragment, "this$0");
                if (sentinel instanceof DataState.Data) {
                    View progress = orderDetailedFragment.getBinding().progress;
                    z8.j_2.c(progress, "binding.progress");
                    progress.setVisibility(8);
                    // Data ends both the pull-to-refresh spinner and the full-screen progress.
                    orderDetailedFragment.getBinding().swipeRefresh.setRefreshing(false);
                    app.order.items.OrderItemAdapter orderItemAdapter = (app.order.items.OrderItemAdapter) orderDetailedFragment.adapterLazy.getValue();
                    List<?> items = (List) ((DataState.Data) sentinel).value;
                    Objects.requireNonNull(orderItemAdapter);
                    z8.j_2.d(items, "items");
                    // The list goes through the differ, so only changed rows are rebound.
                    orderItemAdapter.differ.b(items, null);
                    return;
                } else if (sentinel instanceof Sentinel.SentinelImpl) {
                    View progress = orderDetailedFragment.getBinding().progress;
                    z8.j_2.c(progress, "binding.progress");
                    progress.setVisibility(0);
                    return;
                } else if (sentinel instanceof Outcome.EmptyOutcome) {
                    orderDetailedFragment.getBinding().swipeRefresh.setRefreshing(false);
                    CoordinatorLayout root = orderDetailedFragment.getBinding().root;
                    z8.j_2.c(root, "binding.root");
                    ViewExtensions.showSnackbar(root, R.string.error_network);
                    return;
                } else if (sentinel instanceof Outcome.GeneralError) {
                    orderDetailedFragment.getBinding().swipeRefresh.setRefreshing(false);
                    CoordinatorLayout root = orderDetailedFragment.getBinding().root;
                    z8.j_2.c(root, "binding.root");
                    ViewExtensions.showSnackbar(root, R.string.somethingWentWrong);
                    return;
                } else if (sentinel instanceof DataState.EmptyData) {
                    orderDetailedFragment.getBinding().swipeRefresh.setRefreshing(false);
                    CoordinatorLayout root = orderDetailedFragment.getBinding().root;
                    z8.j_2.c(root, "binding.root");
                    ViewExtensions.showSnackbar(root, R.string.failedToUpdateFromServer);
                    return;
                } else {
                    return;
                }
            }
            // Sign-in, and the fallback for any unlisted handlerId. The target must be a
            // SignInFragment.
            default: {
                app.signin.SignInFragment signInFragment = (app.signin.SignInFragment) target;
                app.signin.SignInOutcome signInOutcome = (app.signin.SignInOutcome) object;
                app.signin.SignInFragment.Companion companion = app.signin.SignInFragment.companion;
                z8.j_2.d(signInFragment, "this$0");
                // The controls are re-enabled and progress is hidden before the outcome is
                // checked, so every outcome, including unknown ones, leaves the form usable.
                signInFragment.getBinding().submitButton.setEnabled(true);
                signInFragment.getBinding().emailInput.setEnabled(true);
                View progress = signInFragment.getBinding().progress;
                z8.j_2.c(progress, "binding.progress");
                progress.setVisibility(8);
                if (signInOutcome instanceof app.signin.SignInOutcome.Message) {
                    // A message outcome clears the email error and then asks for a captcha.
                    signInFragment.showEmailError(app.util2.ValidationResult.Valid.INSTANCE);
                    signInFragment.showCaptchaDialog(((app.signin.SignInOutcome.Message) signInOutcome).message,
                            new app.signin.CaptchaInputHandler(signInFragment),
                            new app.signin.SignInClickAction(signInFragment),
                            app.signin.EmptyActionLambda.INSTANCE);
                    return;
                } else if (signInOutcome instanceof app.signin.SignInOutcome.Failed) {
                    // A failure shows the response against the email field and adds a generic
                    // snackbar.
                    signInFragment.showEmailError(((app.signin.SignInOutcome.Failed) signInOutcome).response);
                    ConstraintLayout root = signInFragment.getBinding().root;
                    z8.j_2.c(root, "binding.root");
                    ViewExtensions.showSnackbar(root, R.string.somethingWentWrong);
                    return;
                } else {
                    return;
                }
            }
            // Profile: opens a mailto intent addressed to the emitted email.
            case 13: {
                androidx.fragment.app.m fragment = (profile.ProfileFragment) target;
                String email = (String) object;
                f9.k_2<Object>[] bindingProperties = profile.ProfileFragment.bindingProperties;
                z8.j_2.d(fragment, "this$0");
                z8.j_2.c(email, "it");
                // Any exception from this call is swallowed, and the tap then has no visible
                // effect.
                try {
                    fragment.C0(new Intent("android.intent.action.SENDTO", Uri.parse(z8.j_2.i("mailto:", email))));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Cart: routes payment results to the web payment screen or the progress dialog.
            case 3: {
                app.cart.CartFragment cartFragment = (app.cart.CartFragment) target;
                PaymentResult paymentResult = (PaymentResult) object;
                f9.k_2<Object>[] delegatedProperties = app.cart.CartFragment.delegatedProperties;
                z8.j_2.d(cartFragment, "this$0");
                // A redirect opens the payment web screen with the request id, the redirect link
                // and a fixed completion URL. The progress dialog is left as it is.
                if (paymentResult instanceof PaymentResult.Redirect) {
                    app.webauth.PaymentFragment.Companion companion = app.webauth.PaymentFragment.companion;
                    PaymentResult.Redirect redirect = (PaymentResult.Redirect) paymentResult;
                    String requestId = redirect.requestId;
                    String redirectLink = redirect.redirectLink;
                    String title = cartFragment.J(R.string.payment);
                    z8.j_2.c(title, "getString(R.string.payment)");
                    FragmentExtensions.showScreen(cartFragment,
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
     * Reloads the cart whatever the refresh result holds. The result is never read, and null is
     * always returned.
     */
    @Override
    public final Object apply(Object object) {
        CartViewModel cartViewModel = (CartViewModel) target;
        app.refresh.RefreshResult result = (app.refresh.RefreshResult) object;
        cartViewModel.reload();
        return null;
    }
}
