/*
 * Applies product list state and age-confirmation events to the fragment's views, with the branch
 * picked by the mode given at construction. Mode 0 receives a Sentinel load state and switches
 * between list, loading, empty and error layouts. Any other mode receives a Pair and shows an
 * age-confirmation dialog. Data and EmptyData states hand their items to the adapter with a
 * CommitCallback. Failures are split by whether the adapter already shows items.
 */
package productlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.melrovio.il.R;

import app.bankcards.DialogClickListener;
import app.checkout.DataState;
import app.checkout.Outcome;
import app.checkout.Sentinel;
import app.flow2.CommitCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.util2.UiHelpersKt;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ProductListStateObserver implements Observer {
    public final int mode;
    public final ProductListFragment fragment;

    public ProductListStateObserver(ProductListFragment productListFragment, int mode) {
        this.mode = mode;
        this.fragment = productListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Holds whether the failure is an EmptyOutcome; it stays false in every other branch.
        int mode = this.mode;
        boolean z = false;
        if (mode == 0) {
            ProductListFragment productListFragment = this.fragment;
            Sentinel sentinel = (Sentinel) obj;
            ProductListFragment.Companion companion = ProductListFragment.Companion;
            Intrinsics.checkNotNullParameter(productListFragment, "this$0");
            // Loaded data hides the empty placeholder and the error container, then submits the
            // model's items. Progress and the sort and filter buttons are not changed here;
            // CommitCallback mode 1 receives control once the adapter commits.
            if (sentinel instanceof DataState.Data) {
                View emptyPlaceholder = productListFragment.getBinding().emptyPlaceholder;
                Intrinsics.checkNotNullExpressionValue(emptyPlaceholder, "binding.emptyPlaceholder");
                emptyPlaceholder.setVisibility(View.GONE);
                LinearLayout linearLayout = (LinearLayout) productListFragment.getBinding().errorContainer.errorContainer;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.errorContainer.errorContainer");
                linearLayout.setVisibility(View.GONE);
                productListFragment.getAdapter().submitItems(((ProductListModel) ((DataState.Data) sentinel).value).items, new CommitCallback(productListFragment, 1));
            } else if (sentinel instanceof Sentinel.SentinelImpl) {
                LinearLayout linearLayout2 = (LinearLayout) productListFragment.getBinding().errorContainer.errorContainer;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.errorContainer.errorContainer");
                linearLayout2.setVisibility(View.GONE);
                View progress = productListFragment.getBinding().progress;
                Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                progress.setVisibility(View.VISIBLE);
                productListFragment.getBinding().sortButton.setEnabled(false);
                productListFragment.getBinding().filterButton.setEnabled(false);
            } else if (sentinel instanceof DataState.EmptyData) {
                // An empty result submits an empty list; CommitCallback mode 2 handles what
                // follows the commit.
                productListFragment.getAdapter().submitItems(EmptyList.INSTANCE, new CommitCallback(productListFragment, 2));
            } else if (sentinel instanceof Outcome) {
                // Every failure hides progress first, whichever of the two layouts follows.
                View progress2 = productListFragment.getBinding().progress;
                Intrinsics.checkNotNullExpressionValue(progress2, "binding.progress");
                progress2.setVisibility(View.GONE);
                // With nothing on screen, the failure takes over the whole screen. The list and
                // placeholder are hidden, the error text and its button are shown, and sort and
                // filter stay disabled.
                if (productListFragment.getAdapter().getItems().isEmpty()) {
                    View recyclerView = productListFragment.getBinding().recyclerView;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                    recyclerView.setVisibility(View.GONE);
                    LinearLayout linearLayout3 = (LinearLayout) productListFragment.getBinding().errorContainer.errorContainer;
                    Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.errorContainer.errorContainer");
                    linearLayout3.setVisibility(View.VISIBLE);
                    View emptyPlaceholder2 = productListFragment.getBinding().emptyPlaceholder;
                    Intrinsics.checkNotNullExpressionValue(emptyPlaceholder2, "binding.emptyPlaceholder");
                    emptyPlaceholder2.setVisibility(View.GONE);
                    ((TextView) productListFragment.getBinding().errorContainer.errorText).setText(productListFragment.getString(R.string.failedToLoad));
                    TextView textView = (TextView) productListFragment.getBinding().errorContainer.errorButton;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.errorContainer.errorButton");
                    textView.setVisibility(View.VISIBLE);
                    productListFragment.getBinding().sortButton.setEnabled(false);
                    productListFragment.getBinding().filterButton.setEnabled(false);
                } else {
                    // With items already shown, the failure only affects the next page. The footer
                    // becomes a retry row, and a snackbar keeps the existing items visible.
                    productListFragment.getAdapter().setFooterType(FooterType.RETRY);
                    if (sentinel instanceof Outcome.EmptyOutcome) {
                        z = true;
                    }
                    // EmptyOutcome selects the network error message; any other Outcome shows the
                    // generic message.
                    int message = z ? R.string.error_network : R.string.somethingWentWrong;
                    View coordinatorLayout = productListFragment.getBinding().getRoot();
                    Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.root");
                    UiHelpersKt.showSnackbar(coordinatorLayout, message);
                }
            }
            return;
        }
        Pair pair = (Pair) obj;
        ProductListFragment productListFragment2 = this.fragment;
        ProductListFragment.Companion companion2 = ProductListFragment.Companion;
        Intrinsics.checkNotNullParameter(productListFragment2, "this$0");
        // The dialog asks the user to confirm their age before an adult item opens.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(productListFragment2.requireContext());
        builder.setTitle(R.string.confirmAge);
        builder.setMessage(R.string.adultCategoryMessage);
        // The positive button passes the pair and the fragment to DialogClickListener with mode 1.
        builder.setPositiveButton(R.string.imAdult, new DialogClickListener(pair, productListFragment2, 1));
        // A null listener on the negative button means cancel only dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
