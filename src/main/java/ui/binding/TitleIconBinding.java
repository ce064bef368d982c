/*
 * Stores a root view and a second view. getRoot casts the root to TextView for viewType 0 and to
 * ImageView for any other value.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TitleIconBinding implements ViewBinding {
    public final View titleView;
    public final View iconView;
    public final int viewType;
    /** The image of an image row (viewType 1: the root itself). */
    public final View imageView;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return (TextView) titleView;
            default:
                return (ImageView) titleView;
        }
    }

    public TitleIconBinding(View view, View view2, int viewType) {
        this.viewType = viewType;
        this.titleView = view;
        this.iconView = view2;
        // For viewType 1 the root is itself the image. For example, (text, icon, 0) gives
        // imageView = icon, while (image, null, 1) gives imageView = image.
        this.imageView = viewType == 1 ? view : view2;
    }
}
