package app.bankcards;

import com.melrovio.il.screens.bankCards.BankCard;

/**
 * One row of the bank-card list. kind is the adapter's view type: 0 a card, 1 the add-card
 * button, 2 the empty-list message.
 */
public abstract class CardListItem {
    public final int kind;

    CardListItem(int kind) {
        this.kind = kind;
    }

    /**
     * A saved card. selected shows the progress of making it the default, removable the progress
     * of deleting it; iconRes is the payment system's logo (0 for none).
     */
    public static final class CardItem extends CardListItem {
        public final BankCard card;
        public final boolean selected;
        public final boolean removable;
        public final int iconRes;
        public final String cardMask;

        public CardItem(BankCard card, boolean selected, boolean removable, int iconRes, String cardMask) {
            super(0);
            this.card = card;
            this.selected = selected;
            this.removable = removable;
            this.iconRes = iconRes;
            this.cardMask = cardMask;
        }
    }

    /** The "add a new card" row. */
    public static final class AddButton extends CardListItem {
        public static final AddButton INSTANCE = new AddButton();

        private AddButton() {
            super(1);
        }
    }

    /** The message shown when the account has no cards. */
    public static final class EmptyMessage extends CardListItem {
        public static final EmptyMessage INSTANCE = new EmptyMessage();

        private EmptyMessage() {
            super(2);
        }
    }
}
