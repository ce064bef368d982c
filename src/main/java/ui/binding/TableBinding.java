/*
 * Stores a root group, three generic views and a label TextView as given. getRoot casts the root
 * to ConstraintLayout for viewType 0 and to TableLayout for any other value.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TableBinding implements ViewBinding {
    public final View firstView;
    public final View secondView;
    public final TextView labelText;
    public final View thirdView;
    public final ViewGroup rootLayout;
    public final int viewType;
    /** The first view when it is a check box (the colour rows), else null. */
    public final CompoundButton checkbox;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return (ConstraintLayout) rootLayout;
            default:
                return (TableLayout) rootLayout;
        }
    }

    public TableBinding(ViewGroup viewGroup, View view, View view2, TextView textView, View view3, int viewType) {
        this.viewType = viewType;
        this.rootLayout = viewGroup;
        this.firstView = view;
        this.secondView = view2;
        this.labelText = textView;
        this.thirdView = view3;
        // instanceof is false for null too, so checkbox is null unless firstView is some
        // CompoundButton, such as a CheckBox, RadioButton or Switch.
        this.checkbox = view instanceof CompoundButton ? (CompoundButton) view : null;
    }
}
