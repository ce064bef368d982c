/*
 * Builds the binding for one product card. It inflates the card layout, adds it to the parent if
 * asked, and then requires the cross and image views in that order. The root MaterialCardView
 * fills two binding slots. A missing child is reported by resource name in a NullPointerException.
 */
package app.ui.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import app.util.AppUtilsKt;
import com.melrovio.il.R;
import ui.binding.ItemCornerPhotoBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProductCardInflater extends kotlin.jvm.internal.Lambda<ItemCornerPhotoBinding>
        implements Function3<LayoutInflater, ViewGroup, Boolean, ItemCornerPhotoBinding> {
    public static final ProductCardInflater INSTANCE = new ProductCardInflater();

    @Override
    public final ItemCornerPhotoBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        // Unboxing throws NullPointerException if attachToParent is null.
        boolean attach = attachToParent;
        View view = inflater.inflate(R.layout.item_corner_photo, parent, false);
        if (attach) {
            parent.addView(view);
        }
        MaterialCardView cardView = (MaterialCardView) view;
        // missingId tracks the view being searched; e.g. with the cross found but imageView
        // absent, the exception names imageView.
        int missingId = R.id.cross;
        View cross = AppUtilsKt.findChildViewById(view, R.id.cross);
        if (cross != null) {
            missingId = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) AppUtilsKt.findChildViewById(view, R.id.imageView);
            if (imageView != null) {
                // The same card view is passed twice: once as the root and once as the cardView
                // that ProductCardAdapter outlines.
                return new ItemCornerPhotoBinding(cardView, cardView, cross, imageView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ProductCardInflater() {
        super(3);
    }
}
