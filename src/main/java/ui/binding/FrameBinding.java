/*
 * Stores a root view group and two child views as given. viewType chooses whether getRoot casts
 * the root to FrameLayout (0) or LinearLayout (any other value), so a root of the other class
 * throws ClassCastException.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final View firstView;
    public final View secondView;
    public final ViewGroup rootGroup;
    public final int viewType;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return (FrameLayout) rootGroup;
            default:
                return (LinearLayout) rootGroup;
        }
    }

    public FrameBinding(ViewGroup viewGroup, View view, View view2, int viewType) {
        this.viewType = viewType;
        this.rootGroup = viewGroup;
        this.firstView = view;
        this.secondView = view2;
    }
}
