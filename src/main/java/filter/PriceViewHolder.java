/*
 * Holds the views of a price-range row and renders a PriceFilterModel into them. bind formats the
 * current minimum and maximum in the country's currency and shows the reset icon only while the
 * selection differs from the full range. FilterAdapter calls bind once per bind pass, and
 * PriceSliderChangeListener calls it again on every slider move, so labels follow the thumbs live.
 */
package filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.RangeSlider;

import ui.binding.SliderBinding;

import app.checkout.Currency;
import app.util.AppUtilsKt;
import filters.RangeFilterItem;
import kotlin.jvm.internal.Intrinsics;

public final class PriceViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final ImageView resetButton;
    public final RangeSlider slider;
    public final TextView maxPriceView;
    public final TextView minPriceView;

    /**
     * Takes the reset icon, slider and both price labels out of the binding and fails at once if
     * any of them is null.
     */
    public PriceViewHolder(SliderBinding binding) {
        super(binding.getRootLayout());
        ImageView resetButton = (ImageView)binding.iconView;
        Intrinsics.checkNotNullExpressionValue(resetButton, "binding.ivReset");
        this.resetButton = resetButton;
        RangeSlider slider = (RangeSlider)binding.rangeSlider;
        Intrinsics.checkNotNullExpressionValue(slider, "binding.rangeSlider");
        this.slider = slider;
        TextView minPriceView = binding.minText;
        Intrinsics.checkNotNullExpressionValue(minPriceView, "binding.tvMinPrice");
        this.minPriceView = minPriceView;
        TextView maxPriceView = binding.maxText;
        Intrinsics.checkNotNullExpressionValue(maxPriceView, "binding.tvMaxPrice");
        this.maxPriceView = maxPriceView;
    }

    public final void bind(FilterItem.PriceFilterModel model) {
        Currency currency = model.country.getCurrency();
        String min = AppUtilsKt.formatPrice(model.minValue, currency);
        String max = AppUtilsKt.formatPrice(model.maxValue, currency);
        this.minPriceView.setText(min);
        this.maxPriceView.setText(max);

        View resetButton = this.resetButton;
        RangeFilterItem filter = model.filter;
        // The int selection is compared with the float bounds: for a 0 to 500 range, 0 to 500
        // hides the icon and 0 to 300 shows it; a bound with a fraction, such as 10.5, never
        // equals an int, so the icon then stays visible.
        boolean visible = (model.minValue == filter.min
                && model.maxValue == filter.max) ? false : true;
        resetButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
