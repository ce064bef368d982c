/*
 * Wraps the bank-cards layout in an object with one field per view. The retry block is grouped
 * into its own nested holder. bind checks toolbar, refresh layout, list and error block against
 * the whole tree. The retry button is searched only inside the error block. The first view that is
 * absent raises a NullPointerException naming its id.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

/** Views of fragment_bank_cards: the toolbar, the card list under a pull-to-refresh and the error block. */
public final class FragmentBankCardsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final SwipeRefreshLayout refreshContainer;
    public final RecyclerView cardsList;
    public final ErrorContainer errorContainer;
    /** The refresh layout under the name the state observer uses. */
    public final SwipeRefreshLayout swipeLayout;

    /** The error block with its retry button. */
    public static final class ErrorContainer {
        public final LinearLayout root;
        public final View primaryActionButton;
        /** The block itself, under the name the state observer uses. */
        public final LinearLayout errorContainer;

        /**
         * This constructor is package-private, so only bind creates the holder. root and
         * errorContainer are the same block.
         */
        ErrorContainer(LinearLayout root, View primaryActionButton) {
            this.root = root;
            this.errorContainer = root;
            this.primaryActionButton = primaryActionButton;
        }
    }

    /**
     * The refresh layout comes in once and is stored as both refreshContainer and swipeLayout.
     */
    private FragmentBankCardsBinding(LinearLayout rootView, Toolbar toolbar, SwipeRefreshLayout refreshContainer,
                                     RecyclerView cardsList, ErrorContainer errorContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.refreshContainer = refreshContainer;
        this.cardsList = cardsList;
        this.errorContainer = errorContainer;
        this.swipeLayout = refreshContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentBankCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bank_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBankCardsBinding bind(View view) {
        // id moves forward with each successful lookup, so the throw names the view where the
        // chain stopped. For example, if cardsList is absent, id is R.id.cardsList.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.refreshContainer;
            SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, id);
            if (refresh != null) {
                id = R.id.cardsList;
                RecyclerView list = ViewBindings.findChildViewById(view, id);
                if (list != null) {
                    id = R.id.errorContainer;
                    LinearLayout error = ViewBindings.findChildViewById(view, id);
                    if (error != null) {
                        id = R.id.primaryActionButton;
                        // The button is searched within the error block, not the whole root, so a
                        // view with this id elsewhere in the layout does not satisfy the check.
                        View button = ViewBindings.findChildViewById(error, id);
                        if (button != null) {
                            // The layout root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return new FragmentBankCardsBinding((LinearLayout) view, toolbar, refresh, list,
                                    new ErrorContainer(error, button));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
