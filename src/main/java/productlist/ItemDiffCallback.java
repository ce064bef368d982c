/*
 * DiffUtil callback: rows match when their getDiffId strings are equal, and the old row's isSameAs
 * decides whether contents changed.
 */
package productlist;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object o, Object o2) {
        return ((ListItem) o).isSameAs((ListItem) o2);
    }

    @Override
    public final boolean areItemsTheSame(Object o, Object o2) {
        ListItem oldItem = (ListItem) o;
        ListItem newItem = (ListItem) o2;
        return Intrinsics.areEqual(oldItem.getDiffId(), newItem.getDiffId());
    }
}
