/*
 * Gives typed access to the product-detail screen: a photo pager with its indicator, several
 * lists, many text views, a rating bar, buttons, containers, an error block and a progress bar.
 * bind checks forty-two children one at a time in a fixed order and throws, through the exception
 * built by missing, for the first one absent. The constructor stores them and sets four more
 * fields of its own: three are second names for views already held, and container is looked up
 * from the root without a check. The error block is wrapped in ProductErrorBinding before the
 * other lookups run.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melrovio.il.R;

/**
 * Binding of layout fragment_product_detail. Some views go by two names in the code: ratingBar is
 * rateBar, tvPercent is tvDefectPercentage, favoriteButton is btnFavorite.
 */
public final class FragmentProductDetailBinding implements ViewBinding {
    /**
     * Private, and returned by getRoot. The root must be a FrameLayout, because bind casts it to
     * one.
     */
    private final FrameLayout rootView;
    /**
     * Not checked like the other fields, so it can be null if the layout has no productContent
     * view.
     */
    public final FrameLayout container;
    /**
     * Wrapped from the view found under errorContainer, not kept as a bare view.
     */
    public final ProductErrorBinding errorContainer;
    public final androidx.viewpager2.widget.ViewPager2 vpPhotos;
    public final com.melrovio.il.global.customview.scrollingpagerindicator.ScrollingPagerIndicator indicator;
    public final RecyclerView rvColors;
    public final RecyclerView rvSize;
    public final RecyclerView rvSimilarProducts;
    public final RecyclerView rvFeedback;
    public final RecyclerView rvFeedbackPhotos;
    public final TextView tvPrice;
    public final TextView tvSale;
    public final TextView tvName;
    public final TextView tvTableSize;
    public final TextView tvShowFeedback;
    public final TextView tvFeedbackLabel;
    public final TextView tvDefectPercentage;
    public final TextView tvSalesCount;
    public final TextView tvRate;
    public final TextView tvDeliveryTime;
    public final TextView tvSellerName;
    public final TextView tvSellerReputation;
    public final TextView tvSimilarTitle;
    public final TextView tvFeedbacksCount;
    public final TextView tvVAT;
    public final TextView tvDeliveryType;
    public final TextView tvDescription;
    public final TextView tvSoldCount;
    public final TextView tvSoldLabel;
    public final TextView tvDefectLabel;
    /**
     * Typed as TextView, so the cast accepts any TextView subclass that carries this id, a Button
     * included.
     */
    public final TextView btnSizeTable;
    public final RatingBar rateBar;
    public final ImageButton btnBack;
    public final ImageButton btnShare;
    /**
     * A plain Button with this id would fail the cast, because the lookup expects a
     * MaterialButton.
     */
    public final MaterialButton btnFavorite;
    public final Button btnSellerInfo;
    public final MaterialButton btnAddToCart;
    /**
     * Found under the root like every other view here. The lookups do not go through it, so views
     * inside and outside the card are found the same way.
     */
    public final CoordinatorLayout cvProduct;
    public final LinearLayout buttonsContainer;
    public final LinearLayout containerSeller;
    public final LinearLayout containerParameters;
    public final LinearLayout deliveryGroup;
    public final LinearLayout sizeTableGroup;
    public final ProgressBar progress;
    /**
     * Holds the same RatingBar as rateBar; the constructor assigns both from one parameter.
     */
    public final RatingBar ratingBar;
    public final TextView tvPercent;
    public final MaterialButton favoriteButton;

    private FragmentProductDetailBinding(FrameLayout rootView, ProductErrorBinding errorContainer, androidx.viewpager2.widget.ViewPager2 vpPhotos, com.melrovio.il.global.customview.scrollingpagerindicator.ScrollingPagerIndicator indicator, RecyclerView rvColors, RecyclerView rvSize, RecyclerView rvSimilarProducts, RecyclerView rvFeedback, RecyclerView rvFeedbackPhotos, TextView tvPrice, TextView tvSale, TextView tvName, TextView tvTableSize, TextView tvShowFeedback, TextView tvFeedbackLabel, TextView tvDefectPercentage, TextView tvSalesCount, TextView tvRate, TextView tvDeliveryTime, TextView tvSellerName, TextView tvSellerReputation, TextView tvSimilarTitle, TextView tvFeedbacksCount, TextView tvVAT, TextView tvDeliveryType, TextView tvDescription, TextView tvSoldCount, TextView tvSoldLabel, TextView tvDefectLabel, TextView btnSizeTable, RatingBar rateBar, ImageButton btnBack, ImageButton btnShare, MaterialButton btnFavorite, Button btnSellerInfo, MaterialButton btnAddToCart, CoordinatorLayout cvProduct, LinearLayout buttonsContainer, LinearLayout containerSeller, LinearLayout containerParameters, LinearLayout deliveryGroup, LinearLayout sizeTableGroup, ProgressBar progress) {
        this.rootView = rootView;
        // The card's content (inside cvProduct); the error view and the progress stay outside it.
        this.container = rootView.findViewById(R.id.productContent);
        this.errorContainer = errorContainer;
        this.vpPhotos = vpPhotos;
        this.indicator = indicator;
        this.rvColors = rvColors;
        this.rvSize = rvSize;
        this.rvSimilarProducts = rvSimilarProducts;
        this.rvFeedback = rvFeedback;
        this.rvFeedbackPhotos = rvFeedbackPhotos;
        this.tvPrice = tvPrice;
        this.tvSale = tvSale;
        this.tvName = tvName;
        this.tvTableSize = tvTableSize;
        this.tvShowFeedback = tvShowFeedback;
        this.tvFeedbackLabel = tvFeedbackLabel;
        this.tvDefectPercentage = tvDefectPercentage;
        this.tvSalesCount = tvSalesCount;
        this.tvRate = tvRate;
        this.tvDeliveryTime = tvDeliveryTime;
        this.tvSellerName = tvSellerName;
        this.tvSellerReputation = tvSellerReputation;
        this.tvSimilarTitle = tvSimilarTitle;
        this.tvFeedbacksCount = tvFeedbacksCount;
        this.tvVAT = tvVAT;
        this.tvDeliveryType = tvDeliveryType;
        this.tvDescription = tvDescription;
        this.tvSoldCount = tvSoldCount;
        this.tvSoldLabel = tvSoldLabel;
        this.tvDefectLabel = tvDefectLabel;
        this.btnSizeTable = btnSizeTable;
        this.rateBar = rateBar;
        this.btnBack = btnBack;
        this.btnShare = btnShare;
        this.btnFavorite = btnFavorite;
        this.btnSellerInfo = btnSellerInfo;
        this.btnAddToCart = btnAddToCart;
        this.cvProduct = cvProduct;
        this.buttonsContainer = buttonsContainer;
        this.containerSeller = containerSeller;
        this.containerParameters = containerParameters;
        this.deliveryGroup = deliveryGroup;
        this.sizeTableGroup = sizeTableGroup;
        this.progress = progress;
        // These three assignments reuse constructor parameters, so each alias is the same object
        // as its partner. For example, a rating set through ratingBar shows on rateBar.
        this.ratingBar = rateBar;
        this.tvPercent = tvDefectPercentage;
        this.favoriteButton = btnFavorite;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentProductDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by hand and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentProductDetailBinding bind(View view) {
        // The error block is checked first, and ProductErrorBinding.bind runs right after its
        // lookup, before vpPhotos is checked. A layout missing both the error block and vpPhotos
        // therefore reports errorContainer.
        int id = R.id.errorContainer;
        // findChildViewById searches the subtrees of view's children and never view itself. If
        // view is not a ViewGroup, this first lookup returns null and the error names
        // errorContainer.
        View error = ViewBindings.findChildViewById(view, id);
        if (error == null) throw missing(view, id);
        ProductErrorBinding errorContainer = ProductErrorBinding.bind(error);
        id = R.id.vpPhotos;
        // The generic result is cast to the declared type at the assignment, so a view with this
        // id of another type throws ClassCastException instead of NullPointerException.
        androidx.viewpager2.widget.ViewPager2 vpPhotos = ViewBindings.findChildViewById(view, id);
        if (vpPhotos == null) throw missing(view, id);
        id = R.id.indicator;
        com.melrovio.il.global.customview.scrollingpagerindicator.ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(view, id);
        if (indicator == null) throw missing(view, id);
        // The next five lookups cover the lists: colours, sizes, similar products, feedback and
        // feedback photos, in that order.
        id = R.id.rvColors;
        RecyclerView rvColors = ViewBindings.findChildViewById(view, id);
        if (rvColors == null) throw missing(view, id);
        id = R.id.rvSize;
        RecyclerView rvSize = ViewBindings.findChildViewById(view, id);
        if (rvSize == null) throw missing(view, id);
        id = R.id.rvSimilarProducts;
        RecyclerView rvSimilarProducts = ViewBindings.findChildViewById(view, id);
        if (rvSimilarProducts == null) throw missing(view, id);
        id = R.id.rvFeedback;
        RecyclerView rvFeedback = ViewBindings.findChildViewById(view, id);
        if (rvFeedback == null) throw missing(view, id);
        id = R.id.rvFeedbackPhotos;
        RecyclerView rvFeedbackPhotos = ViewBindings.findChildViewById(view, id);
        if (rvFeedbackPhotos == null) throw missing(view, id);
        // Twenty text views follow, from tvPrice through tvDefectLabel. id is reassigned before
        // each, so a failure names the first absent one in this sequence.
        id = R.id.tvPrice;
        TextView tvPrice = ViewBindings.findChildViewById(view, id);
        if (tvPrice == null) throw missing(view, id);
        id = R.id.tvSale;
        TextView tvSale = ViewBindings.findChildViewById(view, id);
        if (tvSale == null) throw missing(view, id);
        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(view, id);
        if (tvName == null) throw missing(view, id);
        id = R.id.tvTableSize;
        TextView tvTableSize = ViewBindings.findChildViewById(view, id);
        if (tvTableSize == null) throw missing(view, id);
        id = R.id.tvShowFeedback;
        TextView tvShowFeedback = ViewBindings.findChildViewById(view, id);
        if (tvShowFeedback == null) throw missing(view, id);
        id = R.id.tvFeedbackLabel;
        TextView tvFeedbackLabel = ViewBindings.findChildViewById(view, id);
        if (tvFeedbackLabel == null) throw missing(view, id);
        id = R.id.tvDefectPercentage;
        // This is the view that tvPercent later refers to as well.
        TextView tvDefectPercentage = ViewBindings.findChildViewById(view, id);
        if (tvDefectPercentage == null) throw missing(view, id);
        id = R.id.tvSalesCount;
        TextView tvSalesCount = ViewBindings.findChildViewById(view, id);
        if (tvSalesCount == null) throw missing(view, id);
        id = R.id.tvRate;
        TextView tvRate = ViewBindings.findChildViewById(view, id);
        if (tvRate == null) throw missing(view, id);
        id = R.id.tvDeliveryTime;
        TextView tvDeliveryTime = ViewBindings.findChildViewById(view, id);
        if (tvDeliveryTime == null) throw missing(view, id);
        id = R.id.tvSellerName;
        TextView tvSellerName = ViewBindings.findChildViewById(view, id);
        if (tvSellerName == null) throw missing(view, id);
        id = R.id.tvSellerReputation;
        TextView tvSellerReputation = ViewBindings.findChildViewById(view, id);
        if (tvSellerReputation == null) throw missing(view, id);
        id = R.id.tvSimilarTitle;
        TextView tvSimilarTitle = ViewBindings.findChildViewById(view, id);
        if (tvSimilarTitle == null) throw missing(view, id);
        id = R.id.tvFeedbacksCount;
        TextView tvFeedbacksCount = ViewBindings.findChildViewById(view, id);
        if (tvFeedbacksCount == null) throw missing(view, id);
        id = R.id.tvVAT;
        TextView tvVAT = ViewBindings.findChildViewById(view, id);
        if (tvVAT == null) throw missing(view, id);
        id = R.id.tvDeliveryType;
        TextView tvDeliveryType = ViewBindings.findChildViewById(view, id);
        if (tvDeliveryType == null) throw missing(view, id);
        id = R.id.tvDescription;
        TextView tvDescription = ViewBindings.findChildViewById(view, id);
        if (tvDescription == null) throw missing(view, id);
        id = R.id.tvSoldCount;
        TextView tvSoldCount = ViewBindings.findChildViewById(view, id);
        if (tvSoldCount == null) throw missing(view, id);
        id = R.id.tvSoldLabel;
        TextView tvSoldLabel = ViewBindings.findChildViewById(view, id);
        if (tvSoldLabel == null) throw missing(view, id);
        id = R.id.tvDefectLabel;
        TextView tvDefectLabel = ViewBindings.findChildViewById(view, id);
        if (tvDefectLabel == null) throw missing(view, id);
        id = R.id.btnSizeTable;
        // Looked up as a TextView even though the id reads as a button, matching the field's type.
        TextView btnSizeTable = ViewBindings.findChildViewById(view, id);
        if (btnSizeTable == null) throw missing(view, id);
        id = R.id.rateBar;
        // This is the view that ratingBar later refers to as well.
        RatingBar rateBar = ViewBindings.findChildViewById(view, id);
        if (rateBar == null) throw missing(view, id);
        id = R.id.btnBack;
        ImageButton btnBack = ViewBindings.findChildViewById(view, id);
        if (btnBack == null) throw missing(view, id);
        id = R.id.btnShare;
        ImageButton btnShare = ViewBindings.findChildViewById(view, id);
        if (btnShare == null) throw missing(view, id);
        id = R.id.btnFavorite;
        // This is the view that favoriteButton later refers to as well.
        MaterialButton btnFavorite = ViewBindings.findChildViewById(view, id);
        if (btnFavorite == null) throw missing(view, id);
        id = R.id.btnSellerInfo;
        Button btnSellerInfo = ViewBindings.findChildViewById(view, id);
        if (btnSellerInfo == null) throw missing(view, id);
        id = R.id.btnAddToCart;
        MaterialButton btnAddToCart = ViewBindings.findChildViewById(view, id);
        if (btnAddToCart == null) throw missing(view, id);
        id = R.id.cvProduct;
        CoordinatorLayout cvProduct = ViewBindings.findChildViewById(view, id);
        if (cvProduct == null) throw missing(view, id);
        // The five LinearLayout groups follow: buttonsContainer, containerSeller,
        // containerParameters, deliveryGroup and sizeTableGroup.
        id = R.id.buttonsContainer;
        LinearLayout buttonsContainer = ViewBindings.findChildViewById(view, id);
        if (buttonsContainer == null) throw missing(view, id);
        id = R.id.containerSeller;
        LinearLayout containerSeller = ViewBindings.findChildViewById(view, id);
        if (containerSeller == null) throw missing(view, id);
        id = R.id.containerParameters;
        LinearLayout containerParameters = ViewBindings.findChildViewById(view, id);
        if (containerParameters == null) throw missing(view, id);
        id = R.id.deliveryGroup;
        LinearLayout deliveryGroup = ViewBindings.findChildViewById(view, id);
        if (deliveryGroup == null) throw missing(view, id);
        id = R.id.sizeTableGroup;
        LinearLayout sizeTableGroup = ViewBindings.findChildViewById(view, id);
        if (sizeTableGroup == null) throw missing(view, id);
        id = R.id.progress;
        // The last lookup; once it passes, every local handed to the constructor is non-null.
        ProgressBar progress = ViewBindings.findChildViewById(view, id);
        if (progress == null) throw missing(view, id);
        // The argument order must match the constructor's forty-three parameters exactly, and the
        // root must be a FrameLayout or the cast throws. Adjacent parameters of the same type,
        // such as the many TextViews, would not produce a compile error if swapped.
        return new FragmentProductDetailBinding((FrameLayout) view, errorContainer, vpPhotos, indicator, rvColors, rvSize, rvSimilarProducts, rvFeedback, rvFeedbackPhotos, tvPrice, tvSale, tvName, tvTableSize, tvShowFeedback, tvFeedbackLabel, tvDefectPercentage, tvSalesCount, tvRate, tvDeliveryTime, tvSellerName, tvSellerReputation, tvSimilarTitle, tvFeedbacksCount, tvVAT, tvDeliveryType, tvDescription, tvSoldCount, tvSoldLabel, tvDefectLabel, btnSizeTable, rateBar, btnBack, btnShare, btnFavorite, btnSellerInfo, btnAddToCart, cvProduct, buttonsContainer, containerSeller, containerParameters, deliveryGroup, sizeTableGroup, progress);
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw missing(...) and the
     * compiler sees that each failing branch ends. getResourceName turns the numeric id into its
     * resource name for the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
