package ui.binding;

import com.google.android.material.textfield.TextInputEditText;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.melrovio.il.screens.cart.ui.CardSelectorView;
import com.melrovio.il.screens.cart.ui.CollapseView;

/** Views of the payment method cell (item_cell_card): card or Google Pay, saved cards, new card form. */
public final class CardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton btnCard;
    public final MaterialButton btnGooglePay;
    public final CardSelectorView cardSelector;
    public final Group groupPaymentWay;
    public final CardFormBinding layoutCard;
    public final ConstraintLayout oldCardsContainer;
    public final TextView tvChoseCard;
    public final CollapseView viewCollapse;
    /** The other payment way than the card: Google Pay. */
    public final MaterialButton btnOther;
    /** The new card's inputs, by the names the card cell's focus listeners read. */
    public final Inputs inputs;
    /** The security-code input, where focus moves once the expiry date is complete. */
    public final CodeLayout codeLayout;

    /** The new card form's edit texts: number, expiry date (MM/YY) and security code. */
    public static final class Inputs {
        public final TextInputEditText etCardNumber;
        public final TextInputEditText etExpirationMonth;
        public final TextInputEditText etCvv;

        Inputs(CardFormBinding form) {
            this.etCardNumber = form.etCardNumber;
            this.etExpirationMonth = form.etDate;
            this.etCvv = form.etCvc;
        }
    }

    public static final class CodeLayout {
        public final TextInputEditText codeInput;

        CodeLayout(CardFormBinding form) {
            this.codeInput = form.etCvc;
        }
    }

    public CardBinding(ConstraintLayout rootView, MaterialButton btnCard, MaterialButton btnGooglePay, CardSelectorView cardSelector, Group groupPaymentWay, CardFormBinding layoutCard, ConstraintLayout oldCardsContainer, TextView tvChoseCard, CollapseView viewCollapse) {
        this.rootView = rootView;
        this.btnCard = btnCard;
        this.btnGooglePay = btnGooglePay;
        this.cardSelector = cardSelector;
        this.groupPaymentWay = groupPaymentWay;
        this.layoutCard = layoutCard;
        this.oldCardsContainer = oldCardsContainer;
        this.tvChoseCard = tvChoseCard;
        this.viewCollapse = viewCollapse;
        this.btnOther = btnGooglePay;
        this.inputs = new Inputs(layoutCard);
        this.codeLayout = new CodeLayout(layoutCard);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
