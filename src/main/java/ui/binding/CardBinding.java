package ui.binding;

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
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
