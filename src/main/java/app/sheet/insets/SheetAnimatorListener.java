/*
 * Drives a bottom sheet's shape animation: each frame of a ValueAnimator sets the interpolation on
 * the behavior's MaterialShapeDrawable.
 */
package app.sheet.insets;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public SheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    /**
     * Passes each animated value to behavior.materialShapeDrawable and skips the frame while that field is null.
     */
    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce floats; any other boxed type fails this cast.
        float value = (float) valueAnimator.getAnimatedValue();
        MaterialShapeDrawable drawable = behavior.materialShapeDrawable;
        if (drawable != null) {
            drawable.setInterpolation(value);
        }
    }
}
