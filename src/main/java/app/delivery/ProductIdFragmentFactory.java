/*
 * Creates a ProductDetailFragment from only a product id and a FavoriteRequest tail. Unlike
 * ProductFragmentFactory, it adds no arg_product entry, so the fragment receives just the id.
 */
package app.delivery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.terrakok.cicerone.androidx.Creator;
import app.productdetail.ProductDetailFragment;
import app.favorites.FavoriteRequest;

public final class ProductIdFragmentFactory implements Creator {
    public final int productId;
    public final FavoriteRequest tail;

    public ProductIdFragmentFactory(int productId, FavoriteRequest tail) {
        this.productId = productId;
        this.tail = tail;
    }

    @Override
    public final Object create(Object argument) {
        Fragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putInt("arg_product_id", this.productId);
        args.putParcelable("arg_tail", this.tail);
        fragment.setArguments(args);
        return fragment;
    }
}
