/*
 * Inflates the item_order_product layout and wraps it in an ItemOrderProductBinding, checking that
 * each required child view exists. It is a three-argument function object (inflater, parent,
 * attach) with one shared INSTANCE, which ProductItemAdapter hands to BindingAdapter. Child views
 * are looked up one by one, and the first one absent aborts with a NullPointerException naming its
 * resource.
 */
package app.orders.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrovio.il.R;

import androidx.viewbinding.ViewBindings;

import ui.binding.ItemOrderProductBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ProductItemBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final ProductItemBindingInflater INSTANCE = new ProductItemBindingInflater();

    public ProductItemBindingInflater() {
        // Arity 3, plus the name and signature of the ItemOrderProductBinding.inflate method this
        // function object refers to.
        super(3, ItemOrderProductBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/melrovio/il/databinding/ItemOrderProductBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean booleanValue = (Boolean) attachArg;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflation never attaches directly; the view is added to the parent only when attach is
        // true, so parent may be null only when attach is false.
        View view = layoutInflater.inflate(R.layout.item_order_product, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(view);
        }
        // missingId moves to the next ID just before each lookup, so on failure it names the first
        // absent view; if ivContainer, ivPhoto and tvDeliveryStatus exist but tvName does not, the
        // message names tvName.
        int missingId = R.id.ivContainer;
        FrameLayout ivContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ivContainer);
        if (ivContainer != null) {
            missingId = R.id.ivPhoto;
            ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPhoto);
            if (ivPhoto != null) {
                missingId = R.id.tvDeliveryStatus;
                TextView tvDeliveryStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tvDeliveryStatus);
                if (tvDeliveryStatus != null) {
                    missingId = R.id.tvName;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tvName);
                    if (tvName != null) {
                        missingId = R.id.tvPayState;
                        TextView tvPayState = (TextView) ViewBindings.findChildViewById(view, R.id.tvPayState);
                        if (tvPayState != null) {
                            missingId = R.id.tvPrice;
                            TextView tvPrice = (TextView) ViewBindings.findChildViewById(view, R.id.tvPrice);
                            if (tvPrice != null) {
                                missingId = R.id.tvProductSize;
                                TextView tvProductSize = (TextView) ViewBindings.findChildViewById(view, R.id.tvProductSize);
                                if (tvProductSize != null) {
                                    // The root is cast to LinearLayout, so the layout's root must
                                    // be one.
                                    return new ItemOrderProductBinding((LinearLayout) view, ivPhoto, tvDeliveryStatus, tvName, tvPayState, tvPrice, tvProductSize);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form used in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
