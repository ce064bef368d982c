package ui.binding;

import android.view.View;
import android.widget.ImageView;

import binding.LayoutBinding;

/**
 * Layout whose single ImageView is also its root.
 */
public final class ImageOnlyBinding implements LayoutBinding {
    public final ImageView imageView;

    public ImageOnlyBinding(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.imageView;
    }
}
