/*
 * Handles dialog button clicks for two flows chosen by id: id 0 deletes a bank card, and every
 * other id confirms adult access and opens a product. The arguments change meaning by id: arg1 and
 * arg2 are the fragment and the card for id 0, but a product pair and the fragment otherwise. The
 * index of the clicked button is not used.
 */
package app.bankcards;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;

import com.melrovio.il.screens.bankCards.BankCard;
import com.melrovio.il.screens.productlist.Product;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.favorites.FavoriteRequest;

import productlist.ProductListFragment;
import productlist.ProductListViewModel;

import kotlin.Pair;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int id;
    public final Object arg1;
    public final Object arg2;

    public DialogClickListener(Object arg1, Object arg2, int id) {
        this.id = id;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.id) {
            case 0: {
                BankCardsFragment fragment = (BankCardsFragment) this.arg1;
                BankCard card = (BankCard) this.arg2;
                BankCardsViewModel viewModel = fragment.getViewModel();
                // The deletion runs in the view model's coroutine scope, so it is tied to the view
                // model rather than to the dialog.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new DeleteCardContinuation(viewModel, card, null));
                break;
            }
            default: {
                Pair pair = (Pair) this.arg1;
                ProductListFragment fragment = (ProductListFragment) this.arg2;
                Product product = (Product) pair.getFirst();
                FavoriteRequest tail = (FavoriteRequest) pair.getSecond();
                ProductListViewModel viewModel = fragment.getViewModel();
                // The flag is written with apply(), which updates the in-memory preferences at
                // once and saves to disk in the background. The live value is set and openProduct
                // is called in the same click.
                SharedPreferences.Editor editor = viewModel.repository.preferences.sharedPreferences.edit();
                editor.putBoolean("is_adult_key", true);
                editor.apply();
                viewModel.adultConfirmed.setValue(Boolean.TRUE);
                viewModel.openProduct(product, tail);
            }
        }
    }
}
