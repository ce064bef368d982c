package app.pickup;

import android.view.View;

import productlist.ListItem;
import productlist.ProductAdapter;

/**
 * A click listener whose action is chosen by kind, with the objects it acts on. Kind 1: a tap on a
 * product card of the catalog grid (photo taps land here too) opens the product through the list's
 * listener, with the card's position at the moment of the tap.
 */
public final class AddressSaveClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public AddressSaveClickListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                ProductAdapter.ProductListener listener = (ProductAdapter.ProductListener) first;
                ListItem.ProductModel model = (ListItem.ProductModel) second;
                ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) third;
                // Without a listener the tap does nothing.
                if (listener != null) {
                    listener.onProductClick(model.product, holder.getAdapterPosition());
                }
                break;
            }
            default:
                throw new IllegalStateException("no click action for kind " + kind);
        }
    }
}
