/*
 * Wraps the address-selector layout in an object with one field per child view. inflate builds the
 * view tree and bind collects the views. The toolbar, title, search field, search icon, clear
 * button, red message label and address list are all required. The search field and the root are
 * each reachable under two names that point at one view, so code using either name acts on the
 * same widget.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melrovio.il.R;

/** View binding of layout/fragment_address_selector.xml. searchInput is the search field (etSearch) under its other name. */
public final class FragmentAddressSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * root is the same LinearLayout as rootView. rootView backs getRoot, and root gives callers
     * direct field access.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final EditText etSearch;
    /**
     * searchInput refers to the very EditText in etSearch, so text or listeners set through either
     * name apply to one field.
     */
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageView btnClear;
    @NonNull
    public final TextView searchFieldRedMessageLabel;
    @NonNull
    public final RecyclerView rvAddressList;

    /**
     * The constructor takes the search field once and stores it in both etSearch and searchInput.
     */
    private FragmentAddressSelectorBinding(@NonNull LinearLayout rootView, Toolbar toolbar, TextView tvTitle, EditText etSearch, ImageView ivSearch, ImageView btnClear, TextView searchFieldRedMessageLabel, RecyclerView rvAddressList) {
        this.rootView = rootView;
        this.root = rootView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.etSearch = etSearch;
        this.searchInput = etSearch;
        this.ivSearch = ivSearch;
        this.btnClear = btnClear;
        this.searchFieldRedMessageLabel = searchFieldRedMessageLabel;
        this.rvAddressList = rvAddressList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the view is never attached and gets no layout parameters
     * from a parent.
     */
    @NonNull
    public static FragmentAddressSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddressSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_address_selector, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. A null parent would fail here, since the
            // layout is always inflated detached first.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressSelectorBinding bind(@NonNull View rootView) {
        // The lookups run in order: toolbar, tvTitle, etSearch, ivSearch, btnClear, label, list.
        // Each success moves id on to the next one. If for example btnClear is missing, control
        // falls out of the ifs with id set to R.id.btnClear.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                id = R.id.etSearch;
                EditText etSearch = ViewBindings.findChildViewById(rootView, id);
                if (etSearch != null) {
                    id = R.id.ivSearch;
                    ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
                    if (ivSearch != null) {
                        id = R.id.btnClear;
                        ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
                        if (btnClear != null) {
                            id = R.id.searchFieldRedMessageLabel;
                            TextView label = ViewBindings.findChildViewById(rootView, id);
                            if (label != null) {
                                id = R.id.rvAddressList;
                                RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                                if (list != null) {
                                    return new FragmentAddressSelectorBinding((LinearLayout) rootView, toolbar, tvTitle, etSearch, ivSearch, btnClear, label, list);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
