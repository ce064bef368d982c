package app.ui.drawable;

import android.graphics.drawable.Drawable;

/**
 * Receives the drawables produced for a target.
 */
public interface DrawableCallback {

    /**
     * Each method is handed the drawable that the event concerns.
     */
    void onDrawableShown(Drawable drawable);

    void onDrawableHidden(Drawable drawable);

    void onDrawableChanged(Drawable drawable);
}
