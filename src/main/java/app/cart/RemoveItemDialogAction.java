/*
 * Three-argument callback that asks the user to confirm removing a cart item. It takes a product
 * id, a size option id and a count. The listener only receives these values when the user taps the
 * positive button; cancel does nothing.
 */
package app.cart;

import com.melrovio.il.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class RemoveItemDialogAction extends Lambda implements Function3 {
    public final CartFragment owner;

    public RemoveItemDialogAction(CartFragment $receiver) {
        super(3);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object num, Object num2, Object num3) {
        int productId = ((Number) num).intValue();
        int sizeOptionId = ((Number) num2).intValue();
        int count = ((Number) num3).intValue();
        // requireContext throws if the fragment is detached, so this may only run while the
        // fragment is attached.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.owner.requireContext());
        builder.setTitle(R.string.removingItemTitle);
        builder.setMessage(R.string.removingItemMessage);
        // ParamsClickListener captures all three values at dialog creation, so later changes to
        // the cart don't alter what this dialog acts on.
        builder.setPositiveButton(R.string.remove, new ParamsClickListener(this.owner, productId, sizeOptionId, count));
        builder.setNegativeButton(R.string.cancel, NoOpClickListener.noOpB);
        builder.show();
        return Unit.INSTANCE;
    }
}
