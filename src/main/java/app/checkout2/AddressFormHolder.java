/*
 * Binds an address form in a recycler row and copies what the user typed into the item's UIAddress
 * model. The constructor caches the field and layout views from a generated binding. bindForm
 * reads the inputs, builds the collapse-view titles and writes the model. The validate methods run
 * a field's validator, show the result on its layout and record it in the item's
 * UIAddressValidation. regionText is shared state: AddressTextAction refreshes it from the region
 * input before calling bindForm, and bindForm and validateCountry read it instead of the live
 * input.
 */
package app.checkout2;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.UIAddress;
import app.cart.UIAddressValidation;
import app.checkout.Country;
import app.util.AppUtilsKt;
import app.util2.ValidationResult;
import kotlin.collections.CollectionsKt;
import validators.ValidatorsKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.screens.cart.ui.CollapseView;

import kotlin.jvm.internal.Intrinsics;
import ui.binding.AddressBinding;

import java.util.ArrayList;
import java.util.Objects;

public final class AddressFormHolder extends RecyclerView.ViewHolder {
	public final TextInputEditText addressInput;
	public final TextInputLayout addressLayout;
	public final TextInputEditText cityInput;
	public final TextInputLayout cityLayout;
	public final TextInputEditText regionInput;
	public final TextInputLayout regionLayout;
	public final TextInputEditText postalInput;
	public final TextInputLayout postalLayout;
	public final TextInputEditText countryInput;
	public final CollapseView collapseView;
	public final TextView postalOptionalText;
	
	public boolean isCountryVisible;
	public boolean isRegionVisible;
	/**
	 * Read by AddressTextAction: on a text change, region validation runs only while this flag is
	 * true.
	 */
	public boolean isPostalVisible;
	public boolean isCityVisible;
	/**
	 * Last region text copied from the region input by AddressTextAction. It starts empty, so
	 * bindForm stores an empty region until that action has run once.
	 */
	public String regionText = "";
	
	public AddressFormHolder(AddressBinding binding) {
		super((ConstraintLayout) binding.rootView);
		
		TextInputEditText textInputEditText = (TextInputEditText) binding.etAddress;
		// Each Intrinsics check throws if the binding lacks the view, so a layout missing any
		// field fails here at construction rather than later at bind time.
		Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.etAddress");
		addressInput = textInputEditText;
		TextInputLayout textInputLayout = (TextInputLayout) binding.tilAddress;
		Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.tilAddress");
		addressLayout = textInputLayout;
		TextInputEditText textInputEditText2 = (TextInputEditText) binding.etCity;
		Intrinsics.checkNotNullExpressionValue(textInputEditText2, "binding.etCity");
		cityInput = textInputEditText2;
		TextInputLayout textInputLayout2 = (TextInputLayout) binding.tilCity;
		Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.tilCity");
		cityLayout = textInputLayout2;
		TextInputEditText textInputEditText3 = (TextInputEditText) binding.etRegion;
		Intrinsics.checkNotNullExpressionValue(textInputEditText3, "binding.etRegion");
		regionInput = textInputEditText3;
		TextInputLayout textInputLayout3 = (TextInputLayout) binding.tilRegion;
		Intrinsics.checkNotNullExpressionValue(textInputLayout3, "binding.tilRegion");
		regionLayout = textInputLayout3;
		TextInputEditText textInputEditText4 = (TextInputEditText) binding.etPostal;
		Intrinsics.checkNotNullExpressionValue(textInputEditText4, "binding.etPostal");
		postalInput = textInputEditText4;
		TextInputLayout textInputLayout4 = (TextInputLayout) binding.tilPostal;
		Intrinsics.checkNotNullExpressionValue(textInputLayout4, "binding.tilPostal");
		postalLayout = textInputLayout4;
		TextInputEditText textInputEditText5 = (TextInputEditText) binding.etCountry;
		Intrinsics.checkNotNullExpressionValue(textInputEditText5, "binding.etCountry");
		countryInput = textInputEditText5;
		CollapseView collapseView2 = (CollapseView) binding.viewCollapse;
		Intrinsics.checkNotNullExpressionValue(collapseView2, "binding.viewCollapse");
		collapseView = collapseView2;
		TextView textView = binding.tvPostalOptional;
		Intrinsics.checkNotNullExpressionValue(textView, "binding.tvPostalOptional");
		postalOptionalText = textView;
	}
	
	public final void bindForm(AddressItem item) {
		String address = String.valueOf(addressInput.getText());
		String city = String.valueOf(cityInput.getText());
		String region = String.valueOf(regionInput.getText());
		String zip = String.valueOf(postalInput.getText());
		// The country label comes from the item's country enum through a string resource, not from
		// the country input.
		String country = itemView.getResources().getString(item.country.getCountryNameId());
		Intrinsics.checkNotNullExpressionValue(country, "itemView.resources.getString(item.country.countryNameId)");
		
		String subtitle;
		// When city, region and zip are all empty the subtitle stays empty, even though a country
		// name is always known.
		if (city.length() == 0 && region.length() == 0 && zip.length() == 0) {
			subtitle = "";
		} else {
			// Order is zip, country, region, city, and empty parts are dropped before joining. For
			// zip "12345", region "", city "Springfield" and country name C, the subtitle is
			// "12345, C, Springfield".
			Iterable parts = CollectionsKt.listOf(new String[]{zip, country, region, city});
			
			ArrayList nonEmptyParts = new ArrayList();
			for (Object next : parts) {
				if (((String) next).length() != 0) {
					nonEmptyParts.add(next);
				}
			}
			
			// A limit of -1 means no truncation, so the "..." marker never appears.
			subtitle = CollectionsKt.joinToString(nonEmptyParts, ", ", "", "", -1, "...", null);
		}
		
		collapseView.setTitles(address, subtitle);
		boolean isCollapsed = collapseView.isCollapsed();
		// 0 and 8 are View.VISIBLE and View.GONE, so the optional-postal hint shows only for UAE
		// while the form is expanded.
		postalOptionalText.setVisibility(
				item.country == Country.UAE && !isCollapsed ? 0 : 8
		);
		
		// Writes straight into the item's shared UIAddress, so the model follows the fields after
		// every bind. The region comes from regionText rather than from the region input read
		// above.
		UIAddress uiAddress = item.address;
		uiAddress.collapse = isCollapsed;
		uiAddress.address = address;
		uiAddress.city = city;
		uiAddress.region = regionText;
		uiAddress.zip = zip;
	}
	
	public final ValidationResult validateCity(AddressItem item) {
		TextInputLayout layout = cityLayout;
		Country country = item.country;
		Intrinsics.checkNotNullParameter(layout, "<this>");
		Intrinsics.checkNotNullParameter(country, "country");
		Context context = layout.getContext();
		EditText editText = layout.getEditText();
		ValidationResult validationResult = ValidatorsKt.validateCity(
				context, String.valueOf(editText == null ? null : editText.getText()), country
		);
		// Shows the validator's outcome on the city layout, then records it in
		// item.validation.city so that a later rebind can read it.
		AppUtilsKt.applyValidationResult(layout, validationResult);
		UIAddressValidation validation = item.validation;
		// Throws NullPointerException if the item carries no validation object.
		Objects.requireNonNull(validation);
		validation.city = validationResult;
		
		return validationResult;
	}
	
	/**
	 * Same flow as validateCity, but with the postal validator, and the result is stored in
	 * validation.zip.
	 */
	public final ValidationResult validatePostal(AddressItem item) {
		TextInputLayout layout = postalLayout;
		Country country = item.country;
		Intrinsics.checkNotNullParameter(layout, "<this>");
		Intrinsics.checkNotNullParameter(country, "country");
		Context context = layout.getContext();
		EditText editText = layout.getEditText();
		ValidationResult validationResult = ValidatorsKt.validatePostal(
				context, String.valueOf(editText == null ? null : editText.getText()), country
		);
		AppUtilsKt.applyValidationResult(layout, validationResult);
		UIAddressValidation validation = item.validation;
		Objects.requireNonNull(validation);
		validation.zip = validationResult;
		
		return validationResult;
	}
	
	public final ValidationResult validateRegion(AddressItem item) {
		// The helper validates the region layout for the item's country; only its result is stored
		// here, in validation.region.
		ValidationResult validationResult = AppUtilsKt.validateLayout(regionLayout, item.country);
		UIAddressValidation validation = item.validation;
		Objects.requireNonNull(validation);
		validation.region = validationResult;
		
		return validationResult;
	}

	/** Key of the US state picked in the country field (RegionSelectClickListener). */
	public String selectedStateKey = "";

	/**
	 * A US address needs its state, picked in the country field; other countries have none to
	 * pick. The result is shown on the region layout and stored in validation.region.
	 */
	public final ValidationResult validateCountry(AddressItem item) {
		// A picked state key wins, and when none is picked the typed regionText is used. Countries
		// other than the USA always get Valid.
		String state = selectedStateKey.isEmpty() ? regionText : selectedStateKey;
		ValidationResult validationResult = item.country == Country.USA
				? app.cart.Validators.validateRequired(itemView.getContext(), state, item.country)
				: ValidationResult.Valid.INSTANCE;
		AppUtilsKt.applyValidationResult(regionLayout, validationResult);
		UIAddressValidation validation = item.validation;
		Objects.requireNonNull(validation);
		// Shares validation.region with validateRegion, so whichever of the two runs last decides
		// the stored region result.
		validation.region = validationResult;
		return validationResult;
	}
}
