/*
 * Supplies the card-payment row of a checkout list: it wraps one CardDataRecyclerItem, inflates
 * the row into a CardPaymentHolder and binds it from the card model. bind chooses between Google
 * Pay and card-entry modes and fills the number, expiry and CVC fields from stored values. It
 * hands each field's text watcher to that field's focus listener, wires the saved-card selector
 * and collapse callbacks, and finally redraws any stored validation errors. Equality and hashing
 * depend only on the wrapped card data.
 */
package app.checkout2;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.R;
import com.melrovio.il.screens.cart.ui.CardSelectorView;
import com.melrovio.il.screens.cart.ui.CollapseView;

import androidx.viewbinding.ViewBindings;
import app.cart.PaymentType;
import app.cart.UICard;
import app.cart.UICardValidation;
import app.checkout.Country;
import app.decoration.DelegateItem;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler;
import app.util.AppUtilsKt;
import app.util2.GroupingTextWatcher;
import app.util2.MaskTextWatcher;
import app.util2.ValidationResult;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.CardBinding;
import ui.binding.CardFormBinding;

import java.util.Objects;

public final class CardPaymentItem extends DelegateItem<CardDataRecyclerItem> {
	public CardPaymentItem(CardDataRecyclerItem cards) {
		super(cards);
		this.cardItem = cards;
	}
	public final CardDataRecyclerItem cardItem;
	
	@Override
	public final int getViewType() {
		// The layout id doubles as the view type, tying this item to the holder built in
		// createViewHolder.
		return R.id.item_cell_card;
	}
	
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CardPaymentItem)) {
			return false;
		}
		CardPaymentItem cardPaymentItem = (CardPaymentItem) obj;
		if (!Intrinsics.areEqual(this.cardItem, cardPaymentItem.cardItem)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		return this.cardItem.hashCode();
	}
	
	@Override
	public final String toString() {
		return "CardDataCell(card=" + this.cardItem + ')';
	}
	
	@Override
	public final void bind(RecyclerView.ViewHolder viewHolder) {
		// Any other holder type is ignored and nothing is bound.
		if (viewHolder instanceof CardPaymentHolder) {
			CardPaymentHolder cardPaymentHolder = (CardPaymentHolder) viewHolder;
			CardDataRecyclerItem item = this.content;
			Intrinsics.checkNotNullParameter(item, "item");
			CardBinding binding = cardPaymentHolder.binding;
			PaymentType paymentType;
			// With Google Pay enabled, both payment buttons show and get click handlers; otherwise
			// the chooser is hidden and the card form is bound at once.
			if (item.card.isGooglePayEnabled) {
				binding.groupPaymentWay.setVisibility(View.VISIBLE);
				binding.btnGooglePay.setOnClickListener(new ClickHandler(item, 3));
				binding.btnCard.setOnClickListener(new ClickDispatcher(item, 5));
			} else {
				binding.groupPaymentWay.setVisibility(View.GONE);
				cardPaymentHolder.bindCard(item);
			}
			paymentType = item.card.paymentType;
			// The stored payment type then picks the mode. Google Pay checks its button and hides
			// the card title, chooser label, selector and card form, while CARD binds the card
			// form.
			switch (paymentType) {
				case GOOGLE_PAY:
					CardBinding cardHolder = cardPaymentHolder.binding;
					cardHolder.btnCard.setChecked(false);
					cardHolder.btnGooglePay.setChecked(true);
					
					UICard card = item.card;
					PaymentType paymentType2 = PaymentType.GOOGLE_PAY;
					Objects.requireNonNull(card);
					Intrinsics.checkNotNullParameter(paymentType2, "<set-?>");
					
					// Writes GOOGLE_PAY back to the card model, matching the branch taken.
					card.paymentType = paymentType2;
					CollapseView viewCollapse = cardHolder.viewCollapse;
					Intrinsics.checkNotNullExpressionValue(viewCollapse, "viewCollapse");
					
					viewCollapse.setVisibility(View.GONE);
					TextView tvChoseCard = cardHolder.tvChoseCard;
					Intrinsics.checkNotNullExpressionValue(tvChoseCard, "tvChoseCard");
					tvChoseCard.setVisibility(View.GONE);
					CardSelectorView cardSelector = cardHolder.cardSelector;
					Intrinsics.checkNotNullExpressionValue(cardSelector, "cardSelector");
					cardSelector.setVisibility(View.GONE);
					MaterialCardView cardView = (MaterialCardView) cardHolder.layoutCard.cardNumberLayout;
					Intrinsics.checkNotNullExpressionValue(cardView, "layoutCard.cardView");
					cardView.setVisibility(View.GONE);
					
					break;
				case CARD:
					cardPaymentHolder.bindCard(item);
					break;
				default:
					break;
			}
			UICardValidation validation = item.validation;
			// Each holder flag is set from whether the matching stored result is Invalid: the card
			// number sets isCollapsed, the date sets isValid and the CVC sets validateOnChange.
			cardPaymentHolder.isCollapsed = validation.cardNumber instanceof ValidationResult.Invalid;
			cardPaymentHolder.isValid = validation.date instanceof ValidationResult.Invalid;
			cardPaymentHolder.validateOnChange = validation.cvc instanceof ValidationResult.Invalid;
			
			CardBinding binding2 = cardPaymentHolder.binding;
			TextView cardNumberInput = (TextInputEditText) binding2.layoutCard.dateField;
			Intrinsics.checkNotNullExpressionValue(cardNumberInput, "layoutCard.etCardNumber");
			// The grouping watcher is not added to the field here; it is passed to the focus
			// listener below, with FieldResetLambda as its reset callback.
			GroupingTextWatcher groupingTextWatcher = new GroupingTextWatcher(
					cardNumberInput, new FieldResetLambda(cardPaymentHolder, item)
			);
			groupingTextWatcher.cursorPosition = 19;
			
			((TextInputEditText) binding2.layoutCard.dateField).setText(item.card.cardNumber);
			Editable editableText = cardNumberInput.getEditableText();
			Intrinsics.checkNotNullExpressionValue(editableText, "textView.editableText");
			// Setting the text and then calling afterTextChanged by hand applies the grouping to
			// the stored number at once, since the watcher is not listening to the field yet.
			groupingTextWatcher.afterTextChanged(editableText);
			((TextInputEditText) binding2.layoutCard.dateField).setOnFocusChangeListener(
					new CardNumberFocusListener(binding2, groupingTextWatcher, cardPaymentHolder, item, 0));
			TextInputEditText textInputEditText = (TextInputEditText) binding2.layoutCard.dateField;
			Intrinsics.checkNotNullExpressionValue(textInputEditText, "layoutCard.etCardNumber");
			CollapseView collapseView = binding2.viewCollapse;
			Intrinsics.checkNotNullExpressionValue(collapseView, "viewCollapse");
			TextInputLayout textInputLayout = (TextInputLayout) binding2.layoutCard.validDateLayout;
			Intrinsics.checkNotNullExpressionValue(textInputLayout, "layoutCard.tilValidDate");
			TextInputEditText textInputEditText2 = (TextInputEditText) binding2.layoutCard.dateLayout;
			Intrinsics.checkNotNullExpressionValue(textInputEditText2, "layoutCard.etDate");
			// Links the card-number field to the collapse view and to the expiry layout and field
			// that follow it.
			InputFieldsKt.attachKeyListener(textInputEditText, collapseView, textInputLayout, textInputEditText2);
			
			CardBinding binding3 = cardPaymentHolder.binding;
			// Expiry is shown as month, slash, year, so month 7 and year 25 give the text "7/25"
			// before masking.
			String date = item.card.month + "/" + item.card.year;
			((TextInputEditText) binding3.layoutCard.dateLayout).setText(date);
			TextInputEditText dateView = (TextInputEditText) binding3.layoutCard.dateLayout;
			Intrinsics.checkNotNullExpressionValue(dateView, "layoutCard.etDate");
			MaskTextWatcher maskTextWatcher = new MaskTextWatcher(
					dateView, new CodeInputLambda(cardPaymentHolder, item, binding3));
			// The mask watcher, like the number watcher, reaches the field only through its focus
			// listener.
			maskTextWatcher.setMask("•• / ••", false);

			TextInputEditText cardPaymentItem = (TextInputEditText) binding3.layoutCard.dateLayout;
			cardPaymentItem.setOnFocusChangeListener(
					new CardMonthFocusListener(binding3, maskTextWatcher, cardPaymentHolder, item, 0));
			TextInputEditText textInputEditText3 = (TextInputEditText) binding3.layoutCard.dateLayout;
			Intrinsics.checkNotNullExpressionValue(textInputEditText3, "layoutCard.etDate");
			CollapseView collapseView2 = binding3.viewCollapse;
			Intrinsics.checkNotNullExpressionValue(collapseView2, "viewCollapse");
			TextInputLayout textInputLayout2 = (TextInputLayout) binding3.layoutCard.cvcInputLayout;
			Intrinsics.checkNotNullExpressionValue(textInputLayout2, "layoutCard.tilCVC");
			TextInputEditText textInputEditText4 = (TextInputEditText) binding3.layoutCard.cvcField;
			Intrinsics.checkNotNullExpressionValue(textInputEditText4, "layoutCard.etCVC");
			// Same key-listener link, this time from the expiry field to the CVC layout and field.
			InputFieldsKt.attachKeyListener(textInputEditText3, collapseView2, textInputLayout2, textInputEditText4);
			
			CardBinding binding4 = cardPaymentHolder.binding;
			CardFieldChangeCallback callback = new CardFieldChangeCallback(cardPaymentHolder, item);
			// CVC changes go through a plain change watcher wrapping CardFieldChangeCallback,
			// which is again handed to the focus listener rather than attached here.
			TextChangeWatcher textChangeWatcher = new TextChangeWatcher(callback);
			((TextInputEditText) binding4.layoutCard.cvcField).setText(item.card.cvvCode);
			
			TextInputEditText cvcPaymentItem = (TextInputEditText) binding4.layoutCard.cvcField;
			cvcPaymentItem.setOnFocusChangeListener(
					new CvvFocusListener(binding4, textChangeWatcher, cardPaymentHolder, item, 0));
			
			Country country = item.country;
			// Saved cards count only when the country allows cards and the card list is non-empty.
			// The old-cards container shows with the chooser label.
			boolean hasSavedCards = (!country.isCardsRestricted() && !item.card.listOfCards.isEmpty());
			TextView tvChoseCard2 = binding.tvChoseCard;
			Intrinsics.checkNotNullExpressionValue(tvChoseCard2, "tvChoseCard");
			tvChoseCard2.setVisibility(hasSavedCards ? View.VISIBLE : View.GONE);
			ConstraintLayout oldCardsContainer = binding.oldCardsContainer;
			Intrinsics.checkNotNullExpressionValue(oldCardsContainer, "oldCardsContainer");
			oldCardsContainer.setVisibility(hasSavedCards ? View.VISIBLE : View.GONE);
			MaterialCardView materialCardView = (MaterialCardView) binding.layoutCard.cardNumberLayout;
			Intrinsics.checkNotNullExpressionValue(materialCardView, "layoutCard.cardView");
			int i;
			// The new-card form shows only when cards are allowed for the country and no saved
			// card is selected. i is 1 for visible and 0 for gone.
			if (!country.isCardsRestricted() && binding.cardSelector.getSelectedCard() == null) {
				i = 1;
			} else {
				i = 0;
			}
			materialCardView.setVisibility(i != 0 ? View.VISIBLE : View.GONE);
			
			// Selecting a saved card runs OldCardsUpdater, removing one runs the item's own
			// callback, and toggling the collapse view runs CardVisibilityUpdater.
			binding.cardSelector.setOnSelectCardCallback(new OldCardsUpdater(binding, country, item, cardPaymentHolder));
			binding.cardSelector.setOnRemoveCardCallback(item.onRemoveCallback);
			CollapseView collapseView3 = binding.viewCollapse;
			collapseView3.setOnCollapseCallback(new CardVisibilityUpdater(binding, cardPaymentHolder, item));
			UICardValidation validation2 = item.validation;
			CardBinding binding5 = cardPaymentHolder.binding;
			
			TextInputLayout tilCardNumber = (TextInputLayout) binding5.layoutCard.masterCardIcon;
			Intrinsics.checkNotNullExpressionValue(tilCardNumber, "layoutCard.tilCardNumber");
			// Redrawing the stored results on every bind means a recycled row shows the errors of
			// the item it now holds, not those of a previous one.
			AppUtilsKt.applyValidationResult(tilCardNumber, validation2.cardNumber);
			
			TextInputLayout tilValidDate = (TextInputLayout) binding5.layoutCard.validDateLayout;
			Intrinsics.checkNotNullExpressionValue(tilValidDate, "layoutCard.tilValidDate");
			AppUtilsKt.applyValidationResult(tilValidDate, validation2.date);
			
			TextInputLayout tilCVC = (TextInputLayout) binding5.layoutCard.cvcInputLayout;
			Intrinsics.checkNotNullExpressionValue(tilCVC, "layoutCard.tilCVC");
			AppUtilsKt.applyValidationResult(tilCVC, validation2.cvc);
		}
	}
	
	@Override
	public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// Inflated without attaching to the parent; the RecyclerView adds the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_card, parent, false);
		// id always holds the view currently being looked up, so when a lookup fails, the
		// exception below names the first missing view.
		int id = R.id.btnCard;
		View view2 = ViewBindings.findChildViewById(view, R.id.btnCard);
		if (view2 != null) {
			MaterialButton btnCard = (MaterialButton) view2;
			id = R.id.btnGooglePay;
			View view3 = ViewBindings.findChildViewById(view, R.id.btnGooglePay);
			if (view3 != null) {
				MaterialButton btnGooglePay = (MaterialButton) view3;
				id = R.id.cardSelector;
				View view4 = ViewBindings.findChildViewById(view, R.id.cardSelector);
				if (view4 != null) {
					CardSelectorView cardSelector = (CardSelectorView) view4;
					id = R.id.groupPaymentWay;
					View view5 = ViewBindings.findChildViewById(view, R.id.groupPaymentWay);
					if (view5 != null) {
						Group groupPaymentWay = (Group) view5;
						id = R.id.layoutCard;
						View view6 = ViewBindings.findChildViewById(view, R.id.layoutCard);
						if (view6 != null) {
							CardFormBinding layoutCard = CardFormBinding.bind(view6);
							id = R.id.oldCardsContainer;
							View view7 = ViewBindings.findChildViewById(view, R.id.oldCardsContainer);
							if (view7 != null) {
								ConstraintLayout oldCardsContainer = (ConstraintLayout) view7;
								id = R.id.tvChoseCard;
								View view8 = ViewBindings.findChildViewById(view, R.id.tvChoseCard);
								if (view8 != null) {
									TextView tvChoseCard = (TextView) view8;
									id = R.id.tvTitle;
									View view9 = ViewBindings.findChildViewById(view, R.id.tvTitle);
									if (view9 != null) {
										AppCompatTextView appCompatTextView = (AppCompatTextView) view9;
										id = R.id.viewCollapse;
										View view10 = ViewBindings.findChildViewById(view, R.id.viewCollapse);
										if (view10 != null) {
											// All required children were found and are packed into
											// one CardBinding for the holder.
											CardBinding binding = new CardBinding((ConstraintLayout) view, btnCard, btnGooglePay, cardSelector, groupPaymentWay, layoutCard, oldCardsContainer, tvChoseCard, (CollapseView) view10);
											return new CardPaymentHolder(binding);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		int id2 = id;
		String resourceName = view.getResources().getResourceName(id2);
		// Reached only when a required child is missing; the message carries that view's resource
		// name.
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
