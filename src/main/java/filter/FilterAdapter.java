/*
 * Shows a RecyclerView list of filter rows of two kinds: multiple-selection rows and price-range
 * rows with a two-thumb slider. The rows live in the items list, which submitList (from a loading
 * state) or submitItems replaces whole, each time redrawing every row. getItemViewType picks the
 * row kind from the item's subclass, onCreateViewHolder inflates and checks the matching layout,
 * and onBindViewHolder fills the views and attaches click and slider listeners that report to the
 * optional FilterListener. On price rows, slider moves write straight into the PriceFilterModel,
 * and the listener hears of the result only when a drag ends.
 */
package filter;

import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.RangeSlider;
import com.melrovio.il.R;

import app.checkout2.ActionClickListener;
import app.search2.ItemActionClickListener;
import app.search2.SuggestActionClickListener;
import filters.RangeFilterItem;
import kotlin.NoWhenBranchMatchedException;
import ui.binding.SliderBinding;
import ui.binding.TableTextBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callbacks for row events; onPriceRangeChanged is called by PriceSliderTouchListener with the
     * already-updated model when the user releases the slider.
     */
    public interface FilterListener {
        void onItemClick(FilterItem filterItem);
        void onPriceRangeChanged(FilterItem filterItem);
    }

    /**
     * Backing list for all rows; adapter positions index directly into it, and it is only ever
     * replaced in full, never patched.
     */
    public final ArrayList<FilterItem> items = new ArrayList<>();

    /**
     * Shows the rows of a loaded state: Data replaces them, EmptyData clears them, and loading or a
     * failure leaves them as they are.
     */
    public final void submitList(Object state) {
        if (state instanceof app.checkout.DataState.Data) {
            items.clear();
            items.addAll((List<FilterItem>) ((app.checkout.DataState.Data) state).value);
            // A full data-set change redraws every row, since no diff against the old list is
            // made.
            notifyDataSetChanged();
        } else if (state instanceof app.checkout.DataState.EmptyData) {
            items.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * May be null. Each bind copies the current value into new click and slider listeners, so
     * changing it later affects only rows bound after the change.
     */
    public FilterListener listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // 0: multiple-items row, 1: price range row
    @Override
    public final int getItemViewType(int position) {
        FilterItem item = items.get(position);
        if (item instanceof FilterItem.MultipleItemsModel) {
            return 0;
        } else if (item instanceof FilterItem.PriceFilterModel){
            return 1;
        }
        // Any FilterItem other than the two models throws here, so every item in the list must be
        // one of them.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Only view type 1 gets the price layout; every other value, including 0, falls to the
        // multiple-items layout.
        if (viewType == 1){
            View item =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_filter_price, parent, false);
            // id always holds the last view looked up, so when a lookup returns null the exception
            // below names that view; if the slider is missing, for example, the message carries
            // the rangeSlider resource name.
            int id = R.id.ivReset;
            ImageView resetButton = (ImageView) ViewBindings.findChildViewById(item, id);
            if (resetButton != null) {
                id = R.id.rangeSlider;
                RangeSlider slider = (RangeSlider) ViewBindings.findChildViewById(item, id);
                if (slider != null) {
                    id = R.id.tvMaxPrice;
                    TextView maxText = (TextView) ViewBindings.findChildViewById(item, id);
                    if (maxText != null) {
                        id = R.id.tvMinPrice;
                        TextView minText = (TextView) ViewBindings.findChildViewById(item, id);
                        if (minText != null) {
                            id = R.id.tvTitle;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(item, id);
                            if (titleText != null) {
                                // The root of the price layout is cast to ConstraintLayout, so the
                                // layout's top element must be one.
                                ConstraintLayout rootLayout = (ConstraintLayout) item;
                                SliderBinding binding = new SliderBinding(rootLayout, resetButton, slider, minText, maxText, titleText);
                                return new PriceViewHolder(binding);
                            }
                        }
                    }
                }
            }
            String missingId = item.getResources().getResourceName(id);
            // A missing child view fails at creation time with a NullPointerException rather than
            // later at bind time.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        else {
            View item =   LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_filter, parent, false);
            int id = R.id.ivClose;
            // tableSep holds the close icon found under ivClose; the binding keeps this field name
            // for it.
            AppCompatImageView tableSep = (AppCompatImageView) ViewBindings.findChildViewById(item, id);
            if (tableSep != null) {
                id = R.id.tvTitle;
                AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(item, id);
                if (firstText != null) {
                    id = R.id.tvValue;
                    AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(item, id);
                    if (secondText != null) {
                        TableLayout rootLayout = (TableLayout) item;
                        TableTextBinding binding = new TableTextBinding(rootLayout, tableSep, firstText, secondText, 0);
                        return new MultipleItemsViewHolder(binding);
                    }
                }
            }
            String missingId = item.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row kind comes from the item, and the holder is filled only if its class matches; a
        // mismatched holder keeps whatever it showed before.
        FilterItem item = items.get(position);
        if (item instanceof FilterItem.MultipleItemsModel) {
            if (holder instanceof MultipleItemsViewHolder) {
                MultipleItemsViewHolder multipleItemsViewHolder = (MultipleItemsViewHolder) holder;
                FilterItem.MultipleItemsModel multipleItemsModel = (FilterItem.MultipleItemsModel) item;
                FilterListener listener = this.listener;
                Intrinsics.checkNotNullParameter(multipleItemsModel, "model");
                TableTextBinding binding = multipleItemsViewHolder.binding;
                Integer selectedCount = multipleItemsModel.selectedCount;
                ((AppCompatTextView) binding.firstText).setText(multipleItemsModel.filter.name);
                AppCompatImageView closeButton = (AppCompatImageView) binding.tableSep;
                Intrinsics.checkNotNullExpressionValue(closeButton, "ivClose");
                // The close icon shows for any non-null count, including 0.
                closeButton.setVisibility(selectedCount != null ? View.VISIBLE : View.GONE);
                AppCompatTextView selectedCountText = (AppCompatTextView) binding.secondText;
                Intrinsics.checkNotNullExpressionValue(selectedCountText, "tvValue");
                // A null count leaves the text null and hides it, while a count of 0 becomes "0"
                // and stays visible, together with the close icon.
                String valueOf = selectedCount == null ? null : selectedCount.toString();
                selectedCountText.setText(valueOf);
                selectedCountText.setVisibility((valueOf == null || valueOf.length() == 0 ? 1 : 0) != 0 ? View.GONE : View.VISIBLE);
                ((AppCompatImageView) binding.tableSep).setOnClickListener(new SuggestActionClickListener(listener, multipleItemsModel, 3));
                // The close icon and the whole row get separate click listeners, both holding the
                // listener and model captured at this bind.
                binding.getTableLayout().setOnClickListener(new ItemActionClickListener(listener, multipleItemsModel, 3));
            }
        }
        else if (item instanceof FilterItem.PriceFilterModel) {
            if (holder instanceof PriceViewHolder) {
                PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
                FilterItem.PriceFilterModel priceFilterModel = (FilterItem.PriceFilterModel) item;
                FilterListener listener = this.listener;
                Intrinsics.checkNotNullParameter(priceFilterModel, "model");
                // These listener lists are emptied here and refilled only after setValues. Listeners
                // from a previously bound model then no longer update or report that model.
                priceViewHolder.slider.clearOnChangeListeners();
                priceViewHolder.slider.clearOnSliderTouchListeners();
                priceViewHolder.bind(priceFilterModel);
                RangeFilterItem rangeFilterItem = priceFilterModel.filter;
                // The slider's bounds come from the range filter, while the thumbs come from the
                // model's current selection.
                float valueFrom = rangeFilterItem.min;
                float valueTo = rangeFilterItem.max;
                priceViewHolder.resetButton.setOnClickListener(new ActionClickListener(priceViewHolder, priceFilterModel, listener, 2));
                RangeSlider slider = priceViewHolder.slider;
                // The bounds are set before the values so the thumbs are placed against this
                // model's range, not the range of the row previously shown in this holder.
                slider.setValueFrom(valueFrom);
                slider.setValueTo(valueTo);
                slider.setValues(CollectionsKt.listOf(new Float[]{Float.valueOf(priceFilterModel.minValue), Float.valueOf(priceFilterModel.maxValue)}));
                // Thumbs move in whole steps of 1, matching the int minValue and maxValue the
                // change listener stores.
                slider.setStepSize(1.0f);
                slider.setLabelBehavior(2);
                // Color 0 is fully transparent, so the step ticks are not visibly drawn on either
                // side of the thumbs.
                slider.setTickActiveTintList(ColorStateList.valueOf(0));
                slider.setTickInactiveTintList(ColorStateList.valueOf(0));
                // The change listener keeps the model and labels current on every move, and the
                // touch listener reports to FilterListener only when a drag stops.
                PriceSliderChangeListener changeListener = new PriceSliderChangeListener(priceFilterModel, priceViewHolder);
                slider.addOnChangeListener(changeListener);
                PriceSliderTouchListener touchListener = new PriceSliderTouchListener(listener, priceFilterModel);
                slider.addOnSliderTouchListener(touchListener);
            }
        }
    }

    /**
     * Replaces the rows from a plain list; an empty list clears them, and a null list fails the
     * check before anything is cleared.
     */
    public final void submitItems(List<? extends FilterItem> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }
}
