/*
 * A single listener class serves many unrelated views. The kind chosen at construction picks the
 * branch, and target must be the type that branch casts to, or a ClassCastException follows.
 * Branches close or dismiss a screen, forward to an optional listener or callback, toggle a
 * checkbox, open the store listing, reload a product list or publish a chosen size. Any kind
 * outside 0 to 10, negatives included, runs the size-chooser branch.
 */
package app.search2;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.melrovio.il.screens.productlist.Size;

import ui.binding.TableTextBinding;
import app.chooseCountry.ChooseCountryFragment;
import app.deliverydetails.DeliveryDetailsFragment;
import app.entercode.EnterCodeFragment;
import app.filter.values.FilterOptionsFragment;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import app.productdetail.SellerInfoFragment;
import productlist.ProductAdapter;
import productlist.ProductListFragment;
import ui.sizechooser.SizeChooserFragment;
import sizechooser.SizeChooserViewModel;
import app.util.AppUtilsKt;

/* Click handler shared by several screens; kind selects the action for the target. */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * Its type depends on kind; for kind 1 it may be null, and then a click does nothing.
     */
    public final Object target;

    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 tells the suggest adapter's listener that the search was cleared; without
                // a listener the click is ignored.
                SuggestAdapter this$0 = (SuggestAdapter) this.target;
                SearchEventListener listener = this$0.listener;
                if (listener != null) {
                    listener.onSearchCleared();
                    return;
                }
                return;
            case 1:
                Function0 function0 = (Function0) this.target;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 2:
                // Kinds 2 to 5 and 8 only close or dismiss the screen passed as target.
                ChooseCountryFragment this$02 = (ChooseCountryFragment) this.target;
                this$02.close();
                return;
            case 3:
                DeliveryDetailsFragment this$03 = (DeliveryDetailsFragment) this.target;
                this$03.dismiss();
                return;
            case 4:
                EnterCodeFragment this$04 = (EnterCodeFragment) this.target;
                this$04.close();
                return;
            case 5:
                FilterOptionsFragment this$05 = (FilterOptionsFragment) this.target;
                this$05.close();
                return;
            case 6:
                // Kind 6 flips the checkbox held in the binding's divider field, so tapping the
                // row toggles it.
                TableTextBinding this_with = (TableTextBinding) this.target;
                CompoundButton materialCheckBox = (MaterialCheckBox) this_with.divider;
                materialCheckBox.setChecked(!materialCheckBox.isChecked());
                return;
            case 7:
                // Kind 7 needs a Context target and opens the store listing from it.
                Context requireContext = (Context) this.target;
                AppUtilsKt.openStoreListing(requireContext);
                return;
            case 8:
                SellerInfoFragment this$06 = (SellerInfoFragment) this.target;
                this$06.dismiss();
                return;
            case 9:
                // Kind 9 passes a retry tap to the product adapter's listener, if one is set.
                ProductAdapter this$07 = (ProductAdapter) this.target;
                ProductAdapter.ProductListener productListener = this$07.listener;
                if (productListener != null) {
                    productListener.onRetryClick();
                    return;
                }
                return;
            case 10:
                ProductListFragment this$08 = (ProductListFragment) this.target;
                // Kind 10 asks the list's view model to load again.
                this$08.getViewModel().reload();
                return;
            default:
                SizeChooserFragment this$09 = (SizeChooserFragment) this.target;
                SizeChooserViewModel viewModel = this$09.getViewModel();
                // A result is emitted only once a size is selected; the triple carries the
                // product, that size and the original request.
                Size size = viewModel.selectedSize;
                if (size != null) {
                    viewModel.results.setValue(new Triple<>(viewModel.product, size, viewModel.request));
                }
                return;
        }
    }
}
