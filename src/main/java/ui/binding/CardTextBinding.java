/*
 * Wraps a content root and one extra view, with viewType choosing what getRoot casts the root to:
 * TextView for 0, CardView for 1 and FrameLayout for any other value. If the root's class differs
 * from the one its viewType names, getRoot throws ClassCastException.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
    public final View contentView;
    public final View extraView;
    public final int viewType;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return (TextView) contentView;
            case 1:
                return (CardView) contentView;
            default:
                return (FrameLayout) contentView;
        }
    }

    public CardTextBinding(View view, View view2, int viewType) {
        this.viewType = viewType;
        this.contentView = view;
        this.extraView = view2;
    }
}
