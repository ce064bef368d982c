package app.decoration;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

/**
 * The row click of a BindingAdapter: calls the click with the holder's current item. The click is
 * held weakly (the holder keeps it strongly until it is recycled); with no item, or once the click
 * is gone, a tap does nothing.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final BindingAdapter.BindingViewHolder<?, ?> holder;
    public final WeakReference<? extends Function1<?, ?>> weakClick;

    public ItemClickListener(BindingAdapter.BindingViewHolder<?, ?> holder, WeakReference<? extends Function1<?, ?>> weakClick) {
        this.holder = holder;
        this.weakClick = weakClick;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onClick(View view) {
        Object item = holder.item;
        Function1 listener = weakClick.get();
        if (item != null && listener != null) {
            listener.invoke(item);
        }
    }
}
