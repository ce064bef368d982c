/*
 * Binds a range row: a ConstraintLayout root with an icon, a RangeSlider, min and max value texts
 * and a title. Only one constructor exists, and it always sets viewType 0, so getRoot and
 * getRootLayout both return rootLayout. iconView, rangeSlider and titleText are typed as plain
 * View, so code that needs the slider's own methods must cast rangeSlider back to RangeSlider.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.RangeSlider;

import androidx.viewbinding.ViewBinding;

public final class SliderBinding implements ViewBinding {
    public final View titleText;
    public final TextView maxText;
    public final TextView minText;
    public final ConstraintLayout rootLayout;
    public final View iconView;
    public final View rangeSlider;
    public final int viewType;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    public final ConstraintLayout getRootLayout() {
        switch (viewType) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    /**
     * Argument order matters: textView is the minimum text, textView2 the maximum and textView3
     * the title.
     */
    public SliderBinding(ConstraintLayout constraintLayout, ImageView imageView, RangeSlider rangeSlider, TextView textView, TextView textView2, TextView textView3) {
        this.viewType = 0;
        this.rootLayout = constraintLayout;
        this.iconView = imageView;
        this.rangeSlider = rangeSlider;
        this.minText = textView;
        this.maxText = textView2;
        this.titleText = textView3;
    }
}
