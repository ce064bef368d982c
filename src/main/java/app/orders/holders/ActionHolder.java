/*
 * Holds the button-state binding and the click callback for an action row in a RecyclerView list
 * of delivery items.
 */
package app.orders.holders;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.orders.adapter.DeliveryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.binding.ButtonStateBinding;

public final class ActionHolder extends RecyclerView.ViewHolder {

    public static final int defaultType = 0;

    public final Function1<DeliveryItem.Action, Unit> clickListener;

    public final ButtonStateBinding binding;

    public ActionHolder(
            Function1<? super DeliveryItem.Action, Unit> clickListener,
            ButtonStateBinding binding
    ) {
        // The binding's root view must be a FrameLayout; any other view type fails this cast with
        // a ClassCastException.
        super((FrameLayout) binding.rootView);
        this.clickListener = (Function1) clickListener;
        this.binding = binding;
    }

}
