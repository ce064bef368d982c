/*
 * Holds a root group, one extra view stored twice (as divider and tableSep), and two texts.
 * getRoot casts the root to ConstraintLayout for viewType 1. For every other type it returns
 * getRootLayout, which, like its alias getTableLayout, casts the root to TableLayout.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TableTextBinding implements ViewBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final View divider;
    /** The divider view under the name the filter rows use (their close or check control). */
    public final View tableSep;
    public final ViewGroup rootLayout;
    public final int viewType;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return getRootLayout();
            case 1:
                return (ConstraintLayout) rootLayout;
            default:
                return getRootLayout();
        }
    }

    /**
     * The switch has no effect, so a binding whose root is a ConstraintLayout, as viewType 1
     * expects, throws ClassCastException here and in getTableLayout.
     */
    public final TableLayout getRootLayout() {
        switch (viewType) {
            case 0:
                return (TableLayout) rootLayout;
            default:
                return (TableLayout) rootLayout;
        }
    }

    /** The root as a TableLayout, the name the filter adapters use for getRootLayout. */
    public final TableLayout getTableLayout() {
        return getRootLayout();
    }

    public TableTextBinding(ViewGroup viewGroup, View view, TextView textView, TextView textView2, int viewType) {
        this.viewType = viewType;
        this.rootLayout = viewGroup;
        this.divider = view;
        // divider and tableSep always refer to the same view, so a change made through one is
        // visible through the other.
        this.tableSep = view;
        this.firstText = textView;
        this.secondText = textView2;
    }
}
