/*
 * Drives a RecyclerView of search suggestions from the items list using three row types.
 * getItemViewType maps divider items to 1, header items to 2 and everything else to 0.
 * onCreateViewHolder inflates or builds the matching holder, and onBindViewHolder fills it from
 * the item at the same position. Brand rows show categories, plain text suggestions, search
 * history or brands, switching icons and visibility by item subtype and wiring the trailing icon
 * to one of the kind-based click listeners with this adapter as receiver. Header rows show a title
 * and, for history headers only, a clear button; clicks reach the caller through listener, which
 * the suggestion handlers check for null.
 */
package app.search2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import ui.binding.FrameBinding;
import binding.ItemSuggestBrandBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.melrovio.il.R;

import androidx.viewbinding.ViewBindings;

import app.decoration.OnClickHandler;

import app.util2.ImageLoaderKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Objects;

public final class SuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from outside the adapter; null is allowed and makes suggestion taps do nothing.
     */
    public SearchEventListener listener;
    /**
     * Backing list indexed by adapter position; each element is cast to SuggestItem, and header
     * rows are cast further to HeaderItem. RecyclerView does not observe this list, so any change
     * needs a matching notify call before rows update.
     */
    public final ArrayList items = new ArrayList();

    public final class BrandViewHolder extends RecyclerView.ViewHolder {
        /**
         * Matches the 0 that getItemViewType returns for items that are neither divider nor
         * header.
         */
        public static final int brandViewType = 0;
        public final ItemSuggestBrandBinding binding;

        public BrandViewHolder(ItemSuggestBrandBinding itemSuggestBrandBinding) {
            super(itemSuggestBrandBinding.root);
            Intrinsics.checkNotNullParameter(SuggestAdapter.this, "this$0");
            this.binding = itemSuggestBrandBinding;
        }
    }

    /**
     * Static because it needs no adapter state; it has no binding, and onBindViewHolder leaves it
     * untouched.
     */
    public static final class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(Context context) {
            super(createDividerView(context));
        }

        // Builds a 1dp full-width divider indented by 12dp at the start.
        private static View createDividerView(Context context) {
            View view = new View(context);
            // -1 is MATCH_PARENT, so the divider spans the parent's full width at a height of one
            // dp.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, AppUtilsKt.dpToPx(context, 1));
            int iDpToPx = AppUtilsKt.dpToPx(context, 12);
            layoutParams.setMargins(iDpToPx, 0, 0, 0);
            // setMargins sets only the left margin; the start margin puts the same indent on the
            // leading side when the layout runs right to left.
            layoutParams.setMarginStart(iDpToPx);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(AppUtilsKt.getThemeColor(context, R.color.dividerColor));
            return view;
        }
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final FrameBinding binding;

        public TitleViewHolder(FrameBinding frameBinding) {
            // The title layout's root is a LinearLayout; the holder keeps the binding to reach the
            // title and clear button.
            super((LinearLayout) frameBinding.rootGroup);
            Intrinsics.checkNotNullParameter(SuggestAdapter.this, "this$0");
            this.binding = frameBinding;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrandViewHolder) {
            BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
            // The item is fetched by position, and getItemViewType returned 0 for it, so it is any
            // SuggestItem that is neither divider nor header.
            SuggestItem suggestItem = (SuggestItem) this.items.get(position);
            Intrinsics.checkNotNullParameter(suggestItem, "model");
            ItemSuggestBrandBinding itemSuggestBrandBinding = brandViewHolder.binding;
            // The whole row reports the item itself as a suggestion, whatever its subtype; the
            // listener is replaced on each bind, so a recycled row never reports an item it showed
            // earlier.
            itemSuggestBrandBinding.container.setOnClickListener(v -> { if (listener != null) listener.onSuggestionClick(suggestItem); });
            // Holders are recycled, so each branch sets the visibility of the views it relies on.
            if (suggestItem instanceof SuggestItem.CategoryItem) {
                SuggestItem.CategoryItem categoryItem = (SuggestItem.CategoryItem) suggestItem;
                ItemSuggestBrandBinding itemSuggestBrandBinding2 = brandViewHolder.binding;
                TextView textView = itemSuggestBrandBinding2.tvBrand;
                Intrinsics.checkNotNullExpressionValue(textView, "tvBrand");
                textView.setVisibility(View.GONE);
                ShapeableImageView shapeableImageView = itemSuggestBrandBinding2.ivBrandLogo;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "ivBrandLogo");
                shapeableImageView.setVisibility(View.GONE);
                TextView textView2 = itemSuggestBrandBinding2.tvCategoryPath;
                Intrinsics.checkNotNullExpressionValue(textView2, "tvCategoryPath");
                String str = categoryItem.path;
                textView2.setText(str);
                // The path is hidden when it is null or empty: "" hides it, while "A / B" shows
                // it.
                textView2.setVisibility(((str == null || str.length() == 0) ? 1 : 0) != 0 ? View.GONE : View.VISIBLE);
                itemSuggestBrandBinding2.tvCategory.setText(categoryItem.category.name);
                itemSuggestBrandBinding2.ivRight.setImageResource(R.drawable.ic_arrow_state);
                // ItemActionClickListener kind 0 forwards this category to onSuggestionClick when
                // the arrow is tapped.
                itemSuggestBrandBinding2.ivRight.setOnClickListener(new ItemActionClickListener(this, categoryItem, 0));
                return;
            }
            if (suggestItem instanceof SuggestItem.SuggestTextItem) {
                SuggestItem.SuggestTextItem suggestTextItem = (SuggestItem.SuggestTextItem) suggestItem;
                ItemSuggestBrandBinding itemSuggestBrandBinding3 = brandViewHolder.binding;
                TextView textView3 = itemSuggestBrandBinding3.tvCategoryPath;
                Intrinsics.checkNotNullExpressionValue(textView3, "tvCategoryPath");
                textView3.setVisibility(View.GONE);
                TextView textView4 = itemSuggestBrandBinding3.tvBrand;
                Intrinsics.checkNotNullExpressionValue(textView4, "tvBrand");
                textView4.setVisibility(View.GONE);
                ShapeableImageView shapeableImageView2 = itemSuggestBrandBinding3.ivBrandLogo;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "ivBrandLogo");
                shapeableImageView2.setVisibility(View.GONE);
                itemSuggestBrandBinding3.tvCategory.setText(suggestTextItem.text);
                itemSuggestBrandBinding3.ivRight.setImageResource(R.drawable.ic_arrow_state);
                // SuggestActionClickListener kind 0 forwards this text item to onSuggestionClick.
                itemSuggestBrandBinding3.ivRight.setOnClickListener(new SuggestActionClickListener(this, suggestTextItem, 0));
                return;
            }
            if (suggestItem instanceof SuggestItem.HistoryItem) {
                SuggestItem.HistoryItem historyItem = (SuggestItem.HistoryItem) suggestItem;
                ItemSuggestBrandBinding itemSuggestBrandBinding4 = brandViewHolder.binding;
                TextView textView5 = itemSuggestBrandBinding4.tvCategoryPath;
                Intrinsics.checkNotNullExpressionValue(textView5, "tvCategoryPath");
                textView5.setVisibility(View.GONE);
                TextView textView6 = itemSuggestBrandBinding4.tvBrand;
                Intrinsics.checkNotNullExpressionValue(textView6, "tvBrand");
                textView6.setVisibility(View.GONE);
                ShapeableImageView shapeableImageView3 = itemSuggestBrandBinding4.ivBrandLogo;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView3, "ivBrandLogo");
                shapeableImageView3.setVisibility(View.GONE);
                itemSuggestBrandBinding4.tvCategory.setText(historyItem.text);
                // History rows show a close icon in place of the arrow used by the other subtypes.
                itemSuggestBrandBinding4.ivRight.setImageResource(R.drawable.ic_close);
                // ActionClickListener kind 0 sends this history text to onQueryChange.
                itemSuggestBrandBinding4.ivRight.setOnClickListener(new ActionClickListener(this, historyItem, 0));
                return;
            }
            if (suggestItem instanceof SuggestItem.BrandItem) {
                SuggestItem.BrandItem brandItem = (SuggestItem.BrandItem) suggestItem;
                ItemSuggestBrandBinding itemSuggestBrandBinding5 = brandViewHolder.binding;
                TextView textView7 = itemSuggestBrandBinding5.tvCategoryPath;
                Intrinsics.checkNotNullExpressionValue(textView7, "tvCategoryPath");
                textView7.setVisibility(View.GONE);
                TextView textView8 = itemSuggestBrandBinding5.tvBrand;
                Intrinsics.checkNotNullExpressionValue(textView8, "tvBrand");
                // Brand rows are the only subtype that makes tvBrand and the logo visible, which
                // is why the other branches hide both.
                textView8.setVisibility(View.VISIBLE);
                itemSuggestBrandBinding5.tvCategory.setText(brandItem.name);
                itemSuggestBrandBinding5.ivRight.setImageResource(R.drawable.ic_arrow_state);
                itemSuggestBrandBinding5.ivRight.setOnClickListener(new OnClickHandler(this, brandItem, 1));
                ShapeableImageView shapeableImageView4 = itemSuggestBrandBinding5.ivBrandLogo;
                shapeableImageView4.setVisibility(View.VISIBLE);
                ShapeAppearanceModel shapeAppearanceModel = shapeableImageView4.getShapeAppearanceModel();
                Objects.requireNonNull(shapeAppearanceModel);
                // Copies the current shape so its other attributes are kept, then sets every
                // corner to 4dp; this is redone on each bind.
                ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
                Context context = brandViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                builder.setAllCornerSizes(AppUtilsKt.dpToFloatPx(context, 4.0f));
                shapeableImageView4.setShapeAppearanceModel(builder.build());
                ShapeableImageView shapeableImageView5 = itemSuggestBrandBinding5.ivBrandLogo;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView5, "ivBrandLogo");
                // Loads the brand's logo link into the rounded image view.
                ImageLoaderKt.loadImageWithDefaults(shapeableImageView5, brandItem.logoLink, null, null, 14);
                return;
            }
            // An item of any other subtype keeps the row's previous texts, icons and visibility,
            // with only the container click refreshed.
            return;
        }
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // The cast holds because getItemViewType returns 2 only for header items, and only
            // type 2 creates this holder.
            SuggestItem.HeaderItem headerItem = (SuggestItem.HeaderItem) this.items.get(position);
            Intrinsics.checkNotNullParameter(headerItem, "model");
            FrameBinding frameBinding = titleViewHolder.binding;
            ((TextView) frameBinding.secondView).setText(headerItem.title);
            TextView textView9 = (TextView) frameBinding.firstView;
            Intrinsics.checkNotNullExpressionValue(textView9, "btnClear");
            // INVISIBLE keeps the button's space, so history and non-history headers place the
            // title in the same spot.
            textView9.setVisibility(headerItem.isHistory ? View.VISIBLE : View.INVISIBLE);
            ((TextView) frameBinding.firstView).setOnClickListener(new ClickHandler(this, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        // Type 0 inflates the brand row and looks up each required child in turn before building
        // the binding.
        if (viewType == 0) {
            View brandView = layoutInflaterFrom.inflate(R.layout.item_cell_suggest_brand, viewGroup, false);
            ConstraintLayout constraintLayout = (ConstraintLayout) brandView;
            // id always names the child currently being looked up, so the exception below reports
            // the first one missing; if tvBrand is absent, id holds R.id.tvBrand when the checks
            // stop.
            int id = R.id.ivBrandLogo;
            ShapeableImageView ivBrandLogo = (ShapeableImageView) ViewBindings.findChildViewById(brandView, R.id.ivBrandLogo);
            if (ivBrandLogo != null) {
                id = R.id.ivRight;
                ImageView ivRight = (ImageView) ViewBindings.findChildViewById(brandView, R.id.ivRight);
                if (ivRight != null) {
                    id = R.id.titleContainer;
                    // titleContainer is only checked for presence and is not kept in the binding.
                    if ((TableLayout) ViewBindings.findChildViewById(brandView, R.id.titleContainer) != null) {
                        id = R.id.tvBrand;
                        TextView tvBrand = (TextView) ViewBindings.findChildViewById(brandView, R.id.tvBrand);
                        if (tvBrand != null) {
                            id = R.id.tvCategory;
                            TextView tvCategory = (TextView) ViewBindings.findChildViewById(brandView, R.id.tvCategory);
                            if (tvCategory != null) {
                                id = R.id.tvCategoryPath;
                                TextView tvCategoryPath = (TextView) ViewBindings.findChildViewById(brandView, R.id.tvCategoryPath);
                                if (tvCategoryPath != null) {
                                    return new BrandViewHolder(new ItemSuggestBrandBinding(constraintLayout, constraintLayout, ivBrandLogo, ivRight, tvBrand, tvCategory, tvCategoryPath));
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the required children was not found.
            throw new NullPointerException("Missing required view with ID: ".concat(brandView.getResources().getResourceName(id)));
        }
        if (viewType == 1) {
            Context context = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            // Dividers are built in code rather than inflated from a layout.
            return new DividerViewHolder(context);
        }
        // getItemViewType produces only 0, 1 and 2, and any other value throws here.
        if (viewType != 2) {
            throw new IllegalStateException("Unknown view type");
        }
        View viewInflate = layoutInflaterFrom.inflate(R.layout.item_cell_suggest_title, viewGroup, false);
        // Uses the same missing-view reporting as the brand row, checking btnClear and then
        // tvTitle.
        int i = R.id.btnClear;
        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.btnClear);
        if (textView != null) {
            i = R.id.tvTitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvTitle);
            if (textView2 != null) {
                LinearLayout linearLayout = (LinearLayout) viewInflate;
                // onBindViewHolder reads firstView as the clear button and secondView as the
                // title, so the views are passed in that order.
                return new TitleViewHolder(new FrameBinding(linearLayout, textView, textView2, 1));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The value returned here must agree with the holders onCreateViewHolder builds and with
        // the casts in onBindViewHolder.
        SuggestItem suggestItem = (SuggestItem) this.items.get(position);
        if (suggestItem instanceof SuggestItem.DividerItem) {
            return 1;
        }
        // Anything that is neither divider nor header, including brand, category, text and history
        // items, becomes type 0.
        return suggestItem instanceof SuggestItem.HeaderItem ? 2 : 0;
    }
}
