/*
 * Creates a ProductListFragment for Cicerone navigation. The category, the FavoriteRequest tail
 * and the search flag held since construction are passed to it through its argument bundle.
 */
package app.delivery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.terrakok.cicerone.androidx.Creator;
import productlist.ProductListFragment;
import app.favorites.FavoriteRequest;

import com.melrovio.il.screens.categories.Category;

public final class CategoryFragmentFactory implements Creator {
    public final Category category;
    public final FavoriteRequest tail;
    public final boolean isSearch;

    public CategoryFragmentFactory(Category category, FavoriteRequest tail, boolean isSearch) {
        this.category = category;
        this.tail = tail;
        this.isSearch = isSearch;
    }

    @Override
    public final Object create(Object argument) {
        Fragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        // Category and FavoriteRequest go in as Parcelables, and the fragment reads them back
        // under these same keys.
        args.putParcelable("arg_category", this.category);
        args.putParcelable("arg_tail", this.tail);
        args.putBoolean("arg_is_search", this.isSearch);
        fragment.setArguments(args);
        return fragment;
    }
}
