/*
 * Feeds a RecyclerView from a mutable list of CategoriesListItem rows of four kinds: category
 * rows, one four-banner row, a logo row and title rows. getItemViewType maps each item class to an
 * int from 0 to 3, onCreateViewHolder builds the holder for that int, and onBindViewHolder casts
 * the holder back by item class, so these three methods must keep the same mapping. Category and
 * banner holders send taps to the shared itemClickListener field, which may be null. Callers
 * change items directly, and nothing here raises change notifications.
 */
package categories;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.melrovio.il.R;

import app.util.AppUtilsKt;
import androidx.viewbinding.ViewBindings;
import kotlin.NoWhenBranchMatchedException;
import ui.binding.ItemCellBannersViewHolderBinding;
import ui.binding.ItemCellLargeLogoBinding;
import ui.binding.ItemCellLargeTitleBinding;

import java.util.ArrayList;
import java.util.Objects;

public final class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read inside each click lambda at the moment of the tap, so setting or replacing it after
     * binding still takes effect; while it is null, taps do nothing.
     */
    public CategoryClickListener itemClickListener;
    /**
     * Backing list for every adapter position; callers edit it directly and must notify the
     * adapter themselves.
     */
    public final ArrayList<CategoriesListItem> items = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder was created for getItemViewType of this same position, so each cast below
        // holds only while both methods use the same class-to-type mapping.
        CategoriesListItem item = items.get(position);
        if (item instanceof CategoriesListItem.CategoryModel) {
            ((CategoryViewHolder) holder).bind((CategoriesListItem.CategoryModel) item);
        } else if (item instanceof CategoriesListItem.BannersModel) {
            ((BannersViewHolder) holder).bind((CategoriesListItem.BannersModel) item);
        } else if (item instanceof CategoriesListItem.TitleModel) {
            ((LargeTitleViewHolder) holder).bind((CategoriesListItem.TitleModel) item);
        } else {
            // LogoModel: do not bind data
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // viewType comes from getItemViewType: 0 category, 1 banners, 2 logo, 3 title.
        switch (viewType) {
            case 0:
                // Category rows use a view drawn in code, not an inflated layout.
                return new CategoryViewHolder(new CategoryItemView(context));
            case 1: {
                // Inflated with attach set to false so RecyclerView adds the view itself; parent
                // still supplies the layout params.
                View view = LayoutInflater.from(context).inflate(R.layout.item_cell_banners_view_holder, parent, false);
                // missingId always holds the ID being looked up, so when a lookup returns null the
                // exception below names exactly that view.
                int missingId = R.id.cvFirst;
                // Each lookup runs only if the previous one succeeded, in the order cvFirst,
                // cvFourth, cvSecond, cvThird, ivFirst, ivFourth, ivSecond, ivThird.
                MaterialCardView cvFirst = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.cvFirst);
                if (cvFirst != null) {
                    missingId = R.id.cvFourth;
                    MaterialCardView cvFourth = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.cvFourth);
                    if (cvFourth != null) {
                        missingId = R.id.cvSecond;
                        MaterialCardView cvSecond = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.cvSecond);
                        if (cvSecond != null) {
                            missingId = R.id.cvThird;
                            MaterialCardView cvThird = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.cvThird);
                            if (cvThird != null) {
                                missingId = R.id.ivFirst;
                                ImageView ivFirst = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFirst);
                                if (ivFirst != null) {
                                    missingId = R.id.ivFourth;
                                    ImageView ivFourth = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFourth);
                                    if (ivFourth != null) {
                                        missingId = R.id.ivSecond;
                                        ImageView ivSecond = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSecond);
                                        if (ivSecond != null) {
                                            missingId = R.id.ivThird;
                                            ImageView ivThird = (ImageView) ViewBindings.findChildViewById(view, R.id.ivThird);
                                            if (ivThird != null) {
                                                // The layout root must be a ConstraintLayout; any
                                                // other root type fails here with
                                                // ClassCastException.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                ItemCellBannersViewHolderBinding binding = new ItemCellBannersViewHolderBinding(
                                                        root, cvFirst, cvFourth, cvSecond, cvThird, ivFirst, ivFourth,
                                                        ivSecond, ivThird);
                                                return new BannersViewHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup fails; for example, if cvSecond is absent, missingId
                // is R.id.cvSecond and the message ends with its resource name.
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_cell_large_logo, parent, false);
                // The logo layout's root is itself the ImageView, so no child lookup is needed.
                Objects.requireNonNull(view, "rootView");
                ImageView imageView = (ImageView) view;
                return new LogoViewHolder(new ItemCellLargeLogoBinding(imageView));
            }
            case 3: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_cell_large_title, parent, false);
                Objects.requireNonNull(view, "rootView");
                TextView textView = (TextView) view;
                // The root TextView is passed both as the root and as the text view that
                // LargeTitleViewHolder.bind writes to.
                return new LargeTitleViewHolder(new ItemCellLargeTitleBinding(textView, textView, 0));
            }
            default:
                // Any type outside 0 to 3 fails at once.
                throw new IllegalStateException("not implemented");
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        CategoriesListItem item = items.get(position);
        if (item instanceof CategoriesListItem.CategoryModel) {
            return 0;
        } else if (item instanceof CategoriesListItem.BannersModel) {
            return 1;
        } else if (item instanceof CategoriesListItem.LogoModel) {
            return 2;
        } else if (item instanceof CategoriesListItem.TitleModel) {
            return 3;
        }
        // Thrown for any other CategoriesListItem subclass, and for null, because null fails every
        // instanceof check.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Holder for category rows, expecting itemView to be a CategoryItemView; as an inner class,
     * its click lambda can read the adapter's itemClickListener.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Same value that getItemViewType returns for CategoryModel.
         */
        public static final int viewType = 0;

        public CategoryViewHolder(View categoryItemView) {
            super(categoryItemView);
        }

        /**
         * Computes all drawing state up front (icon, shortened title, title origin and a
         * StaticLayout) so CategoryItemView.onDraw only paints; does nothing if itemView is not a
         * CategoryItemView.
         */
        void bind(CategoriesListItem.CategoryModel categoryModel) {
            if (itemView instanceof CategoryItemView) {
                CategoryItemView view = (CategoryItemView) itemView;
                view.title = "";
                Integer leftIcon = categoryModel.leftIcon;
                // hasIcon follows leftIcon, not the resolved drawable, so if themeDrawable yields
                // null the title is still shifted right as if an icon were there.
                view.hasIcon = leftIcon != null;
                Drawable icon;
                if (leftIcon == null) {
                    icon = null;
                } else {
                    icon = AppUtilsKt.themeDrawable(view.getContext(), leftIcon.intValue());
                }
                view.icon = icon;
                if (icon != null) {
                    // Uses the box fixed in the CategoryItemView constructor; onDraw applies it
                    // again before each draw.
                    icon.setBounds(view.iconBounds);
                    // The tint is applied only when the night_mode boolean resource is true;
                    // otherwise the drawable keeps its own colors.
                    if (view.getResources().getBoolean(R.bool.night_mode)) {
                        icon.setTint(AppUtilsKt.themeColor(view.getContext(), R.color.categoryIconsColor));
                    }
                }
                String title = categoryModel.category.name;
                float iconOffset;
                if (view.hasIcon) {
                    // Space taken by the icon is leftInset plus iconSize, for example 32 + 48 = 80
                    // px when 16 dp and 24 dp convert to those values.
                    iconOffset = view.leftInset + view.iconSize;
                } else {
                    iconOffset = 0.0F;
                }
                // The title width is the screen width captured at construction minus the icon
                // space, for example 1080 − 80 = 1000 px.
                float maxTitleSize = view.viewWidth - iconOffset;
                view.title = new SpannableString(title);
                // Cuts the text to fit maxTitleSize in titlePaint and ends it with an ellipsis, so
                // the layout below stays on one line.
                CharSequence ellipsized = TextUtils.ellipsize(view.title, view.titlePaint, maxTitleSize,
                        TextUtils.TruncateAt.END);
                view.title = ellipsized;
                // With an icon, the title starts topInset past the icon (for example 80 + 24 = 104
                // px); without one, it starts titleBottomGap from the left edge (for example 32
                // px).
                view.titleX = iconOffset + (view.hasIcon ? view.topInset : view.titleBottomGap);
                view.titleY = view.titleTopOffset;
                // The width is maxTitleSize cut to int; spacing multiplier 1 and extra 0 give
                // plain line height, and includepad is off.
                view.titleLayout = new StaticLayout(view.title, view.titlePaint, (int) maxTitleSize,
                        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                // Each bind sets a new listener, which replaces the one from a recycled row, so a
                // tap always reports the model currently bound.
                itemView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onCategoryClick(categoryModel);
                    }
                });
            }
        }
    }

    /**
     * Holder for the banner row; its binding carries the four cards and four images checked in
     * onCreateViewHolder.
     */
    public final class BannersViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        /** The view type of banner rows (see getItemViewType). */
        public static final int bannersViewType = 1;
        public final ItemCellBannersViewHolderBinding binding;

        public BannersViewHolder(ItemCellBannersViewHolderBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        /**
         * Each banner's drawableId fills one image, and the card around that image reports the
         * same BannerModel; all four banners must be non-null or this throws NullPointerException.
         */
        void bind(CategoriesListItem.BannersModel model) {
            CategoriesListItem.BannerModel imageFirst = model.firstBanner;
            CategoriesListItem.BannerModel imageSecond = model.secondBanner;
            CategoriesListItem.BannerModel imageThird = model.thirdBanner;
            CategoriesListItem.BannerModel imageFourth = model.fourthBanner;

            binding.ivFirst.setImageResource(imageFirst.drawableId);
            binding.ivSecond.setImageResource(imageSecond.drawableId);
            binding.ivThird.setImageResource(imageThird.drawableId);
            binding.ivFourth.setImageResource(imageFourth.drawableId);

            // Listeners go on the cards, not the images, so the whole card is the tap target.
            binding.cvFirst.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBannerClick(imageFirst);
                }
            });
            binding.cvSecond.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBannerClick(imageSecond);
                }
            });
            binding.cvThird.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBannerClick(imageThird);
                }
            });
            binding.cvFourth.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBannerClick(imageFourth);
                }
            });
        }
    }

    /**
     * Logo rows show fixed layout content: the holder keeps no binding, and onBindViewHolder never
     * binds it.
     */
    public static final class LogoViewHolder extends RecyclerView.ViewHolder {
        public LogoViewHolder(ItemCellLargeLogoBinding binding) {
            super(binding.rootView);
        }
    }

    /**
     * Static because it needs no adapter state; title rows have no click handling.
     */
    public static final class LargeTitleViewHolder extends RecyclerView.ViewHolder {
        public final ItemCellLargeTitleBinding binding;

        public LargeTitleViewHolder(ItemCellLargeTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(CategoriesListItem.TitleModel model) {
            // secondText is the same TextView that serves as the row's root.
            binding.secondText.setText(model.title);
        }
    }

    /**
     * One callback per tappable row kind; the adapter calls it only when itemClickListener is set.
     */
    public interface CategoryClickListener {
        void onCategoryClick(CategoriesListItem.CategoryModel category);

        void onBannerClick(CategoriesListItem.BannerModel banner);
    }
}
