/*
 * Reports the price range to FilterAdapter's listener once the user releases the slider, passing
 * the model that PriceSliderChangeListener has already updated; starting a touch only checks the
 * argument. A null listener turns the release into a no-op.
 */
package filter;

import com.google.android.material.slider.RangeSlider;

import kotlin.jvm.internal.Intrinsics;

public final class PriceSliderTouchListener implements RangeSlider.OnSliderTouchListener {
    public final FilterAdapter.FilterListener listener;
    public final FilterItem.PriceFilterModel model;

    public PriceSliderTouchListener(FilterAdapter.FilterListener listener, FilterItem.PriceFilterModel model) {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public final void onStartTrackingTouch(RangeSlider slider) {
        Intrinsics.checkNotNullParameter((RangeSlider) slider, "slider");
    }

    @Override
    public final void onStopTrackingTouch(RangeSlider slider) {
        Intrinsics.checkNotNullParameter((RangeSlider) slider, "slider");
        FilterAdapter.FilterListener listener = this.listener;
        if (listener != null) {
            listener.onPriceRangeChanged(this.model);
        }
    }
}
