/*
 * List delegate for order-item photo cells, built on BindingAdapter. OrderItemInflater supplies
 * the binding: it inflates item_order_item, whose root is itself the ImageView, and puts that one
 * view in both slots of DualImageBinding. bindItem then loads the delivery option's image into
 * that view with a placeholder and view-based sizing. It also installs a click listener that
 * receives the delegate, the item and the holder.
 */
package app.checkout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.decoration.BindingAdapter;
import app.util2.DisplayMode;
import app.util2.ImageLoaderKt;
import com.melrovio.il.R;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.DualImageBinding;

import java.util.List;

public final class OrderItemDelegate extends BindingAdapter {
    public OrderItemDelegate() {
        super(OrderItemInflater.INSTANCE);
    }

    @Override
    public final void bindItem(BindingAdapter.BindingViewHolder holder, Object value, List payloads) {
        DeliveryOptionItem deliveryItem = (DeliveryOptionItem) value;
        Intrinsics.checkNotNullParameter(deliveryItem, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        DualImageBinding binding = (DualImageBinding) holder.binding;
        ImageView imageView = binding.secondImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivItemPhoto");
        // ItemPhotoLoader adds the placeholder and sizes the request to this same view, and the
        // remaining arguments go to loadImageWithDefaults unchanged.
        ImageLoaderKt.loadImageWithDefaults(imageView, deliveryItem.option.src, DisplayMode.List, new ItemPhotoLoader(binding), 2);
        // Set on every bind, so a recycled holder's click refers to the current item and holder.
        binding.secondImage.setOnClickListener(new ActionClickListener(this, deliveryItem, holder, 1));
    }

    public static final class OrderItemInflater extends FunctionReferenceImpl implements Function3 {
        public static final OrderItemInflater INSTANCE;

        static {
            OrderItemInflater orderItemInflater = new OrderItemInflater();
            INSTANCE = orderItemInflater;
        }

        public OrderItemInflater() {
            // The arity and descriptor only describe the referenced inflate function; the
            // inflation itself happens in invoke below.
            super(3, DualImageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/melrovio/il/databinding/ItemOrderItemBinding;", 0);
        }

        @Override
        public final Object invoke(Object p0, Object p1, Object p2) {
            LayoutInflater inflater = (LayoutInflater) p0;
            ViewGroup parent = (ViewGroup) p1;
            boolean attachToParent = (Boolean) p2;
            Intrinsics.checkNotNullParameter(inflater, "p0");
            // Always inflates unattached and adds the view to parent itself when attachToParent is
            // true. Unlike inflate with attachToRoot, this returns the child view rather than the
            // parent.
            View rootView = inflater.inflate(R.layout.item_order_item, parent, false);
            if (attachToParent) {
                parent.addView(rootView);
            }
            // The root must be an ImageView or the cast throws, and both binding slots then point
            // at that single view.
            if (rootView != null) {
                ImageView imageView = (ImageView) rootView;
                return new DualImageBinding(imageView, imageView);
            }
            throw new NullPointerException("rootView");
        }
    }
}
