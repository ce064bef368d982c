package app.ui.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrovio.il.global.customview.loopingviewpager2.LoopingAdapter;

import java.util.ArrayList;
import java.util.List;

import app.product.SourceLink;
import app.ui.base.BaseItemAdapter;
import pager.ImagePagerAdapter;

/**
 * A one-layout adapter for a looping pager: each row is inflated from getLayoutId() and filled by
 * bindItem with the real item at its position (position modulo the number of items). As an
 * image pager it takes plain image URLs, each becoming a photo without a label.
 */
public abstract class LoopingItemAdapter extends LoopingAdapter<BaseItemAdapter.ItemViewHolder>
        implements ImagePagerAdapter {
    private final List<Object> items = new ArrayList<>();

    public abstract int getLayoutId();

    public abstract void bindItem(BaseItemAdapter.ItemViewHolder holder, Object item);

    /**
     * Replaces the items with a copy of the list.
     */
    public void submitList(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The same as submitList, by the name the product card uses.
     */
    public final void bind(List<?> list) {
        submitList(list);
    }

    public List<Object> getItems() {
        return items;
    }

    /**
     * The item at a pager position, which may be any looping position.
     */
    public Object getItem(int position) {
        return items.get(realPosition(position));
    }

    @Override
    public int realCount() {
        return items.size();
    }

    @Override
    public int getRealCount() {
        return items.size();
    }

    @Override
    public List<String> getImages() {
        List<String> urls = new ArrayList<>();
        for (Object item : items) {
            urls.add(item instanceof SourceLink ? ((SourceLink) item).src : String.valueOf(item));
        }
        return urls;
    }

    @Override
    public void setImages(List<String> images) {
        items.clear();
        for (String url : images) {
            items.add(new SourceLink(url, null));
        }
    }

    @Override
    public BaseItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new BaseItemAdapter.ItemViewHolder<>(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseItemAdapter.ItemViewHolder holder, int position) {
        Object item = getItem(position);
        holder.item = item;
        bindItem(holder, item);
    }
}
