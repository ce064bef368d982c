/*
 * Handles a pick in a list dialog, reading owner and payload as a different type per kind. Kind 0
 * removes a saved card by launching a coroutine on the cart view model's scope with its io
 * dispatcher. Kind 1 passes a stored sort position to the product list view model. Any other kind
 * opens one of three profile web pages built from the country's base URL. Owner and payload must
 * match the kind, or a cast throws.
 */
package app.cart;

import android.content.DialogInterface;

import app.checkout.Country;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.dialog.BaseFragment;
import kotlin.jvm.internal.Ref;
import productlist.ProductListFragment;
import productlist.ProductListViewModel;
import profile.ProfileFragment;
import profile.ProfileViewModel;
import androidx.lifecycle.ViewModelKt;

public final class OptionClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final BaseFragment owner;
    public final Object payload;

    public OptionClickListener(BaseFragment owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                CartFragment fragment = (CartFragment) owner;
                CardItem card = (CardItem) payload;
                CartViewModel vm = fragment.getViewModel();
                String cardId = card.id;
                // The card id is read before launch, and the removal runs off the main thread in
                // the view model's scope, so the view model's lifetime bounds it, not the
                // dialog's.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), vm.dispatchersProvider.io(), CoroutineStart.DEFAULT, new OnRemoveSavedCardCoroutine(vm, cardId, null));
                return;
            }
            case 1: {
                ProductListFragment fragment = (ProductListFragment) owner;
                Ref.IntRef selectedPosition = (Ref.IntRef) payload;
                ProductListViewModel vm = fragment.getViewModel();
                // The position comes from the IntRef at click time, not from which, so the sort
                // applied is whatever value the IntRef holds when the button is pressed.
                vm.onSortSelected(selectedPosition.element);
                return;
            }
            default: {
                ProfileFragment fragment = (ProfileFragment) owner;
                String[] items = (String[]) payload;
                ProfileViewModel vm = fragment.getViewModel();
                // items[which] is read before the inner switch, so items needs more than which
                // entries even for an index that opens nothing.
                String item = items[which];
                String path;
                // Indexes 0 and 1 choose their path by whether the country is RUSSIA, index 2
                // always uses the terms path, and any other index does nothing; the picked label
                // goes to openWebPage with the URL.
                switch (which) {
                    case 0: {
                        path = vm.country == Country.RUSSIA ? "/services/besplatnaya-dostavka" : "/services/delivery";
                        vm.openWebPage(vm.country.getBaseUrl() + path, item);
                        break;
                    }
                    case 1: {
                        path = vm.country == Country.RUSSIA ? "/services/vozvrat-tovara" : "/services/item-return";
                        vm.openWebPage(vm.country.getBaseUrl() + path, item);
                        break;
                    }
                    case 2: {
                        vm.openWebPage(vm.country.getBaseUrl() + "/services/terms", item);
                        break;
                    }
                }
                return;
            }
        }
    }
}
