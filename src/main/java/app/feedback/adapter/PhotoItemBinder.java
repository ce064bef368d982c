/*
 * Inflates the photo cell layout and wraps it in ItemFeedbackPhotoBinding, as a three-argument
 * function taking inflater, parent and attach flag; its INSTANCE is what PhotoAdapter passes to
 * its base class. If the imageView child is missing, it throws NullPointerException naming that
 * resource.
 */
package app.feedback.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melrovio.il.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import ui.binding.ItemFeedbackPhotoBinding;

public final class PhotoItemBinder extends FunctionReferenceImpl implements Function3 {
    public static final PhotoItemBinder INSTANCE = new PhotoItemBinder();

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater inflater = (LayoutInflater) o;
        ViewGroup group = (ViewGroup) o1;
        boolean attachToParent = (Boolean) o2;
        // Inflating without attaching returns the cell root itself; it is added to the parent by
        // hand only when the flag asks for it.
        View view = inflater.inflate(R.layout.item_feedback_photo, group, false);
        if (attachToParent) {
            group.addView(view);
        }
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.imageView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a MaterialCardView or this cast fails.
        return new ItemFeedbackPhotoBinding((MaterialCardView) view, imageView);
    }

    public PhotoItemBinder() {
        // Reference metadata: arity 3 and ItemFeedbackPhotoBinding's inflate method.
        super(3, ItemFeedbackPhotoBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/melrovio/il/databinding/ItemFeedbackPhotoBinding;",
                0);
    }
}
