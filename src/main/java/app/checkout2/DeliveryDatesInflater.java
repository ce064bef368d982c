/*
 * Builds a RecyclerLayoutBinding for one delivery date row. It has the shape of a binding inflate
 * function that takes an inflater, a parent and an attach flag. DeliveryDatesDelegate passes the
 * shared INSTANCE to its base adapter.
 */
package app.checkout2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrovio.il.R;

import ui.binding.RecyclerLayoutBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DeliveryDatesInflater implements Function3<LayoutInflater, ViewGroup, Boolean, RecyclerLayoutBinding> {

    public static final DeliveryDatesInflater INSTANCE = new DeliveryDatesInflater();

    public DeliveryDatesInflater() {
    }

    @Override // y8.Function3
    public final RecyclerLayoutBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        boolean attachToParent = bool;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Always inflates with attach false and adds the view to the parent by hand only when the
        // flag is set. A true flag with a null parent throws.
        View view = layoutInflater.inflate(R.layout.item_delivery_items_date, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // missingId tracks the view being looked up, so the exception names the first one that is
        // absent. The root view must be a LinearLayout.
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            missingId = R.id.tvDescription;
            TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
            if (messageText != null) {
                return new RecyclerLayoutBinding((LinearLayout) view, recyclerView, messageText);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
