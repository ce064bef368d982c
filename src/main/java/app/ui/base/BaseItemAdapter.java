package app.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one row layout: each row is inflated from getLayoutId() and filled by
 * bindItem with the item at its position.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<BaseItemAdapter.ItemViewHolder> {
    private final List<Object> items = new ArrayList<>();

    public abstract int getLayoutId();

    public abstract void bindItem(ItemViewHolder holder, Object item);

    /**
     * Replaces the rows with a copy of the list.
     */
    public void submitList(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return items;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new ItemViewHolder<>(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Object item = items.get(position);
        holder.item = item;
        bindItem(holder, item);
    }

    /**
     * A row's holder; item is the value it was last bound to.
     */
    public static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public T item;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
