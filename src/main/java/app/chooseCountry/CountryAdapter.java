/*
 * Shows each Country as a list row with its flag, its title and a radio button. The button is
 * checked only for the row whose item is selectedCountry. Taps on the row or on the button go to
 * the callback given to the constructor. Rows are inflated through CountryCellInflater, which is
 * passed to the BindingAdapter superclass.
 */
package app.chooseCountry;

import android.content.Context;
import android.widget.CompoundButton;

import app.checkout.Country;

import app.decoration.BindingAdapter;

import app.util.AppUtilsKt;

import com.melrovio.il.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.binding.ItemCellCountryBinding;

public final class CountryAdapter extends BindingAdapter<Country, ItemCellCountryBinding> {

    /**
     * This is read only in bindItem, so a new value shows on screen only in rows that are bound
     * again.
     */
    public Country selectedCountry;

    public final Function1<Country, Unit> onCountrySelected;

    @Override
    public final void bindItem(BindingAdapter.BindingViewHolder<Country, ItemCellCountryBinding> holder, Country item, List<? extends Object> payloads) {
        ItemCellCountryBinding binding = (ItemCellCountryBinding) holder.binding;

        // Puts in a new checked-change listener before the state is set below, so a listener left
        // on a reused row is not kept.
        binding.checkbox.setOnCheckedChangeListener(CompoundButton::setChecked);
        // Compares by reference, so a null selectedCountry leaves every row unchecked.
        binding.checkbox.setChecked(selectedCountry == item);

        binding.ivFlag.setImageResource(item.getFlagRes());
        binding.tvCountry.setText(item.getTitle());
        Context context = holder.itemView.getContext();
        binding.tvCountry.setTextColor(AppUtilsKt.getColorCompat(context, R.color.textColorPrimary));

        // Wires both the whole row and the radio button to the same callback.
        holder.setItemClickListener(holder.itemView, onCountrySelected);
        holder.setItemClickListener(binding.checkbox, onCountrySelected);
    }

    @SuppressWarnings("unchecked")
    public CountryAdapter(Function1<? super Country, Unit> onCountrySelected) {
        super(CountryCellInflater.INSTANCE);
        // The cast narrows the wildcard type. A function that accepts a supertype of Country also
        // accepts a Country.
        this.onCountrySelected = (Function1<Country, Unit>) onCountrySelected;
    }

}
