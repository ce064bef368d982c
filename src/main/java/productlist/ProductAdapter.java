/*
 * RecyclerView adapter that renders a differ-managed list of section titles, product cards and one
 * trailing footer. New lists arrive through submitItems, and AsyncListDiffer diffs them with
 * ItemDiffCallback. Every size or position read goes through getItems, so the adapter reflects the
 * last committed list. getItemViewType maps each row type to a number; onCreateViewHolder uses it
 * to inflate a layout and onBindViewHolder uses it to fill that layout. Card taps go to a
 * ProductListener, and adultFilterOn decides whether adult products get a blurred cover.
 * setFooterType flips the footer between spinner and retry in place.
 */
package productlist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.blur.BlurTransformation;
import app.common.IndexedClickListener;
import app.pickup.AddressSaveClickListener;
import app.productdetail.DelegatingClickListener;
import app.product.SourceLink;
import app.ui.cards.PhotoCarouselAdapter;
import app.util.AppUtilsKt;
import app.util2.DisplayMode;
import app.util2.UiHelpersKt;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import com.google.android.material.card.MaterialCardView;
import com.melrovio.il.R;
import com.melrovio.il.global.customview.scrollingpagerindicator.ScrollingPagerIndicator;
import com.melrovio.il.screens.productlist.Product;

import ui.binding.FrameBinding;
import ui.binding.ProductCardBinding;
import ui.binding.TwoTextButtonBinding;

import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owns the current list. Diffs run off the main thread and the resulting change events are
     * dispatched to this adapter, which is why counts and positions come from here and not from a
     * local copy.
     */
    public final AsyncListDiffer<ListItem> asyncListDiffer = new AsyncListDiffer<ListItem>(this, new ItemDiffCallback());


    /**
     * Receives card and footer taps and may be null; the cart and cover handlers skip the call
     * when it is. It is read at bind time, so rows bound earlier keep the listener they captured.
     */
    public ProductListener listener;
    /**
     * Read only at bind time. The setter just stores the value, so rows already on screen keep
     * their old look until they are rebound.
     */
    public boolean adultFilterOn;

    /** Whether adult products show unblurred (the Kotlin screens set it as isAdultFilterOn). */
    public final boolean isAdultFilterOn() {
        return this.adultFilterOn;
    }

    public final void setAdultFilterOn(boolean adultFilterOn) {
        this.adultFilterOn = adultFilterOn;
    }

    /**
     * The current committed list, as returned by AsyncListDiffer, which is read-only. Positions
     * passed in by RecyclerView index into this list.
     */
    public final List<ListItem> getItems() {
        List<ListItem> currentList = this.asyncListDiffer.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "asyncListDiffer.currentList");
        return currentList;
    }

    /**
     * The new list is diffed against the current one in the background. runnable, if given, runs
     * once the new list is committed and the change events have been sent.
     */
    public final void submitItems(List<? extends ListItem> items, Runnable runnable) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.asyncListDiffer.submitList((List<ListItem>) items, runnable);
    }

    /**
     * Product cards are 0, titles 1 and the footer 2, and these numbers must match the branches in
     * onCreateViewHolder. Any other ListItem subtype throws NoWhenBranchMatchedException.
     */
    @Override
    public final int getItemViewType(int position) {
        ListItem item = (ListItem) getItems().get(position);
        if (item instanceof ListItem.TitleModel) {
            return 1;
        } else if (item instanceof ListItem.ProductModel) {
            return 0;
        } else if (item instanceof ListItem.FooterModel) {
            return 2;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final int getItemCount() {
        return getItems().size();
    }

    /**
     * Inflates the layout for a view type and wraps it in the matching holder; an unknown type
     * throws IllegalStateException.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 0) {
            View inflate = from.inflate(R.layout.item_cell_product, viewGroup, false);
            // i always holds the id currently being looked up. When a lookup fails and control
            // falls out of the nested ifs, the exception below names that view; for example, a
            // layout without tvPrice stops with i equal to R.id.tvPrice.
            int i = R.id.btnCart;
            ImageView btnCart = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnCart);
            if (btnCart != null) {
                i = R.id.cardView;
                // The card, indicator container, circle image and adult label are only checked for
                // presence; they are not kept in the binding.
                if (((MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardView)) != null) {
                    i = R.id.flAdult;
                    FrameLayout flAdult = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.flAdult);
                    if (flAdult != null) {
                        i = R.id.indicator;
                        ScrollingPagerIndicator indicator = (ScrollingPagerIndicator) ViewBindings.findChildViewById(inflate, R.id.indicator);
                        if (indicator != null) {
                            i = R.id.indicatorContainer;
                            if (((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.indicatorContainer)) != null) {
                                i = R.id.ivAdult;
                                ImageView ivAdult = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivAdult);
                                if (ivAdult != null) {
                                    i = R.id.ivCircleAdult;
                                    if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.ivCircleAdult)) != null) {
                                        i = R.id.ivFavorite;
                                        ImageView ivFavorite = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivFavorite);
                                        if (ivFavorite != null) {
                                            i = R.id.ratingBar;
                                            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(inflate, R.id.ratingBar);
                                            if (ratingBar != null) {
                                                i = R.id.tvAdult;
                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvAdult)) != null) {
                                                    i = R.id.tvName;
                                                    TextView tvName = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvName);
                                                    if (tvName != null) {
                                                        i = R.id.tvPrice;
                                                        TextView tvPrice = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvPrice);
                                                        if (tvPrice != null) {
                                                            i = R.id.tvRating;
                                                            TextView tvRating = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvRating);
                                                            if (tvRating != null) {
                                                                i = R.id.tvSale;
                                                                TextView tvSale = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvSale);
                                                                if (tvSale != null) {
                                                                    i = R.id.viewPager;
                                                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(inflate, R.id.viewPager);
                                                                    if (viewPager != null) {
                                                                        // Reached only when every lookup succeeded; the
                                                                        // layout root itself must be a FrameLayout for this
                                                                        // cast.
                                                                        FrameLayout root = (FrameLayout) inflate;
                                                                        return new ProductViewHolder(new ProductCardBinding(root, btnCart, flAdult, indicator, ivAdult, ivFavorite, ratingBar, tvName, tvPrice, tvRating, tvSale, viewPager));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Thrown when any required child is missing, naming it by its resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        } else if (viewType == 1) {
            View inflate2 = from.inflate(R.layout.item_cell_product_title, viewGroup, false);
            // The title layout's root is the TextView itself, so the same view fills both text
            // slots of the binding.
            TextView textView = (TextView) inflate2;
            Objects.requireNonNull(inflate2, "rootView");
            return new TitleViewHolder(new TwoTextButtonBinding(textView, textView, 1));
        } else if (viewType == 2) {
            View inflate3 = from.inflate(R.layout.item_cell_footer, viewGroup, false);
            // Same pattern as the product card: i2 tracks the footer child being looked up, for
            // the error message.
            int i2 = R.id.ivRetry;
            ImageView ivRetry = (ImageView) ViewBindings.findChildViewById(inflate3, R.id.ivRetry);
            if (ivRetry != null) {
                i2 = R.id.progress;
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(inflate3, R.id.progress);
                if (progress != null) {
                    FrameLayout frameLayout = (FrameLayout) inflate3;
                    return new FooterViewHolder(new FrameBinding(frameLayout, ivRetry, progress, 0));
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i2)));
        } else {
            throw new IllegalStateException("viewType is not implemented");
        }
    }

    /**
     * Fills a holder from the row at position, choosing by the row's type. If the holder's class
     * does not match the row type, the bind is skipped and the view keeps what it showed before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = (ListItem) getItems().get(position);
        if (item instanceof ListItem.TitleModel) {
            if (holder instanceof TitleViewHolder) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                String title = ((ListItem.TitleModel) item).title;
                Intrinsics.checkNotNullParameter(title, "title");
                TextView textView = (TextView) titleViewHolder.binding.secondText;
                textView.setText(title);
            }
        } else if (item instanceof ListItem.ProductModel) {
            if (holder instanceof ProductViewHolder) {
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                ListItem.ProductModel productModel = (ListItem.ProductModel) item;
                boolean filterOn = this.adultFilterOn;
                ProductListener productListener = this.listener;
                Intrinsics.checkNotNullParameter(productModel, "model");
                Product product = productModel.product;
                // Adult products are shown blurred behind a cover unless the filter is off
                boolean isAdultHidden = Intrinsics.areEqual(product.isAdult, Boolean.TRUE) && !filterOn;

                // The photo pager is wired only for visible products. The holder's own carousel
                // adapter is attached, looping and the indicator are bound, and the photos are
                // handed over. A ProductImageLoadLambda built from the listener, model and holder
                // becomes the photo-load hook.
                if (!isAdultHidden) {
                    productViewHolder.pager.setAdapter(productViewHolder.pagerAdapter);
                    UiHelpersKt.bindLoopingAdapter(productViewHolder.pager, productViewHolder.pagerAdapter, productViewHolder.pagerIndicator);
                    app.productdetail.ProductDetailStatesKt.setupImagePager(productViewHolder.pagerAdapter, productModel.photos, productViewHolder.pager, productViewHolder.pagerIndicator);
                    productViewHolder.pagerAdapter.onPhotoLoad = new ProductImageLoadLambda(productListener, productModel, productViewHolder);
                }
                // Only the first photo is used for the cover; with no photos, imageUrl is null.
                SourceLink firstPhoto = CollectionsKt.firstOrNull(productModel.photos);
                String imageUrl = firstPhoto == null ? null : firstPhoto.src;
                // For a hidden product, the first photo is loaded through Coil into the cover
                // image with BlurTransformation applied. The request is enqueued and completes
                // asynchronously, so the image may appear after the bind returns.
                if (isAdultHidden) {
                    ImageView view = productViewHolder.adultIcon;
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
                    ImageLoader imageLoader = Coil.imageLoader(context);
                    Context context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    ImageRequest.Builder builder = new ImageRequest.Builder(context2);
                    builder.data(imageUrl);
                    builder.target(new ImageViewTarget(view));
                    builder.transformations(new BlurTransformation());
                    imageLoader.enqueue(builder.build());
                }
                FrameLayout frameLayout = productViewHolder.adultContainer;
                // The cover shows only while the product is hidden.
                frameLayout.setVisibility(isAdultHidden ? View.VISIBLE : View.GONE);
                
                TextView textView = productViewHolder.saleText;
                textView.setText(productModel.saleText);
                
                // priceText is always drawn struck through, whatever it contains.
                TextView textView2 = productViewHolder.priceText;
                textView2.setText(productModel.priceText);
                TextView textView3 = productViewHolder.priceText;
                // OR-ing the flag keeps the other paint flags and makes repeated binds harmless.
                textView3.setPaintFlags(productViewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                
                TextView textView4 = productViewHolder.nameText;
                textView4.setText(productModel.nameText);
                // The pager's accessibility label is the openProduct string formatted with the
                // product name.
                productViewHolder.pager.setContentDescription(productViewHolder.itemView.getContext().getString(R.string.openProduct, productModel.nameText));
                productViewHolder.ratingBar.setRating(productModel.rating);
                
                TextView textView5 = productViewHolder.ratingText;
                textView5.setText(productModel.feedbacksText);
                
                ImageView imageView = productViewHolder.favoriteIcon;
                // isAdultHidden ^ true is just its negation: the favorite icon shows only for
                // visible products, and its selected state mirrors isFavorite.
                imageView.setVisibility(isAdultHidden ^ true ? View.VISIBLE : View.GONE);
                imageView.setSelected(productModel.isFavorite);
                // ProductClickListener is built fresh on each bind from the holder, listener and
                // product, so it captures the product currently shown.
                imageView.setOnClickListener(new ProductClickListener(productViewHolder, productListener, product));
                
                ImageView imageView2 = productViewHolder.cartButton;
                // The cart button also hides when the product has no sizes; sizes must be non-null
                // here or isEmpty throws.
                imageView2.setVisibility(isAdultHidden || productModel.product.sizes.isEmpty() ? View.GONE : View.VISIBLE);
                // A cart tap first plays the press animation, then reports the product and the
                // holder's position at tap time. After moves, that position can differ from the
                // bind-time position; with a null listener, nothing is reported.
                imageView2.setOnClickListener(v -> { productViewHolder.handleClick(v); if (productListener != null) productListener.onCartClick(product, productViewHolder.getAdapterPosition()); });
                
                FrameLayout frameLayout2 = productViewHolder.adultContainer;
                // A tap on the adult cover goes through ClickHandler kind 0, which reports it as a
                // product click.
                frameLayout2.setOnClickListener(new ClickHandler(productListener, productModel, productViewHolder, 0));
                // The whole card's listener; photo taps reach it too, because the carousel's click
                // hook calls itemView.callOnClick.
                View.OnClickListener savePositionListener = new AddressSaveClickListener(productListener, productModel, productViewHolder, 1);
                productViewHolder.itemView.setOnClickListener(savePositionListener);
                return;
            }
            return;
        } else if (item instanceof ListItem.FooterModel && holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            FooterType footerType = ((ListItem.FooterModel) item).type;
            Intrinsics.checkNotNullParameter(footerType, "type");
            // The switch is on the enum ordinal: 0 is LOADER and 1 is RETRY, so reordering
            // FooterType would swap these branches.
            int ordinal = footerType.ordinal();
            if (ordinal == 0) {
                // LOADER: spinner on, retry icon off, and the root's click listener removed, so
                // taps while loading do nothing.
                ProgressBar progress = (ProgressBar) footerViewHolder.binding.secondView;
                Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                progress.setVisibility(View.VISIBLE);
                ImageView ivRetry = (ImageView) footerViewHolder.binding.firstView;
                Intrinsics.checkNotNullExpressionValue(ivRetry, "binding.ivRetry");
                ivRetry.setVisibility(View.GONE);
                ((FrameLayout) footerViewHolder.binding.rootGroup).setOnClickListener(null);
            } else if (ordinal == 1) {
                // RETRY: spinner off, retry icon on, and the whole footer becomes clickable
                // through an IndexedClickListener built on this adapter.
                ProgressBar pbProgress = (ProgressBar) footerViewHolder.binding.secondView;
                Intrinsics.checkNotNullExpressionValue(pbProgress, "binding.progress");
                pbProgress.setVisibility(View.GONE);
                ImageView ivRetry2 = (ImageView) footerViewHolder.binding.firstView;
                Intrinsics.checkNotNullExpressionValue(ivRetry2, "binding.ivRetry");
                ivRetry2.setVisibility(View.VISIBLE);
                FrameLayout frameLayout4 = (FrameLayout) footerViewHolder.binding.rootGroup;
                frameLayout4.setOnClickListener(new IndexedClickListener(this, 9));
            }
        }
    }

    /**
     * Switches the footer's state by mutating the last row in place and asking RecyclerView to
     * rebind that one position; nothing is submitted to the differ. It does nothing when the list
     * is empty, since getOrNull(-1) gives null, or when the last row is not a footer. For 21 rows
     * with the footer last, size is 20 and notifyItemRangeChanged(20, 1, null) rebinds only that
     * row.
     */
    public final void setFooterType(FooterType footer) {
        Intrinsics.checkNotNullParameter(footer, "footer");
        int size = getItems().size() - 1;
        ListItem item = (ListItem) CollectionsKt.getOrNull(getItems(), size);
        if (item instanceof ListItem.FooterModel) {
            FooterType type = footer;
            Objects.requireNonNull((ListItem.FooterModel) item);
            ListItem.FooterModel footerModel = (ListItem.FooterModel) item;
            footerModel.type = type;
            notifyItemRangeChanged(size, 1, null);
        }
    }

    /**
     * Callbacks for taps in the list. The positions passed by the handlers in this file are read
     * from the holder at tap time.
     */
    public interface ProductListener {
        void onRetryClick();
        void onProductClick(Product product, int position);
        void onPhotoClick(ImageView imageView, String imageUrl, Product product, int position);
        void onFavoriteClick(Product product, int position);
        void onCartClick(Product product, int position);
    }

    /**
     * Holder for a title row. Its itemView is the binding's first text, and binding fills its
     * second text; onCreateViewHolder makes these the same TextView.
     */
    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TwoTextButtonBinding binding;

        public TitleViewHolder(TwoTextButtonBinding binding) {
            super(binding.getFirstText());
            this.binding = binding;
        }
    }

    /**
     * Holder for a product card. It keeps direct references to the card's views so binding needs
     * no lookups, and it owns one photo carousel adapter reused for every product it shows.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout adultContainer;
        public final ImageView adultIcon;
        public final ImageView cartButton;
        public final ImageView favoriteIcon;
        public final TextView nameText;
        public final ViewPager2 pager;
        public final PhotoCarouselAdapter pagerAdapter;
        public final ScrollingPagerIndicator pagerIndicator;
        public final TextView priceText;
        public final RatingBar ratingBar;
        public final TextView ratingText;
        public final TextView saleText;

        public ProductViewHolder(ProductCardBinding binding) {
            super(binding.root);
            ViewPager2 viewPager = binding.viewPager;
            Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
            this.pager = viewPager;
            ScrollingPagerIndicator indicator = binding.indicator;
            Intrinsics.checkNotNullExpressionValue(indicator, "binding.indicator");
            this.pagerIndicator = indicator;
            TextView tvSale = binding.tvSale;
            Intrinsics.checkNotNullExpressionValue(tvSale, "binding.tvSale");
            this.saleText = tvSale;
            TextView tvPrice = binding.tvPrice;
            Intrinsics.checkNotNullExpressionValue(tvPrice, "binding.tvPrice");
            this.priceText = tvPrice;
            ImageView ivFavorite = binding.ivFavorite;
            Intrinsics.checkNotNullExpressionValue(ivFavorite, "binding.ivFavorite");
            this.favoriteIcon = ivFavorite;
            ImageView btnCart = binding.btnCart;
            Intrinsics.checkNotNullExpressionValue(btnCart, "binding.btnCart");
            this.cartButton = btnCart;
            TextView tvName = binding.tvName;
            Intrinsics.checkNotNullExpressionValue(tvName, "binding.tvName");
            this.nameText = tvName;
            FrameLayout flAdult = binding.flAdult;
            Intrinsics.checkNotNullExpressionValue(flAdult, "binding.flAdult");
            this.adultContainer = flAdult;
            ImageView ivAdult = binding.ivAdult;
            Intrinsics.checkNotNullExpressionValue(ivAdult, "binding.ivAdult");
            this.adultIcon = ivAdult;
            RatingBar ratingBar = binding.ratingBar;
            Intrinsics.checkNotNullExpressionValue(ratingBar, "binding.ratingBar");
            this.ratingBar = ratingBar;
            TextView tvRating = binding.tvRating;
            Intrinsics.checkNotNullExpressionValue(tvRating, "binding.tvRating");
            this.ratingText = tvRating;
            // Created once per holder in list display mode; each visible bind reattaches it to the
            // pager and hands it new photos.
            final PhotoCarouselAdapter photoCarouselAdapter = new PhotoCarouselAdapter(DisplayMode.List);
            // A tap on a photo acts as a tap on the whole card
            photoCarouselAdapter.onPhotoClick = new Function1<Integer, Unit>() {
                public Unit invoke(Integer intPosition) {
                    ((Number) intPosition).intValue();
                    itemView.callOnClick();
                    return Unit.INSTANCE;
                }
            };
            this.pagerAdapter = photoCarouselAdapter;
        }

        /** A tap on the card's button: the button answers with the press animation. */
        public final void handleClick(View view) {
            animatePress(view);
        }

        /**
         * Press feedback: the view shrinks to 80% on both axes over 150 ms, then grows back to
         * full size over another 150 ms, about 300 ms in total. anim3 is chained after anim1 and
         * anim4 is joined with anim3, so the grow phase starts only when the shrink ends.
         */
        public final void animatePress(View view) {
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.8f).setDuration(150);
            Intrinsics.checkNotNullExpressionValue(anim1, "ofFloat(view, View.SCALE_X, 1.0f, 0.8f).setDuration(duration)");
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.8f).setDuration(150);
            Intrinsics.checkNotNullExpressionValue(anim2, "ofFloat(view, View.SCALE_Y, 1.0f, 0.8f).setDuration(duration)");
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1.0f).setDuration(150);
            Intrinsics.checkNotNullExpressionValue(anim3, "ofFloat(view, View.SCALE_X, 0.8f, 1.0f).setDuration(duration)");
            ObjectAnimator anim4 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1.0f).setDuration(150);
            Intrinsics.checkNotNullExpressionValue(anim4, "ofFloat(view, View.SCALE_Y, 0.8f, 1.0f).setDuration(duration)");
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(anim1, anim2);
            animatorSet.play(anim3).after(anim1);
            animatorSet.playTogether(anim3, anim4);
            animatorSet.start();
        }
    }

    /**
     * Holder for the footer row; onBindViewHolder toggles its spinner and retry icon.
     */
    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        public final FrameBinding binding;

        public FooterViewHolder(FrameBinding binding) {
            super((FrameLayout) binding.rootGroup);
            this.binding = binding;
        }
    }
}
