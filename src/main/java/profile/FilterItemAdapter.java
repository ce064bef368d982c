/*
 * Binds FilterItem rows into ItemGroupItemBinding views for a list, using ItemGroupInflater to
 * create each binding. bindItem sets the title, icon and value, hides parts that are absent, and
 * sends row taps through ItemClickHandler to the onItemClick callback.
 */
package profile;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.decoration.BindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.binding.ItemGroupItemBinding;

import java.util.List;

public final class FilterItemAdapter extends BindingAdapter {

    /**
     * The owner sets this. When it is null, taps do nothing, because ItemClickHandler reads it at
     * tap time rather than at bind time.
     */
    public Function1<? super FilterItem, Unit> onItemClick;

    @Override
    public final void bindItem(BindingAdapter.BindingViewHolder holder, Object item, List payloads) {
        FilterItem filterItem = (FilterItem) item;
        ItemGroupItemBinding binding = (ItemGroupItemBinding) holder.binding;

        binding.tvTitle.setText(filterItem.title);

        Integer iconRes = filterItem.iconRes;
        // A null icon binds resource 0 and hides the view, so a recycled row does not keep an
        // earlier icon.
        binding.ivIcon.setImageResource(iconRes == null ? 0 : iconRes.intValue());
        View ivIcon = binding.ivIcon;
        ivIcon.setVisibility(filterItem.iconRes != null ? View.VISIBLE : View.GONE);
        TextView tvValue = binding.tvValue;
        String value = filterItem.value;
        tvValue.setText(value);
        // A null value and an empty value both hide the value text.
        tvValue.setVisibility(value == null || value.length() == 0 ? View.GONE : View.VISIBLE);
        // no divider under the last row
        View divider = binding.bottomDivider.dividerView;
        // With three items, only position 2 hides its divider.
        divider.setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        ConstraintLayout root = binding.root;
        // A new handler is made on each bind and captures this row's item, so a recycled view
        // reports the item it now shows.
        holder.setItemClickListener(root, new ItemClickHandler(this, filterItem));
    }


    public FilterItemAdapter() {
        super(ItemGroupInflater.INSTANCE);
    }
}
