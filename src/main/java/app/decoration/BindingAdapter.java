/*
 * Base RecyclerView adapter for a flat list of items drawn through a ViewBinding. Each holder is
 * created by invoking the supplied inflater function and is offered once to onViewHolderCreated.
 * After that it is bound repeatedly: every bind first stores the item at that position on the
 * holder, then calls the subclass's bindItem with the payload list. Recycling clears the stored
 * item and the holder's registered click functions, so a recycled holder carries no item until it
 * is bound again.
 */
package app.decoration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public abstract class BindingAdapter<Item, VB extends ViewBinding> extends RecyclerView.Adapter {
    public final Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater;
    public List<? extends Item> items;

    public static final class BindingViewHolder<Item, VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public Item item;
        public final VB binding;
        /**
         * Holds the click functions strongly, while the view's listener only gets a WeakReference
         * to them. These entries keep the functions reachable until the holder is recycled and the
         * list is cleared.
         */
        public final ArrayList<Function1<Item, Unit>> clickListeners;

        public BindingViewHolder(VB vb) {
            super(vb.getRoot());
            this.binding = vb;
            this.clickListeners = new ArrayList<>(1);
        }

        public final void setItemClickListener(View view, Function1<? super Item, Unit> click) {
            // A null click removes any listener and marks the view not clickable, so nothing is
            // added to clickListeners.
            if (click == null) {
                view.setOnClickListener(null);
                view.setClickable(false);
                return;
            }
            this.clickListeners.add((Function1<Item, Unit>) click);
            view.setOnClickListener(new ItemClickListener(this, new WeakReference<>(click)));
        }
    }

    public abstract void bindItem(BindingViewHolder<Item, VB> holder, Item item, List<? extends Object> payloads);

    public BindingAdapter(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        this.bindingInflater = (Function3<LayoutInflater, ViewGroup, Boolean, VB>) (Function3) bindingInflater;
        // Starts empty, so getItemCount returns 0 before the first setItems call.
        this.items = CollectionsKt.emptyList();
    }

    public void setItems(List<? extends Item> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The list is kept by reference and every row is rebound; there is no diffing between the
        // old and new lists.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final void bindItemAt(BindingViewHolder<Item, VB> holder, int position, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Item item = this.items.get(position);
        // Set before bindItem so that the subclass, and anything reading holder.item later, sees
        // the item now shown at this position.
        holder.item = item;
        bindItem(holder, item, payloads);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A full bind passes an empty payload list, which lets bindItem tell it apart from a
        // partial update.
        bindItemAt((BindingViewHolder) viewHolder, position, CollectionsKt.emptyList());
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.item = null;
        holder.clickListeners.clear();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        bindItemAt((BindingViewHolder) viewHolder, position, list);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Function3<LayoutInflater, ViewGroup, Boolean, VB> inflate = this.bindingInflater;
        Intrinsics.checkNotNullExpressionValue(inflater, "inflater");
        // Passing false lets RecyclerView attach the inflated root itself rather than the inflater
        // adding it to the parent.
        BindingViewHolder<Item, VB> holder = new BindingViewHolder<>(inflate.invoke(inflater, parent, Boolean.FALSE));
        onViewHolderCreated(holder);
        return holder;
    }

    public void onViewHolderCreated(BindingViewHolder<Item, VB> holder) {
    }
}
