/*
 * Shows filter options in a RecyclerView using three row kinds: multiple-choice checkbox rows,
 * single-choice radio rows, and color rows with a tinted circle. setItems copies in a new list and
 * refreshes everything. getItemViewType maps each model subtype to a view type, onCreateViewHolder
 * inflates and binds the matching layout, and onBindViewHolder fills the row and attaches a check
 * listener. Those listeners write the checked state back into the model and forward it to the
 * adapter's listener field. getSectionName gives the scroll indicator a one-letter label for each
 * row.
 */
package filter2;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.scroll.ScrollIndicator;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.melrovio.il.R;

import ui.binding.RadioRowBinding;
import ui.binding.TableBinding;
import ui.binding.TableTextBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollIndicator.Listener {
    /**
     * Optional, and read at bind time. Rows that are already bound keep the listener that was set
     * when they were bound, until they are bound again.
     */
    public OnFilterItemCheckedListener listener;
    /**
     * The adapter's own copy of the rows, filled only through setItems.
     */
    public final ArrayList<EnterCodeViewModel> items = new ArrayList<>();

    public interface OnFilterItemCheckedListener {
        void onItemChecked(EnterCodeViewModel enterCodeViewModel, boolean multiSelect);
    }

    // Section label for the scroll indicator: the upper-cased first letter of the title.
    @Override
    public final CharSequence getSectionName(int position) {
        // Example: the title "apple" yields "A". An empty title throws NoSuchElementException and
        // a null one fails the null check, so every row needs a non-empty title.
        String title = this.items.get(position).getInfo().getTitle();
        Intrinsics.checkNotNullParameter(title, "<this>");
        if (title.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        char upperCase = Character.toUpperCase(title.charAt(0));
        return String.valueOf(upperCase);
    }

    /** The option rows of a loaded list (a List of EnterCodeViewModel). */
    public final void submitList(Object newItems) {
        // Unchecked cast: any argument that is not a List fails with ClassCastException. Elements
        // of other types pass here and fail only when a row is read.
        setItems((List<? extends EnterCodeViewModel>) newItems);
    }

    public final void setItems(List<? extends EnterCodeViewModel> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "items");
        // Because the items are copied, later changes to the caller's list are not seen;
        // notifyDataSetChanged then rebinds every visible row.
        this.items.clear();
        this.items.addAll(newItems);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        EnterCodeViewModel viewHolderModel = items.get(position);
        // These numbers must match onCreateViewHolder: 0 is multiple-choice, 1 single-choice and 2
        // color. Any other model subtype throws NoWhenBranchMatchedException.
        if (viewHolderModel instanceof EnterCodeViewModel.MultipleItem) {
            viewType = 0;
        } else if (viewHolderModel instanceof EnterCodeViewModel.SingleItem) {
            viewType = 1;
        } else {
            if (!(viewHolderModel instanceof EnterCodeViewModel.ColorItem)) {
                throw new NoWhenBranchMatchedException();
            }
            viewType = 2;
        }
        return viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (viewType == 1) {
            View singleView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter_single, viewGroup, false);
            // missingId always holds the ID being looked up, so the NullPointerException names the
            // first required child that the layout lacks.
            int missingId = R.id.radioButton;
            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(singleView, R.id.radioButton);
            if (radioButton != null) {
                missingId = R.id.tvTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(singleView, R.id.tvTitle);
                if (titleView != null) {
                    // The single-choice binding wraps the root LinearLayout together with its
                    // radio button and title.
                    return new SingleItemViewHolder(new RadioRowBinding((LinearLayout) singleView, radioButton, titleView));
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(singleView.getResources().getResourceName(missingId)));
        }
        if (viewType == 2) {
            // Color rows need checkbox, ivColor, tvTitle and tvValue in the inflated layout.
            View colorView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter_color, viewGroup, false);
            int missingId = R.id.checkbox;
            MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(colorView, R.id.checkbox);
            if (checkBox != null) {
                missingId = R.id.ivColor;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(colorView, R.id.ivColor);
                if (imageView != null) {
                    missingId = R.id.tvTitle;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(colorView, R.id.tvTitle);
                    if (titleView != null) {
                        missingId = R.id.tvValue;
                        TextView valueView = (TextView) ViewBindings.findChildViewById(colorView, R.id.tvValue);
                        if (valueView != null) {
                            return new ColorItemViewHolder(new TableBinding((TableLayout) colorView, checkBox, imageView, titleView, valueView, 1));
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(colorView.getResources().getResourceName(missingId)));
        }
        // View type 0, and any value other than 1 or 2, gets the multiple-choice layout.
        View multipleView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter_multiple, viewGroup, false);
        int missingId = R.id.checkbox;
        MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(multipleView, R.id.checkbox);
        if (checkBox != null) {
            missingId = R.id.tvTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(multipleView, R.id.tvTitle);
            if (titleView != null) {
                missingId = R.id.tvValue;
                TextView valueView = (TextView) ViewBindings.findChildViewById(multipleView, R.id.tvValue);
                if (valueView != null) {
                    return new MultipleItemViewHolder(new TableTextBinding((TableLayout) multipleView, checkBox, titleView, valueView, 2));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(multipleView.getResources().getResourceName(missingId)));
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A model is bound only when the holder has the matching type; on a mismatch the row is
        // left as it was.
        EnterCodeViewModel viewHolder = items.get(position);
        if (viewHolder instanceof EnterCodeViewModel.MultipleItem) {
            if (holder instanceof MultipleItemViewHolder) {
                MultipleItemViewHolder model = (MultipleItemViewHolder)holder;
                EnterCodeViewModel.MultipleItem item = (EnterCodeViewModel.MultipleItem)viewHolder;
                OnFilterItemCheckedListener listener = this.listener;
                Intrinsics.checkNotNullParameter(item, "model");
                TableTextBinding binding = model.binding;
                // Title and value are set from the model's info on every bind, replacing whatever
                // a recycled holder showed.
                binding.firstText.setText(item.info.title);
                binding.secondText.setText(item.info.value);
                CompoundButton checkBox = (MaterialCheckBox) binding.divider;
                // Detach the old listener so rebinding does not report a check change.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.checked);
                // The new listener captures this model and the adapter's listener as it is now.
                checkBox.setOnCheckedChangeListener(new MultipleItemCheckListener(item, listener));
                binding.getTableLayout().setOnClickListener(new app.search2.ClickHandler(binding, 6));
            }
        } else if (viewHolder instanceof EnterCodeViewModel.SingleItem) {
            if (holder instanceof SingleItemViewHolder) {
                SingleItemViewHolder model = (SingleItemViewHolder) holder;
                EnterCodeViewModel.SingleItem item = (EnterCodeViewModel.SingleItem)viewHolder;
                OnFilterItemCheckedListener listener = this.listener;
                Intrinsics.checkNotNullParameter(item, "model");
                RadioRowBinding binding = model.binding;
                binding.labelText.setText(item.info.title);
                CompoundButton checkBox = binding.radioButton;
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.checked);
                checkBox.setOnCheckedChangeListener(new SingleItemCheckListener(item, listener));
                binding.rootLayout.setOnClickListener(new ClickHandler(binding, 11));
            }
        } else if (viewHolder instanceof EnterCodeViewModel.ColorItem
                && holder instanceof ColorItemViewHolder) {
            EnterCodeViewModel.ColorItem item = (EnterCodeViewModel.ColorItem)viewHolder;
            OnFilterItemCheckedListener listener = this.listener;
            ColorItemViewHolder viewHolder_colorItem = (ColorItemViewHolder) holder;
            Intrinsics.checkNotNullParameter(item, "model");
            TableBinding binding = viewHolder_colorItem.binding;
            binding.labelText.setText(item.info.title);
            ((TextView) binding.thirdView).setText(item.info.value);
            ((ImageView) binding.secondView).setImageResource(R.drawable.bg_circle_stroke);

            int color = item.info.color;
            // Only the RGB channels are kept, and Color.rgb makes the result opaque. For example,
            // 0x80FF0000 becomes 0xFFFF0000, opaque red.
            int red = color >> 16 & 0xFF;
            int green = color >> 8 & 0xFF;
            int blue = color & 0xFF;

            ImageView colorView = (ImageView)binding.secondView;
            // Recycled rows are repainted on each bind: the circle image is set again above, and
            // this filter replaces any earlier one.
            int colorWithAlpha = Color.rgb(red, green, blue);
            // SRC_IN keeps the circle drawable's shape and replaces its colors with the item
            // color.
            colorView.setColorFilter(colorWithAlpha, PorterDuff.Mode.SRC_IN);

            CompoundButton checkBox = (MaterialCheckBox) binding.firstView;
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.checked);
            checkBox.setOnCheckedChangeListener(new ColorItemCheckListener(item, listener));
            ((TableLayout)binding.rootLayout).setOnClickListener(new ClickDispatcher(binding, 10));

        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
