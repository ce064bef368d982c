/*
 * Holds the views of one cart-product row, taken once from a CartItemBinding so binding code can
 * reach them as fields.
 */
package app.checkout2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovio.il.screens.cart.ui.CountView;

import kotlin.jvm.internal.Intrinsics;
import ui.binding.CartItemBinding;

public final class CartProductHolder extends RecyclerView.ViewHolder {
	/**
	 * A final constant, 0, set once in the static initializer.
	 */
	public static final int viewType;
	public final ImageView image;
	public final TextView titleText;
	public final TextView colorText;
	public final TextView sizeText;
	public final TextView priceText;
	public final TextView oldPriceText;
	public final CountView countView;
	public final TextView favoriteButton;
	
	static {
		viewType = 0;
	}
	
	public CartProductHolder(CartItemBinding binding) {
		super((ConstraintLayout) binding.rootView);
		
		ImageView imageView = binding.imageView;
		// Each Intrinsics check throws if the binding lacks that view, so an incomplete layout
		// fails at construction. Each field takes the binding view named in its own call.
		Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
		image = imageView;
		
		TextView tvTitle = binding.outOfStockText;
		Intrinsics.checkNotNullExpressionValue(tvTitle, "binding.tvTitle");
		titleText = tvTitle;
		
		TextView tvColor = binding.priceText;
		Intrinsics.checkNotNullExpressionValue(tvColor, "binding.tvColor");
		colorText = tvColor;
		
		TextView tvSize = binding.sizeText;
		Intrinsics.checkNotNullExpressionValue(tvSize, "binding.tvSize");
		sizeText = tvSize;
		
		TextView tvPrice = binding.discountText;
		Intrinsics.checkNotNullExpressionValue(tvPrice, "binding.tvPrice");
		priceText = tvPrice;
		
		TextView tvOldPrice = binding.oldPriceText;
		Intrinsics.checkNotNullExpressionValue(tvOldPrice, "binding.tvOldPrice");
		oldPriceText = tvOldPrice;
		
		CountView countView2 = (CountView) binding.countView;
		Intrinsics.checkNotNullExpressionValue(countView2, "binding.countView");
		countView = countView2;
		
		TextView btnFavorite = binding.titleText;
		Intrinsics.checkNotNullExpressionValue(btnFavorite, "binding.btnFavorite");
		favoriteButton = btnFavorite;
	}
	
	/**
	 * Sets the view's alpha in place: 1.0 when isFaded is true and 0.4 when it is false.
	 */
	public final void setFaded(View view, boolean isFaded) {
		view.setAlpha(isFaded ? 1.0f : 0.4f);
	}
}
