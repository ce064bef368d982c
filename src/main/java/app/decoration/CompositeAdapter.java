/*
 * Adapter for a mixed list in which each DelegateItem reports its own view type, builds the holder
 * for that type and binds itself. This lets rows of any kind share one list.
 */
package app.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public class CompositeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AdapterListener listener = null;
    public ArrayList<DelegateItem<? extends DiffItem>> items = new ArrayList<>();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The first item whose type matches serves as the holder factory. The requested type came
        // from getItemViewType over the same list, so a match exists unless items was changed
        // without notifying the adapter; otherwise NoSuchElementException is thrown.
        Iterator<DelegateItem<? extends DiffItem>> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            DelegateItem<? extends DiffItem> next = iterator.next();
            if (next.getViewType() == viewType) {
                return next.createViewHolder(parent);
            }
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.items.get(position).bind(holder);
    }
}
