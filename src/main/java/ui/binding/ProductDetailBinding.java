/*
 * Exposes some of a FragmentProductDetailBinding's views under the same names. These are the
 * coordinator layout, the feedback and similar-product labels and lists, the color list, and the
 * sale and price texts. of wraps a given binding, and the private constructor copies each
 * reference once. Later reads never consult the wrapped binding again.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrovio.il.databinding.FragmentProductDetailBinding;

/**
 * The product card's views that the Java observers of app.productdetail reach; the same views as
 * {@link FragmentProductDetailBinding} of layout fragment_product_detail.
 */
public final class ProductDetailBinding implements ViewBinding {
    /**
     * Private, unlike the view fields, so the root is reached only through getRoot.
     */
    private final View rootView;
    public final CoordinatorLayout cvProduct;
    public final TextView tvFeedbackLabel;
    public final TextView tvShowFeedback;
    public final RecyclerView rvFeedbackPhotos;
    public final RecyclerView rvFeedback;
    public final TextView tvSimilarTitle;
    public final RecyclerView rvSimilarProducts;
    public final RecyclerView rvColors;
    public final TextView tvSale;
    public final TextView tvPrice;

    private ProductDetailBinding(FragmentProductDetailBinding b) {
        // Taken from getRoot, so this wrapper and the wrapped binding report the same root view.
        this.rootView = b.getRoot();
        this.cvProduct = b.cvProduct;
        this.tvFeedbackLabel = b.tvFeedbackLabel;
        this.tvShowFeedback = b.tvShowFeedback;
        this.rvFeedbackPhotos = b.rvFeedbackPhotos;
        this.rvFeedback = b.rvFeedback;
        this.tvSimilarTitle = b.tvSimilarTitle;
        this.rvSimilarProducts = b.rvSimilarProducts;
        this.rvColors = b.rvColors;
        this.tvSale = b.tvSale;
        this.tvPrice = b.tvPrice;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ProductDetailBinding of(FragmentProductDetailBinding binding) {
        return new ProductDetailBinding(binding);
    }
}
