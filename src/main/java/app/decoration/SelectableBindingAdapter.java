/*
 * Binding adapter that tracks one selected item, matched by equality, together with its position
 * in the list. Replacing the list keeps the selection if an equal item is still present. Changing
 * the selection rebinds only the old and new rows, with a shared payload, so bindItem can redraw
 * just the selection state.
 */
package app.decoration;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

import androidx.viewbinding.ViewBinding;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public abstract class SelectableBindingAdapter<Item, VB extends ViewBinding> extends BindingAdapter<Item, VB> {
    /**
     * A unique marker sent as the payload of selection rebinds; its identity is what makes it
     * recognisable.
     */
    public static final Object SELECTION_PAYLOAD = new Object();
    public final Function3<LayoutInflater, ViewGroup, Boolean, VB> inflater;
    public Item selectedItem;
    public int selectedPosition;

    public SelectableBindingAdapter(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflater) {
        super(inflater);
        this.inflater = (Function3<LayoutInflater, ViewGroup, Boolean, VB>) (Function3) inflater;
        // -1 means nothing is selected.
        this.selectedPosition = -1;
    }

    @Override
    public final void setItems(List<? extends Item> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        super.setItems(items);
        Iterator<? extends Item> iterator = items.iterator();
        int i = 0;
        while (true) {
            if (iterator.hasNext()) {
                if (Intrinsics.areEqual(iterator.next(), this.selectedItem)) {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }
        this.selectedPosition = i;
        // getOrNull returns null for -1, so a selected item missing from the new list clears the
        // selection. Example: with B selected, the new list [A, B, C] keeps B at 1, while [A, C]
        // gives -1 and null.
        Item newSelectedItem = (Item) CollectionsKt.getOrNull(items, i);
        if (!Intrinsics.areEqual(this.selectedItem, newSelectedItem)) {
            this.selectedItem = newSelectedItem;
        }
    }

    public final void selectItem(Item item) {
        int oldPosition = this.selectedPosition;
        if (!Intrinsics.areEqual(this.selectedItem, item)) {
            this.selectedItem = item;
        }
        Iterator<? extends Item> iterator = this.items.iterator();
        int i = 0;
        while (true) {
            if (iterator.hasNext()) {
                // When the list has duplicates, the first equal item wins; an item not in the list
                // yields -1.
                if (Intrinsics.areEqual(iterator.next(), this.selectedItem)) {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }
        this.selectedPosition = i;
        // Example: moving the selection from row 2 to row 5 rebinds both rows, while selecting an
        // item absent from the list rebinds only the old row.
        if (oldPosition != i) {
            if (oldPosition >= 0) {
                Object payload = SELECTION_PAYLOAD;
                notifyItemRangeChanged(oldPosition, 1, payload);
            }
            int newPosition = this.selectedPosition;
            if (newPosition >= 0) {
                Object payload2 = SELECTION_PAYLOAD;
                notifyItemRangeChanged(newPosition, 1, payload2);
            }
        }
    }
}
