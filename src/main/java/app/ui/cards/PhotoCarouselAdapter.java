/*
 * Shows product photos as image-only rows on top of LoopingItemAdapter. bindItem loads each
 * SourceLink through the image loader with a PhotoRequestConfigurer, which sets placeholders and
 * attaches a PhotoLoadListener that calls onPhotoLoad once an image arrives. Row taps go to an
 * OnClickHandler. getPhotoIndex turns a row position into a photo index through realPosition, and
 * the load listener uses it to report indexes.
 */
package app.ui.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrovio.il.R;

import app.adapter.SimpleListAdapter;
import app.decoration.OnClickHandler;
import app.product.SourceLink;
import app.util2.DisplayMode;
import app.util2.ImageLoaderKt;
import ui.binding.TitleIconBinding;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PhotoCarouselAdapter extends LoopingItemAdapter {
    /**
     * Optional tap callback taking an Integer.
     */
    public Function1<? super Integer, Unit> onPhotoClick;
    /**
     * Optional callback that receives the image view, the source string and the photo index after
     * a successful load.
     */
    public Function3<? super ImageView, ? super String, ? super Integer, Unit> onPhotoLoad;
    public final DisplayMode targetPlacement;

    @Override
    public final void bindItem(SimpleListAdapter.ItemViewHolder holder, Object o) {
        SourceLink item = (SourceLink) o;
        View rootView = holder.itemView;
        // Fails fast with a NullPointerException naming rootView if the holder has no view.
        Objects.requireNonNull(rootView, "rootView");
        // The item layout consists of the image view alone
        ImageView imageView = (ImageView) rootView;
        TitleIconBinding binding = new TitleIconBinding(imageView, imageView, 1);
        ImageLoaderKt.loadImage(imageView, item.src, item.label, targetPlacement,
                new PhotoRequestConfigurer(this, binding, item, holder));
        // The click listener is replaced on every bind, so it always refers to the holder as
        // currently bound.
        holder.itemView.setOnClickListener(new OnClickHandler(this, holder, 8));
    }

    public PhotoCarouselAdapter(DisplayMode targetPlacement) {
        super();
        this.targetPlacement = targetPlacement;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Turning off nested scrolling keeps this list from passing its scroll to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_photo;
    }

    /**
     * The photo's index in the list for a row position.
     */
    public final int getPhotoIndex(int position) {
        // Delegates to the base class's realPosition, so onPhotoLoad receives this index rather
        // than the raw row position.
        return realPosition(position);
    }
}
