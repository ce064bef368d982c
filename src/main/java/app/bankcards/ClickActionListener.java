/*
 * Routes clicks for many unrelated screens through one View.OnClickListener, with the id given at
 * construction picking which action runs and what target is cast to. Each case casts target to its
 * fragment, view or listener and calls into it, mostly through the fragment's view model. Ids
 * outside 0 to 11 fall to the default, which dismisses a size chooser. The id and target must be
 * paired correctly when the listener is built, since a wrong pair only fails with a
 * ClassCastException at click time.
 */
package app.bankcards;

import android.view.View;

import app.cart.CartFragment;
import app.checkout.Sentinel;
import app.checkout2.DeliveryItem;
import app.delivery2.DeliveryListFragment;
import app.delivery2.DeliveryListViewModel;
import app.delivery2.RefreshDataContinuation;
import app.deliverydetails.DeliveryDetailsFragment;
import app.main2.Tab;
import app.order.items.OrderItemAdapter;
import app.productdetail.ProductDetailFragment;
import androidx.lifecycle.ViewModelKt;
import app.webauth.PaymentFragment;

import categories.CategoriesFragment;
import categories.CategoriesViewModel;
import categories.RequestCategoriesContinuationKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melrovio.il.screens.cart.ui.CollapseView;
import com.melrovio.il.screens.filters.FilterFragment;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ralvefen.RalveFenFragment;

import ui.sizechooser.SizeChooserFragment;

public final class ClickActionListener implements View.OnClickListener {

    public final int id;
    public final Object target;

    public ClickActionListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0: {
                BankCardsFragment fragment = (BankCardsFragment) this.target;
                fragment.getViewModel().addCard();
                break;
            }
            case 1: {
                CartFragment fragment = (CartFragment) this.target;
                fragment.getViewModel().getTabNavigator().selectTab(Tab.SHOP);
                break;
            }
            case 2: {
                CollapseView collapseView = (CollapseView) this.target;
                // Flips the collapse state and reports the new value. If isCollapsed() was true,
                // the view is set to false and the callback receives false.
                boolean expanded = collapseView.isCollapsed();
                collapseView.setCollapsed(!expanded);
                collapseView.collapseCallback.invoke(!expanded);
                break;
            }
            case 3: {
                DeliveryItem item = (DeliveryItem) this.target;
                item.onDeliveryDone.invoke();
                break;
            }
            case 4: {
                CategoriesFragment fragment = (CategoriesFragment) this.target;
                CategoriesViewModel viewModel = fragment.getViewModel();
                // The loading state is published before the request coroutine starts, and reload()
                // is then also called on the same view model.
                viewModel.getCategoriesState().setValue(Sentinel.loading());
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, cont) -> RequestCategoriesContinuationKt.requestCategories(viewModel, cont));
                viewModel.reload();
                break;
            }
            case 5: {
                androidx.fragment.app.DialogFragment fragment = (DeliveryDetailsFragment) this.target;
                fragment.dismiss();
                break;
            }
            case 6: {
                FilterFragment fragment = (FilterFragment) this.target;
                fragment.getViewModel().onResetClicked();
                break;
            }
            case 7: {
                OrderItemAdapter.OrderItemListener listener = (OrderItemAdapter.OrderItemListener) this.target;
                // This target may be null, in which case the click does nothing.
                if (listener != null) {
                    listener.onFooterClick();
                }
                break;
            }
            case 8: {
                DeliveryListFragment fragment = (DeliveryListFragment) this.target;
                DeliveryListViewModel viewModel = fragment.getViewModel();
                // The refresh is launched in the view model's scope, so it is tied to the view
                // model's lifetime rather than the view's.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RefreshDataContinuation(viewModel, null));
                break;
            }
            case 9: {
                RalveFenFragment fragment = (RalveFenFragment) this.target;
                fragment.getBinding().searchInput.setText("");
                break;
            }
            case 10: {
                ProductDetailFragment fragment = (ProductDetailFragment) this.target;
                // Only the view model field is reset; nothing in this case refreshes the screen.
                fragment.getViewModel().selectedSize = null;
                break;
            }
            case 11: {
                PaymentFragment fragment = (PaymentFragment) this.target;
                fragment.close();
                break;
            }
            default: {
                // Any id not matched above, including negative ones, dismisses a
                // SizeChooserFragment.
                BottomSheetDialogFragment fragment = (SizeChooserFragment) this.target;
                fragment.dismiss();
            }
        }
    }
}
