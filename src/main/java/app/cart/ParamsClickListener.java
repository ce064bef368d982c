/*
 * Confirms removal of a cart product: on click it passes its three stored ints, in the order
 * given, to a remove-product coroutine launched on the cart view model's scope with the io
 * dispatcher. The dialog and which are not used.
 */
package app.cart;

import android.content.DialogInterface;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class ParamsClickListener implements DialogInterface.OnClickListener {

    public final CartFragment owner;
    public final int arg1;
    public final int arg2;
    public final int arg3;

    public ParamsClickListener(CartFragment owner, int arg1, int arg2, int arg3) {
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CartFragment fragment = owner;
        int v1 = arg1;
        int v2 = arg2;
        int v3 = arg3;
        CartViewModel vm = fragment.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), vm.dispatchersProvider.io(), CoroutineStart.DEFAULT, new OnRemoveProductCoroutine(vm, v1, v2, v3, null));
    }
}
