/*
 * Displays a user's bank cards in a RecyclerView as card rows, an add-card button row and an
 * empty-message row, chosen by each item's kind. Rows arrive through submitOutcome, which swaps in
 * the list from a loaded DataState and redraws everything. getItemViewType hands each kind to
 * onCreateViewHolder, which inflates the matching layout. onBindViewHolder then fills card rows
 * and wires their taps to the one CardActionListener given at construction. The card layout's
 * binding is built by hand, checking each required child in turn before the holder is made.
 */
package app.bankcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.SnackbarClickListener;
import app.search2.ItemActionClickListener;
import app.ui.ClickDispatcher;

import kotlin.collections.CollectionsKt;

import com.melrovio.il.R;
import com.melrovio.il.screens.bankCards.BankCard;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NotImplementedError;

import ui.binding.CardItemBinding;
import ui.binding.CardTextBinding;
import ui.binding.TextOnlyBinding;

import androidx.viewbinding.ViewBindings;

import java.util.List;

import app.checkout.DataState;
import app.checkout.ResultBase;
import java.util.Objects;

public final class BankCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every row; onBindViewHolder hands it to each card holder and add-button holder.
     */
    public final CardActionListener listener;
    /**
     * Starts empty, so the list shows no rows until a loaded outcome arrives. Each element's kind
     * must be 0, 1 or 2, because any other view type makes onCreateViewHolder throw.
     */
    public List<? extends CardListItem> items;

    public BankCardsAdapter(CardActionListener listener) {
        this.listener = listener;
        items = CollectionsKt.emptyList();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CardActionListener listener = this.listener;

        // Holders are matched by class, not by view type. Empty-message holders get nothing bound.
        // A card holder is only created for kind 0, so the item at its position has to be a
        // CardItem or the cast throws.
        if (holder instanceof CardViewHolder) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            CardListItem.CardItem item = (CardListItem.CardItem) this.items.get(position);
            cardViewHolder.bind(item, listener);
        } else if (holder instanceof AddButtonViewHolder) {
            AddButtonViewHolder addButtonViewHolder = (AddButtonViewHolder) holder;
            addButtonViewHolder.bind(listener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // View type 0 is a card row, 1 is the add button and 2 is the empty message; any other
        // kind throws NotImplementedError.
        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.item_bank_card, parent, false);
                // id of the child view that is looked up next, reported if it is missing
                int missingId = R.id.cardIsDefaultLabel;
                TextView cardIsDefaultLabel = (TextView) ViewBindings.findChildViewById(view, R.id.cardIsDefaultLabel);
                if (cardIsDefaultLabel != null) {
                    missingId = R.id.cardNumberLabel;
                    TextView cardNumberLabel = (TextView) ViewBindings.findChildViewById(view, R.id.cardNumberLabel);
                    if (cardNumberLabel != null) {
                        missingId = R.id.defaultBarier;
                        // The two barriers are checked to exist but are not kept, since the
                        // binding has no fields for them.
                        if ((Barrier) ViewBindings.findChildViewById(view, R.id.defaultBarier) != null) {
                            missingId = R.id.deleteBarier;
                            if ((Barrier) ViewBindings.findChildViewById(view, R.id.deleteBarier) != null) {
                                missingId = R.id.deleteButton;
                                ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(view, R.id.deleteButton);
                                if (deleteButton != null) {
                                    missingId = R.id.paymentSystemImage;
                                    ImageView paymentSystemImage = (ImageView) ViewBindings.findChildViewById(view,
                                            R.id.paymentSystemImage);
                                    if (paymentSystemImage != null) {
                                        missingId = R.id.removeCardProgress;
                                        ProgressBar removeCardProgress = (ProgressBar) ViewBindings.findChildViewById(view,
                                                R.id.removeCardProgress);
                                        if (removeCardProgress != null) {
                                            missingId = R.id.useCardAsDefaultButton;
                                            TextView useCardAsDefaultButton = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.useCardAsDefaultButton);
                                            if (useCardAsDefaultButton != null) {
                                                missingId = R.id.useCardAsDefaultProgress;
                                                ProgressBar useCardAsDefaultProgress = (ProgressBar) ViewBindings.findChildViewById(view,
                                                        R.id.useCardAsDefaultProgress);
                                                if (useCardAsDefaultProgress != null) {
                                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                                    CardItemBinding binding = new CardItemBinding(rootView, cardIsDefaultLabel,
                                                            cardNumberLabel, deleteButton, paymentSystemImage, removeCardProgress,
                                                            useCardAsDefaultButton, useCardAsDefaultProgress);
                                                    return new CardViewHolder(binding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed, so missingId names the first absent child.
                // For example, a layout lacking deleteButton reports that id's resource name.
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            case 1:
                View addButtonRootView = inflater.inflate(R.layout.item_cell_add_button, parent, false);
                // Fails with a "rootView" message if inflation gave null. The root itself must be
                // a TextView, which serves as the whole row.
                Objects.requireNonNull(addButtonRootView, "rootView");
                TextView addButtonView = (TextView) addButtonRootView;
                TextOnlyBinding buttonBinding = new TextOnlyBinding(addButtonView);
                // The label is set once at creation, so binding only has to attach the click
                // handler.
                addButtonView.setText(R.string.addNewCard);
                return new AddButtonViewHolder(buttonBinding);
            case 2:
                View emptyRootView = inflater.inflate(R.layout.item_empty_message, parent, false);
                Objects.requireNonNull(emptyRootView, "rootView");
                TextView emptyView = (TextView) emptyRootView;
                // The same TextView is passed as root and as content, so EmptyViewHolder's item
                // view is the inflated root.
                CardTextBinding emptyBinding = new CardTextBinding(emptyView, emptyView, 0);
                return new EmptyViewHolder(emptyBinding);
            default:
                throw new NotImplementedError("View holder not implemented");
        }
    }

    /**
     * A loaded list replaces the rows; any other outcome (an error) leaves the rows shown as they
     * were.
     */
    @SuppressWarnings("unchecked")
    public final void submitOutcome(ResultBase<? extends List<? extends CardListItem>> outcome) {
        if (outcome instanceof DataState.Data) {
            this.items = ((DataState.Data<List<? extends CardListItem>>) outcome).value;
            // No diff is computed, so every visible row is rebound. The adapter keeps the given
            // list itself, so later changes to that list show only after another notify.
            notifyDataSetChanged();
        }
    }

    /** Shows the items set on this adapter. */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's kind doubles as the view type that onCreateViewHolder receives.
        return this.items.get(position).kind;
    }

    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(CardTextBinding binding) {
            super((TextView) binding.contentView);
        }
    }

    public static final class AddButtonViewHolder extends RecyclerView.ViewHolder {

        public static final int viewType = 0;
        public final TextOnlyBinding binding;

        public AddButtonViewHolder(TextOnlyBinding binding) {
            super(binding.textView);
            this.binding = binding;
        }

        void bind(CardActionListener listener) {
            // A new ClickDispatcher with code 3 and the adapter's listener is made on each bind,
            // replacing whatever handler the recycled view had.
            this.binding.textView.setOnClickListener(new ClickDispatcher(listener, 3));
        }
    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {

        public static final int viewType = 0;
        public final CardItemBinding binding;

        public CardViewHolder(CardItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        /**
         * Recomputes every visibility and handler from the item on each call, since recycled
         * holders still carry the previous card's state.
         */
        void bind(CardListItem.CardItem item, CardActionListener listener) {
            CardItemBinding binding = this.binding;
            BankCard card = item.card;
            View cardIsDefaultLabel = binding.cardIsDefaultLabel;
            // isDefault is a nullable Boolean compared by equality. TRUE shows the default label
            // and hides the use-as-default button, FALSE does the reverse, and null hides both.
            cardIsDefaultLabel.setVisibility(Intrinsics.areEqual(card.isDefault, Boolean.TRUE) ? View.VISIBLE : View.GONE);
            View useCardAsDefaultButton = binding.useCardAsDefaultButton;
            useCardAsDefaultButton.setVisibility(Intrinsics.areEqual(card.isDefault, Boolean.FALSE) ? View.VISIBLE : View.GONE);
            View useCardAsDefaultProgress = binding.useCardAsDefaultProgress;
            useCardAsDefaultProgress.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            View removeCardProgress = binding.removeCardProgress;
            // While removable is true the removal progress shows and the delete button is hidden.
            // When it is false, the button shows and the progress is gone.
            removeCardProgress.setVisibility(item.removable ? View.VISIBLE : View.GONE);
            View deleteButton = binding.deleteButton;
            deleteButton.setVisibility(!!item.removable ? View.GONE : View.VISIBLE);
            binding.paymentSystemImage.setImageResource(item.iconRes);
            binding.cardNumberLabel.setText(item.cardMask);
            // Both handlers capture this bind's card, so a tap refers to the card the row
            // currently shows.
            binding.deleteButton.setOnClickListener(new ItemActionClickListener(listener, card, 1));
            binding.useCardAsDefaultButton.setOnClickListener(new SnackbarClickListener(listener, card, 3));
        }
    }

    /** A tap on a card's use-as-default button. */
    public interface BankCardClickListener {
        void onBankCardClick(BankCard bankCard);
    }

    public interface CardActionListener extends BankCardClickListener {
        /** The use-as-default tap makes the card the default. */
        @Override
        default void onBankCardClick(BankCard bankCard) {
            onUseAsDefaultClick(bankCard);
        }

        void onUseAsDefaultClick(BankCard bankCard);

        void onDeleteCardClick(BankCard bankCard);

        void onAddCardClick();
    }
}
