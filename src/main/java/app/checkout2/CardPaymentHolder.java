/*
 * RecyclerView holder for the card payment row, keeping the item's UICard in step with the card
 * form. bindCard sets up card mode, saved cards and visibility, then calls updateSubtitle and
 * collectFormData. collectFormData is the one place that copies view state into the card, and the
 * callbacks in this package call it after each change. The three validate methods each read one
 * field, show the result on its layout, and store it in the item's validation.
 */
package app.checkout2;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.R;

import app.cart.CardItem;
import app.cart.PaymentType;
import app.cart.UICard;
import app.search2.ClickHandler;
import app.util.AppUtilsKt;
import app.util2.CardValidator;
import app.util2.ValidationResult;
import ui.binding.CardBinding;

import java.util.List;

public final class CardPaymentHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;

    public final CardBinding binding;


    /**
     * Read by CardFieldChangeCallback: when true, each text change in a card field re-runs
     * validateCvc.
     */
    public boolean validateOnChange;
    public boolean isCollapsed;
    public boolean isValid;

    /** What a tap on the row's payment cell runs, when its binder gives one; null runs nothing. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> clickAction;

    public CardPaymentHolder(CardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Switches the row to card payment, loads saved cards, and sets collapse and form visibility.
     * It then refreshes the header and returns the card filled from the current fields.
     */
    public final UICard bindCard(
            CardDataRecyclerItem item) {

        final CardBinding binding = this.binding;

        binding.btnOther.setChecked(false);
        binding.btnCard.setChecked(true);
        item.getCard().setPaymentType(PaymentType.CARD);

        binding.viewCollapse.setVisibility(View.VISIBLE);
        binding.cardSelector.setVisibility(View.VISIBLE);

        // The selector is filled before getSelectedCard is read below. The third argument is true
        // only when saved cards exist.
        binding.cardSelector.setCards(item.getCard().getListOfCards(), item.getCard().getSelectedCard(),
                !item.getCard().getListOfCards().isEmpty());

        // Collapses only when the card's collapse flag is set and its validation passes. With the
        // flag set but validation failing, the section stays open.
        boolean isCollapsed = item.getCard().getCollapse() && item.getValidation().isValid();
        boolean hasSelectedCart = binding.cardSelector.getSelectedCard() != null;


        binding.viewCollapse.setCollapsed(isCollapsed);
        // The choose-card label is shown only for non-domestic countries with at least one saved
        // card.
        binding.tvChoseCard.setVisibility((!item.getCountry().isDomestic() && !item.getCard().getListOfCards().isEmpty()) ? View.VISIBLE : View.GONE);
        // the new card form is hidden while a saved card is selected or the section is collapsed
        binding.layoutCard.cardView.setVisibility(hasSelectedCart || isCollapsed ? View.GONE : View.VISIBLE);

        updateSubtitle(item);
        return collectFormData(item);
    }

    public final void updateSubtitle(
            CardDataRecyclerItem item) {
        final CardBinding binding = this.binding;
        final Resources resources = this.itemView.getResources();
        String collapseSubTitle = "";
        String collapseTitle = "";

        if (item.getCountry().isDomestic()) {

            // INVISIBLE hides the button but keeps its space in the layout.
            binding.viewCollapse.findViewById(R.id.btnCollapse).setVisibility(View.INVISIBLE);

            // For domestic countries, a tap on the header runs the item's onDefaultCardClick.
            binding.viewCollapse.setOnClickListener(new ClickHandler((kotlin.jvm.functions.Function0<kotlin.Unit>) () -> {
                item.getOnDefaultCardClick().invoke();
                return kotlin.Unit.INSTANCE;
            }, 1));

            collapseTitle = resources.getString(R.string.paymentMethod);
            // Falls back to the choose-card text when no default card number is set.
            collapseSubTitle = item.getDefaultCardNumber() != null ? item.getDefaultCardNumber() : resources.getString(R.string.chooseCard);
            binding.viewCollapse.setTitles(collapseTitle, collapseSubTitle);

        } else {
            // Starts from the typed card number, and is replaced by the selected saved card's
            // title when that title is non-null.
            collapseSubTitle = String.valueOf(((TextInputEditText) binding.layoutCard.etCardNumber).getText());

            final CardItem selectedCard = binding.cardSelector.getSelectedCard();
            if (selectedCard != null) {
                String title = selectedCard.getTitle();
                if (title != null) collapseSubTitle = title;
            }
            // An empty subtitle also empties the title, so no number typed and no saved card
            // leaves both blank.
            collapseTitle = collapseSubTitle.length() > 0 ? resources.getString(R.string.paymentMethod) : "";
            binding.viewCollapse.setTitles(collapseTitle, collapseSubTitle);
        }
    }

    /**
     * Writes the collapse state, selected saved card, card number, expiry and CVC into the item's
     * UICard. It returns that same object, so every caller shares one card.
     */
    public final UICard collectFormData(CardDataRecyclerItem item) {
        final CardBinding binding = this.binding;
        // Splitting "12/25" on '/' gives month "12" and year "25", each passed through digitsOnly.
        // Text without a slash leaves the year empty.
        final List<String> monthYear = kotlin.text.StringsKt.split(String.valueOf(((TextInputEditText) binding.layoutCard.etDate).getText()), new char[]{'/'}, false, 0);

        String expiryMonth = kotlin.collections.CollectionsKt.getOrNull(monthYear, 0) != null ? AppUtilsKt.digitsOnly(monthYear.get(0)) : "";
        String expiryYear = kotlin.collections.CollectionsKt.getOrNull(monthYear, 1) != null ? AppUtilsKt.digitsOnly(monthYear.get(1)) : "";
        final UICard card = item.getCard();

        card.setCollapse(binding.viewCollapse.isCollapsed());
        card.setSelectedCard(binding.cardSelector.getSelectedCard());
        card.setCardNumber(String.valueOf(((TextInputEditText) binding.layoutCard.etCardNumber).getText()));
        card.setMonth(expiryMonth);
        card.setYear(expiryYear);
        card.setCvvCode(String.valueOf(((TextInputEditText) binding.layoutCard.etCvc).getText()));

        return card;
    }


    /**
     * Valid only when the CVC has exactly three characters: "123" passes, while "12" or "1234"
     * fail.
     */
    public final ValidationResult validateCvc(
            CardDataRecyclerItem itemData) {

        final TextInputLayout cvcInput = binding.layoutCard.tilCVC;
        final EditText editText = cvcInput.getEditText();
        // With no edit text, String.valueOf gives "null", which has four characters, so the check
        // fails.
        final String cvc = String.valueOf(editText != null ? editText.getText() : null);
        ValidationResult validation;
        if (cvc.length() == 3) validation = ValidationResult.Valid.INSTANCE;
        else validation = new ValidationResult.Invalid(" ");
        AppUtilsKt.applyValidationResult(cvcInput, validation);
        itemData.getValidation().setCvc(validation);
        return validation;
    }


    /**
     * CardValidator decides validity; the result is shown and stored like validateCvc, in the
     * card-number slot.
     */
    public final ValidationResult validateCardNumber(
            CardDataRecyclerItem itemData) {
        final TextInputLayout cardNumberInput = binding.layoutCard.tilCardNumber;
        final EditText editText = cardNumberInput.getEditText();
        final String cardNumber = String.valueOf(editText != null ? editText.getText() : null);
        final boolean isValid = CardValidator.isCardNumberValid(cardNumber);
        ValidationResult validation;
        if (isValid) validation = ValidationResult.Valid.INSTANCE;
        else validation = new ValidationResult.Invalid(" ");
        AppUtilsKt.applyValidationResult(cardNumberInput, validation);
        itemData.getValidation().setCardNumber(validation);
        return validation;
    }

    /**
     * Splits the date exactly as collectFormData does, so both agree on month and year. It then
     * checks them with CardValidator and stores the result as the date.
     */
    public final ValidationResult validateExpiry(
            CardDataRecyclerItem itemData) {
        final TextInputLayout etDate = binding.layoutCard.tilValidDate;
        final EditText editText = etDate.getEditText();
        final String dateText = String.valueOf(editText != null ? editText.getText() : null);
        final List<String> dateParts = kotlin.text.StringsKt.split(dateText, new char[]{'/'}, false, 0);
        final String expiryMonth = kotlin.collections.CollectionsKt.getOrNull(dateParts, 0) != null ? AppUtilsKt.digitsOnly(dateParts.get(0)) : "";
        final String expiryYear = kotlin.collections.CollectionsKt.getOrNull(dateParts, 1) != null ? AppUtilsKt.digitsOnly(dateParts.get(1)) : "";
        final boolean isValid = CardValidator.isExpiryValid(expiryMonth, expiryYear);
        ValidationResult validation;
        if (isValid) validation = ValidationResult.Valid.INSTANCE;
        else validation = new ValidationResult.Invalid(" ");
        AppUtilsKt.applyValidationResult(etDate, validation);
        itemData.getValidation().setDate(validation);
        return validation;
    }

}
