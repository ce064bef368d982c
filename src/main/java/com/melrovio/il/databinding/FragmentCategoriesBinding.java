/*
 * Wraps the categories screen layout in an object with one field per child view. inflate builds
 * the tree and bind collects the list, buttons, search field, suggestions, app-bar container and
 * progress bar. The delivery-address and error-retry blocks come back as their own bindings. All
 * views but the app bar are required. The first one that is absent ends bind with a
 * NullPointerException naming its id.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.melrovio.il.R;
import com.melrovio.il.global.customview.SearchView;
import com.melrovio.il.global.suggests.SuggestsView;

/** View binding of layout/fragment_categories.xml. */
public final class FragmentCategoriesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * appBarLayout is marked Nullable because bind stores its lookup result without checking it.
     */
    @Nullable
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MaterialButton buttonShowProducts;
    @NonNull
    public final ImageView buttonBack;
    @NonNull
    public final TextView buttonCancel;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final SuggestsView suggestView;
    @NonNull
    public final LinearLayout appBarContainer;
    /**
     * deliveryContainer and errorContainer hold bindings of included layouts, built from the
     * container views found in this layout.
     */
    @NonNull
    public final LayoutDeliveryAddressBinding deliveryContainer;
    @NonNull
    public final LayoutErrorRetryBinding errorContainer;
    @NonNull
    public final ProgressBar progress;

    private FragmentCategoriesBinding(@NonNull FrameLayout rootView, RecyclerView recyclerView, AppBarLayout appBarLayout, MaterialButton buttonShowProducts, ImageView buttonBack, TextView buttonCancel, SearchView searchView, SuggestsView suggestView, LinearLayout appBarContainer, LayoutDeliveryAddressBinding deliveryContainer, LayoutErrorRetryBinding errorContainer, ProgressBar progress) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.appBarLayout = appBarLayout;
        this.buttonShowProducts = buttonShowProducts;
        this.buttonBack = buttonBack;
        this.buttonCancel = buttonCancel;
        this.searchView = searchView;
        this.suggestView = suggestView;
        this.appBarContainer = appBarContainer;
        this.deliveryContainer = deliveryContainer;
        this.errorContainer = errorContainer;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated view stays detached.
     */
    @NonNull
    public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoriesBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that the code after the block can still read
        // the last id tried.
        int id;
        // Every successful path returns inside the block. Leaving the block only happens through
        // break missingId, which sends control to the throw.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // This lookup leaves id unchanged and never breaks, so a missing app bar gives a null
            // field instead of an exception.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
            id = R.id.buttonShowProducts;
            MaterialButton buttonShowProducts = ViewBindings.findChildViewById(rootView, id);
            if (buttonShowProducts == null) {
                break missingId;
            }
            id = R.id.buttonBack;
            ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.buttonCancel;
            TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }
            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.suggestView;
            SuggestsView suggestView = ViewBindings.findChildViewById(rootView, id);
            if (suggestView == null) {
                break missingId;
            }
            id = R.id.appBarContainer;
            LinearLayout appBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (appBarContainer == null) {
                break missingId;
            }
            id = R.id.deliveryContainer;
            View deliveryContainerView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryContainerView == null) {
                break missingId;
            }
            // Only the container's presence is checked here. Its inner views are wrapped by
            // LayoutDeliveryAddressBinding.bind.
            LayoutDeliveryAddressBinding deliveryContainer = LayoutDeliveryAddressBinding.bind(deliveryContainerView);
            id = R.id.errorContainer;
            View errorContainerView = ViewBindings.findChildViewById(rootView, id);
            if (errorContainerView == null) {
                break missingId;
            }
            // The error block is handed to LayoutErrorRetryBinding.bind the same way, after its
            // presence is checked under R.id.errorContainer.
            LayoutErrorRetryBinding errorContainer = LayoutErrorRetryBinding.bind(errorContainerView);
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // The layout root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentCategoriesBinding((FrameLayout) rootView, recyclerView, appBarLayout, buttonShowProducts, buttonBack, buttonCancel, searchView, suggestView, appBarContainer, deliveryContainer, errorContainer, progress);
        }
        // For example, if suggestView is absent, the break leaves id as R.id.suggestView, and its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
