/*
 * Holds the delivery row's selector, collapse view and terms text. bindDelivery sets the collapse
 * titles from the selector's current company and copies that choice and the collapse state into
 * the item's shared UiDeliveryInfo.
 */
package app.checkout2;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovio.il.R;
import com.melrovio.il.screens.cart.ui.CollapseView;
import com.melrovio.il.screens.cart.ui.DeliveryCompanySelectorView;

import app.cart.UiDeliveryCompany;
import app.cart.UiDeliveryInfo;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.TableBinding;

import java.util.List;

public final class DeliveryHolder extends RecyclerView.ViewHolder {
	/**
	 * A final constant, 0, set once in the static initializer.
	 */
	public static final int viewType;
	public final DeliveryCompanySelectorView deliverySelector;
	public final CollapseView collapseView;
	public final AppCompatTextView termsText;
	
	static {
		viewType = 0;
	}
	
	public DeliveryHolder(TableBinding binding) {
		super((ConstraintLayout) binding.rootLayout);
		
		DeliveryCompanySelectorView deliveryCompanySelectorView = (DeliveryCompanySelectorView) binding.firstView;
		// Each Intrinsics check throws if the binding lacks that view, so an incomplete layout
		// fails at construction.
		Intrinsics.checkNotNullExpressionValue(deliveryCompanySelectorView, "binding.deliverySelector");
		deliverySelector = deliveryCompanySelectorView;
		CollapseView collapseView2 = (CollapseView) binding.thirdView;
		Intrinsics.checkNotNullExpressionValue(collapseView2, "binding.viewCollapse");
		collapseView = collapseView2;
		AppCompatTextView appCompatTextView = (AppCompatTextView) binding.labelText;
		Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvDeliveryTerms");
		termsText = appCompatTextView;
	}
	
	public final void bindDelivery(DeliveryItem item) {
		Context context = itemView.getContext();
		UiDeliveryCompany selectedCompany = deliverySelector.getSelectedCompany();
		// With no company selected it returns at once, leaving the titles and the model as they
		// were, including the collapse flag.
		if (selectedCompany == null) {
			return;
		}
		Intrinsics.checkNotNullExpressionValue(context, "context");
		String string = context.getString(R.string.delivery);
		Intrinsics.checkNotNullExpressionValue(string, "getString(stringId)");
		
		// The title is the delivery string and the subtitle joins price and interval with a comma,
		// so price "10" and interval "2-3 days" give "10, 2-3 days".
		collapseView.setTitles(
				string, selectedCompany.price + ", " + selectedCompany.deliveryInterval
		);
		UiDeliveryInfo delivery = item.delivery;
		// Writes into the item's own UiDeliveryInfo, so any caller holding that object sees the
		// new choice and collapse state.
		delivery.selectedDelivery = deliverySelector.getSelectedCompany();
		List<UiDeliveryCompany> companies = item.delivery.companies;
		
		Intrinsics.checkNotNullParameter(companies, "<set-?>");
		delivery.companies = companies;
		
		delivery.collapse = collapseView.isCollapsed();
	}
}
