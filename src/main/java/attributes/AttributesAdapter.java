package attributes;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.productdetail.DelegatingClickListener;
import app.productdetail.ProductAttribute;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.binding.ItemDetailInfoBinding;

/**
 * A product's characteristics as a list: one line a characteristic, its name and its value. A
 * highlighted value (the article number) is underlined and a tap on it goes to onAttributeClick
 * with the value's view and the characteristic.
 */
public final class AttributesAdapter extends RecyclerView.Adapter<AttributesAdapter.AttributeHolder> {
    /** Receives taps on highlighted values; null ignores them. */
    public Function2<? super TextView, ? super ProductAttribute, Unit> onAttributeClick;

    private final List<ProductAttribute> items = new ArrayList<>();

    /** Shows these characteristics in place of the ones shown before. */
    public void setItems(List<ProductAttribute> attributes) {
        items.clear();
        if (attributes != null) {
            items.addAll(attributes);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AttributeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttributeHolder(ItemDetailInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(AttributeHolder holder, int position) {
        ProductAttribute item = items.get(position);
        TextView value = holder.binding.tvValue;
        holder.binding.tvTitle.setText(item.name);
        value.setText(item.value);
        if (item.isHighlighted) {
            value.setPaintFlags(value.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            value.setOnClickListener(new DelegatingClickListener(this, value, item, 0));
        } else {
            value.setPaintFlags(value.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            value.setOnClickListener(null);
        }
    }

    /** One characteristic's line. */
    public static final class AttributeHolder extends RecyclerView.ViewHolder {
        public final ItemDetailInfoBinding binding;

        public AttributeHolder(ItemDetailInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
