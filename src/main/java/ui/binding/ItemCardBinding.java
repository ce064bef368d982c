/*
 * Holds a root view group, three generic child views, an opaque tag object and a title TextView,
 * all stored as given. For viewType 1, getRoot returns the root as a MaterialCardView. For every
 * other type it goes through getHotView.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final View thirdView;
    public final View firstView;
    public final View secondView;
    public final TextView titleText;
    public final int viewType;
    public final Object tag;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return getHotView();
            case 1:
                return (MaterialCardView) rootView;
            default:
                return getHotView();
        }
    }

    /**
     * Casts to ConstraintLayout for every viewType, so calling it on a binding whose root is not a
     * ConstraintLayout, such as a viewType 1 card, throws ClassCastException.
     */
    public final ConstraintLayout getHotView() {
        switch (viewType) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    public ItemCardBinding(ViewGroup viewGroup, View view, View view2, View view3, Object obj, TextView textView, int viewType) {
        this.viewType = viewType;
        this.rootView = viewGroup;
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
        this.tag = obj;
        this.titleText = textView;
    }
}
