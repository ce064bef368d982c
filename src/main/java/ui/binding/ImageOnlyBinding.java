/*
 * Binds a layout that is a single ImageView: that image view is itself the root that getRoot
 * returns.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {
    public final ImageView imageView;

    public ImageOnlyBinding(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.imageView;
    }
}
