/*
 * Binds the card-entry layout R.layout.fragment_native_card: close and add views, a nested card
 * form with number, expiry and CVC inputs, and a view shown during checking. bind finds the
 * top-level views on the root but the three inputs only inside the card container, then wraps them
 * in a CardView holder. Any missing required view ends binding with an exception naming its id.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

/** Views of fragment_native_card: the close and add buttons and the card form (number, expiry, CVC). */
public final class FragmentSeldeVoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View buttonClose;
    public final View btnAdd;
    /**
     * A holder built by bind, not a platform card widget; its root is the LinearLayout found under
     * R.id.cardView.
     */
    public final CardView cardView;
    /** Shown while the card is being linked or its 3-D Secure result checked. */
    public final View checkingTransaction;

    /** The card form block. */
    public static final class CardView {
        public final LinearLayout root;
        public final EditText etCardNumber;
        public final EditText etDate;
        public final EditText etCVC;
        /** The same fields under the names the state observer uses. */
        public final EditText cardNumberInput;
        public final EditText cardDateInput;
        public final EditText cardCvcInput;

        /**
         * Package-private, so only code in this package creates it; each alias field gets the same
         * EditText as its counterpart, so cardCvcInput and etCVC are one view.
         */
        CardView(LinearLayout root, EditText etCardNumber, EditText etDate, EditText etCVC) {
            this.root = root;
            this.etCardNumber = etCardNumber;
            this.etDate = etDate;
            this.etCVC = etCVC;
            this.cardNumberInput = etCardNumber;
            this.cardDateInput = etDate;
            this.cardCvcInput = etCVC;
        }
    }

    private FragmentSeldeVoBinding(LinearLayout rootView, View buttonClose, View btnAdd, CardView cardView, View checkingTransaction) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.btnAdd = btnAdd;
        this.cardView = cardView;
        this.checkingTransaction = checkingTransaction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSeldeVoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout resource is fragment_native_card, whose name does not match this class, so a
        // search by layout name will not lead here.
        View root = inflater.inflate(R.layout.fragment_native_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSeldeVoBinding bind(View view) {
        int id = R.id.buttonClose;
        View close = ViewBindings.findChildViewById(view, id);
        if (close != null) {
            id = R.id.btnAdd;
            View add = ViewBindings.findChildViewById(view, id);
            if (add != null) {
                id = R.id.cardView;
                LinearLayout card = ViewBindings.findChildViewById(view, id);
                if (card != null) {
                    id = R.id.etCardNumber;
                    // Searched within the card container rather than the whole root, so an
                    // EditText with this id elsewhere on the screen is not picked up.
                    EditText number = ViewBindings.findChildViewById(card, id);
                    if (number != null) {
                        id = R.id.etDate;
                        EditText date = ViewBindings.findChildViewById(card, id);
                        if (date != null) {
                            id = R.id.etCVC;
                            EditText cvc = ViewBindings.findChildViewById(card, id);
                            if (cvc != null) {
                                // Looked up on the root again, outside the card container.
                                id = R.id.checkingTransaction;
                                View checking = ViewBindings.findChildViewById(view, id);
                                if (checking != null) {
                                    return new FragmentSeldeVoBinding((LinearLayout) view, close, add,
                                            new CardView(card, number, date, cvc), checking);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the last lookup tried, which is the one that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
