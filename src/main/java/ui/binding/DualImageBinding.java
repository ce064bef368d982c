/*
 * Holds two image views as they are passed. getRoot returns the first one, so the second is
 * reached only through secondImage.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class DualImageBinding implements ViewBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;

    public DualImageBinding(ImageView imageView, ImageView imageView2) {
        this.firstImage = imageView;
        this.secondImage = imageView2;
    }

    @Override
    public final View getRoot() {
        return this.firstImage;
    }
}
