/*
 * Holds the views of one saved-card row as public final fields, set once through the public
 * constructor and never reassigned. Unlike most of the screen bindings in this package, it has no
 * inflate or bind method, so whoever builds it must find each view and pass it in.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_bank_card, a saved bank card row: its mask, payment-system logo, the default label
 * or the use-as-default button, and the delete button, each with its progress (built by
 * BankCardsAdapter).
 */
public final class CardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView cardIsDefaultLabel;
    public final TextView cardNumberLabel;
    public final ImageView deleteButton;
    public final ImageView paymentSystemImage;
    public final ProgressBar removeCardProgress;
    public final TextView useCardAsDefaultButton;
    public final ProgressBar useCardAsDefaultProgress;

    /**
     * Stores every argument as given, with no lookup and no null check. A null argument is kept
     * and only fails when a caller later uses that field.
     */
    public CardItemBinding(ConstraintLayout rootView, TextView cardIsDefaultLabel, TextView cardNumberLabel,
                           ImageView deleteButton, ImageView paymentSystemImage, ProgressBar removeCardProgress,
                           TextView useCardAsDefaultButton, ProgressBar useCardAsDefaultProgress) {
        this.rootView = rootView;
        this.cardIsDefaultLabel = cardIsDefaultLabel;
        this.cardNumberLabel = cardNumberLabel;
        this.deleteButton = deleteButton;
        this.paymentSystemImage = paymentSystemImage;
        this.removeCardProgress = removeCardProgress;
        this.useCardAsDefaultButton = useCardAsDefaultButton;
        this.useCardAsDefaultProgress = useCardAsDefaultProgress;
    }

    @Override
    public View getRoot() {
        // Returns the same layout that the public rootView field holds, typed only as View here,
        // so a caller that needs ConstraintLayout methods reads rootView instead.
        return rootView;
    }
}
