/*
 * Binds a single root view plus an opaque tag object, with viewType choosing how the root is
 * typed. getRoot returns the root as a TextView through getTag for types 0 and 1, and casts it to
 * FrameLayout for any other type.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ButtonStateBinding implements ViewBinding {
    public final View rootView;
    public final Object tag;
    public final int viewType;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return getTag();
            case 1:
                return getTag();
            default:
                return (FrameLayout) rootView;
        }
    }

    /**
     * Both branches cast the root to TextView, so the root must be a TextView or this throws
     * ClassCastException.
     */
    public final TextView getTag() {
        switch (viewType) {
            case 0:
                return (TextView) rootView;
            default:
                return (TextView) rootView;
        }
    }

    public ButtonStateBinding(View view, Object obj, int viewType) {
        this.viewType = viewType;
        this.rootView = view;
        this.tag = obj;
    }

    /** The label (a TextView root), as the delivery-company cell's holder takes it. */
    public final TextView getLabelView() {
        return getTag();
    }
}
