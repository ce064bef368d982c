/*
 * Keeps a PriceFilterModel in step with its RangeSlider. On each value change it copies the first
 * and last thumb values into the model's minValue and maxValue, then redraws the price labels and
 * reset icon through PriceViewHolder.bind. It never calls FilterListener; that is left to
 * PriceSliderTouchListener when the drag ends.
 */
package filter;

import com.google.android.material.slider.RangeSlider;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PriceSliderChangeListener implements RangeSlider.OnChangeListener {
    public final FilterItem.PriceFilterModel  model;
    public final PriceViewHolder  viewHolder;

    public PriceSliderChangeListener(FilterItem.PriceFilterModel  model, PriceViewHolder  viewHolder) {
        this.model = model;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onValueChange(RangeSlider value, float newValue, boolean fromUser) {
        RangeSlider slider = (RangeSlider) value;
        FilterItem.PriceFilterModel model = this.model;
        PriceViewHolder holder = this.viewHolder;
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(slider, "slider");
        List<Float> values = slider.getValues();
        Intrinsics.checkNotNullExpressionValue(values, "slider.values");
        // The float value is cast to int, which drops the fraction: a thumb at 12.9 stores 12.
        model.minValue = (int) ((Number) CollectionsKt.first(values)).floatValue();
        List<Float> maxValues = slider.getValues();
        Intrinsics.checkNotNullExpressionValue(maxValues, "slider.values");
        model.maxValue = (int) ((Number) CollectionsKt.last(maxValues)).floatValue();
        holder.bind(model);
    }
}
