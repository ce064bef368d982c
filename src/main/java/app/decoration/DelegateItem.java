/*
 * Wraps non-null content and acts as the delegate for its own row: it names a view type, creates a
 * holder for that type and binds the holder.
 */
package app.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class DelegateItem<T extends DiffItem> implements DiffItem {
    public final T content;

    public abstract void bind(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public abstract int getViewType();

    public DelegateItem(T content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
    }
}
