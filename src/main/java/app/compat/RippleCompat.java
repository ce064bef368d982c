/*
 * Helpers for drawables: one sets a RippleDrawable's radius on any API level from 21, the other
 * builds a colour filter from a tint list for the drawable's current state.
 */
package app.compat;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;

public final class RippleCompat {
    @TargetApi(21)
    public static void setRippleRadius(RippleDrawable rippleDrawable, int i) {
        // API 23 added the public setRadius, so lower levels fall through to reflection.
        if (Build.VERSION.SDK_INT >= 23) {
            rippleDrawable.setRadius(i);
            return;
        }
        try {
            // Looks up setMaxRadius(int) declared on RippleDrawable itself, and turns any lookup
            // or invocation failure into an IllegalStateException that carries the cause.
            RippleDrawable.class.getDeclaredMethod("setMaxRadius", new Class[]{Integer.TYPE}).invoke(rippleDrawable, new Object[]{Integer.valueOf(i)});
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new IllegalStateException("Couldn't set RippleDrawable radius", e);
        }
    }

    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        // With no tint list or no mode there is no filter, and callers get null.
        if (colorStateList == null || mode == null) {
            return null;
        }
        // Picks the tint for the drawable's current state set, and falls back to colour 0 (fully
        // transparent) when no state matches.
        return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), mode);
    }
}
