/*
 * Carries five unrelated click actions in one View.OnClickListener type, with the kind given at
 * construction choosing which one runs. onClick casts first and second to the types that kind
 * expects and forwards the click. Kind 0 sends a search history entry's text to the suggestion
 * adapter's listener. Kinds 1 and 2 update a card or delivery company selector and then notify its
 * callback, and kind 3 hands a banner to the categories adapter's click listener. Every other kind
 * dismisses a dialog and runs a cancel callback, and SuggestAdapter builds kind 0 for the history
 * rows it binds.
 */
package app.search2;

import android.content.DialogInterface;
import android.view.View;

import app.cart.CardItem;
import app.cart.UiDeliveryCompany;

import categories.CategoriesAdapter;
import categories.CategoriesListItem;

import com.melrovio.il.screens.cart.ui.CardSelectorView;
import com.melrovio.il.screens.cart.ui.DeliveryCompanySelectorView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.signin.CaptchaDialogFragment;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the click actions below this listener performs.
    public final int kind;
    /**
     * Receiver of the action, whose expected type depends on kind; a pairing that does not fit
     * fails with a ClassCastException only when the view is clicked, not when the listener is
     * built.
     */
    public final Object first;
    /**
     * Payload handed to the receiver, cast according to kind just like first.
     */
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                final SuggestAdapter suggestAdapter = (SuggestAdapter) this.first;
                final SuggestItem.HistoryItem historyItem = (SuggestItem.HistoryItem) this.second;
                // Throws if the adapter is null; the string is only the name reported in that
                // error.
                Intrinsics.checkNotNullParameter(suggestAdapter, "this$0");
                Intrinsics.checkNotNullParameter(historyItem, "$model");
                SearchEventListener searchEventListener = suggestAdapter.listener;
                // With no listener registered on the adapter, the click is dropped without effect.
                if (searchEventListener != null) {
                    searchEventListener.onQueryChange(historyItem.text);
                    return;
                }
                return;
            }
            case 1: {
                final CardSelectorView cardSelectorView = (CardSelectorView) this.first;
                final CardItem cardItem = (CardItem) this.second;
                Intrinsics.checkNotNullParameter(cardSelectorView, "this$0");
                // The selector's own state is updated before its callback runs, so the callback
                // already sees the new card selected.
                cardSelectorView.updateSelection(cardItem);
                cardSelectorView.selectCardListener.invoke(cardItem);
                return;
            }
            case 2: {
                final DeliveryCompanySelectorView deliveryCompanySelectorView = (DeliveryCompanySelectorView) this.first;
                final UiDeliveryCompany uiDeliveryCompany = (UiDeliveryCompany) this.second;
                Intrinsics.checkNotNullParameter(deliveryCompanySelectorView, "this$0");
                Intrinsics.checkNotNullParameter(uiDeliveryCompany, "$company");
                deliveryCompanySelectorView.selectCompany(uiDeliveryCompany);
                deliveryCompanySelectorView.selectListener.invoke(uiDeliveryCompany);
                return;
            }
            case 3: {
                final CategoriesAdapter categoriesAdapter = (CategoriesAdapter) this.first;
                final CategoriesListItem.BannerModel bannerModel = (CategoriesListItem.BannerModel) this.second;
                int i = CategoriesAdapter.BannersViewHolder.bannersViewType;
                Intrinsics.checkNotNullParameter(categoriesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(bannerModel, "$secondBanner");
                CategoriesAdapter.CategoryClickListener categoryClickListener = categoriesAdapter.itemClickListener;
                if (categoryClickListener != null) {
                    categoryClickListener.onBannerClick(bannerModel);
                    return;
                }
                return;
            }
            // Reached for any kind other than 0 to 3, including negative values; the cancel
            // callback must be non-null.
            default: {
                final DialogInterface dialogInterface = (DialogInterface) this.first;
                final Function0 function02 = (Function0) this.second;
                Intrinsics.checkNotNullParameter(function02, "$onCancel");
                // The dialog is dismissed first, and only then is the cancel callback run.
                dialogInterface.dismiss();
                function02.invoke();
                return;
            }
        }
    }

    /**
     * Arguments come in payload order with kind last; nothing checks that first and second match
     * the types kind will cast them to.
     */
    public ActionClickListener(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }
}
