/*
 * Builds and updates a MaterialButton's layered background from a shape model, tints, stroke,
 * ripple color and insets held in public fields. updateInternalBackground creates a fresh drawable
 * stack and stores its outer LayerDrawable. getShapeDrawable and getRippleLayerShape then find the
 * background, surface and ripple-mask shapes inside that stack by layer index.
 * updateShapeAppearance and updateTintColors change those layers in place, and updateInsets
 * rebuilds the stack and shifts the button's padding. Callers set the fields first and then call
 * an update method; suppressUpdate stops only the full rebuilds.
 */
package buttonbackground;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.google.android.material.color.MaterialColors;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.button.MaterialButton;
import com.melrovio.il.R;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {
    /**
     * Always true, so updateInternalBackground takes the RippleDrawable path and getShapeDrawable
     * unwraps the InsetDrawable in layer 0.
     */
    public static final boolean HAS_RIPPLE;
    /**
     * True on API level 22 and below; updateShapeAppearance then rebuilds the whole background
     * instead of reshaping the existing layers.
     */
    public static final boolean LEGACY_SDK;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public Drawable backgroundDrawable;
    public ShapeAppearanceModel shapeAppearanceModel;
    public int strokeWidth;
    public ColorStateList strokeTint;
    public PorterDuff.Mode tintMode;
    public final MaterialButton button;
    public ColorStateList rippleColor;
    public int elevation;
    public ColorStateList backgroundTint;
    public boolean checked;
    /**
     * Outermost drawable of the last build. It is null until updateInternalBackground first runs,
     * and until then every getter returns null and the in-place updates do nothing.
     */
    public LayerDrawable layerDrawable;
    public int minWidth;
    /**
     * When true, the surface shape's stroke takes the theme's colorSurface; otherwise the stroke
     * is transparent.
     */
    public boolean useSurfaceColor = false;
    public boolean suppressUpdate = false;
    public boolean initialized = false;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        HAS_RIPPLE = true;
        LEGACY_SDK = sdkInt <= 22;
    }

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    // The ripple mask is the third layer when present, otherwise the second one.
    public final Shapeable getRippleLayerShape() {
        LayerDrawable layerDrawable = this.layerDrawable;
        // Needs more than one layer. The RippleDrawable built here has two, content and mask, so
        // index 1 returns the mask shape.
        Shapeable rippleShape = layerDrawable != null && layerDrawable.getNumberOfLayers() > 1 ? (Shapeable) (this.layerDrawable.getNumberOfLayers() > 2 ? this.layerDrawable.getDrawable(2) : this.layerDrawable.getDrawable(1)) : null;
        return rippleShape;
    }

    // Layer 0 is the surface stroke shape, layer 1 the background shape.
    public final MaterialShapeDrawable getShapeDrawable(boolean surface) {
        LayerDrawable layerDrawable = this.layerDrawable;
        // With HAS_RIPPLE the shapes sit two levels down: layer 0 of the RippleDrawable is an
        // InsetDrawable whose inner LayerDrawable holds them. Passing surface=false selects the
        // background shape.
        MaterialShapeDrawable shapeDrawable = layerDrawable != null && layerDrawable.getNumberOfLayers() > 0 ? (MaterialShapeDrawable) (HAS_RIPPLE ? (LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable() : this.layerDrawable).getDrawable(!surface ? 1 : 0) : null;
        return shapeDrawable;
    }

    public final void updateInternalBackground() {
        Drawable shapeZero;
        Drawable shape;
        // The background shape is filled with backgroundTint and drawn with the configured stroke;
        // its elevation is set at the end.
        MaterialShapeDrawable backgroundShape = new MaterialShapeDrawable(this.shapeAppearanceModel);
        backgroundShape.initializeElevationOverlay(this.button.getContext());
        DrawableCompat.setTintList(backgroundShape, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(backgroundShape, mode);
        }
        backgroundShape.setStroke(this.strokeWidth, this.strokeTint);
        MaterialShapeDrawable surfaceShape = new MaterialShapeDrawable(this.shapeAppearanceModel);
        // Tint 0 is fully transparent, so this shape draws only its stroke, in colorSurface or
        // transparent.
        surfaceShape.setTint(0);
        surfaceShape.setStroke(this.strokeWidth, this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0);
        if (HAS_RIPPLE) {
            this.backgroundDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
            // -1 is opaque white as an ARGB int; as a ripple mask only its opaque area matters,
            // and that area limits the ripple to the button shape.
            DrawableCompat.setTint(this.backgroundDrawable, -1);
            ColorStateList rippleColorList = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);

            LayerDrawable layer = new LayerDrawable(new Drawable[]{surfaceShape, backgroundShape});
            shape = new InsetDrawable((Drawable) layer, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
            shapeZero = this.backgroundDrawable;

            RippleDrawable rippleDrawable = new RippleDrawable(rippleColorList, shape, shapeZero);
            shapeZero = rippleDrawable;
            // RippleDrawable extends LayerDrawable, so it is stored as the stack that the getters
            // search.
            this.layerDrawable = rippleDrawable;

        } else {
            this.backgroundDrawable = new RippleDrawableCompat(this.shapeAppearanceModel);
            DrawableCompat.setTintList(this.backgroundDrawable, RippleUtils.sanitizeRippleDrawableColor(this.rippleColor));
            shape = new LayerDrawable(new Drawable[]{surfaceShape, backgroundShape, this.backgroundDrawable});
            LayerDrawable layerDrawable = (LayerDrawable) shape;
            this.layerDrawable = layerDrawable;
            shapeZero = new InsetDrawable((Drawable) layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }

        // Installs the new drawable on the button. The elevation step below must come after
        // layerDrawable is assigned, because getShapeDrawable reads that field.
        this.button.setInternalBackground(shapeZero);
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.elevation);
        }
    }

    /**
     * Replaces the top and bottom insets and shifts the current padding by the change, so content
     * keeps its place relative to the inset shape. Example: paddingTop 10, old insetTop 6 and new
     * insetTop 4 give paddingTop 10 + 4 - 6 = 8.
     */
    public final void updateInsets(int newInsetTop, int newInsetBottom) {
        MaterialButton materialButton = this.button;
        // Padding and the old insets are read before anything changes, because the rebuild and the
        // padding shift both depend on the earlier values.
        int paddingStart = ViewCompat.getPaddingStart(materialButton);
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(this.button);
        int paddingBottom = this.button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!this.suppressUpdate) {
            updateInternalBackground();
        }
        ViewCompat.setPaddingRelative(this.button, paddingStart, (paddingTop + newInsetTop) - oldInsetTop, paddingEnd, (paddingBottom + newInsetBottom) - oldInsetBottom);
    }

    /**
     * Stores the new model. On older platforms the stack is rebuilt and the captured padding
     * restored; elsewhere the model is pushed into the background, surface and mask shapes already
     * in place. If no stack has been built yet, only the field changes.
     */
    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        if (LEGACY_SDK && !this.suppressUpdate) {
            // Older platforms need the whole background rebuilt, keeping the current padding.
            MaterialButton materialButton = this.button;
            int paddingStart = ViewCompat.getPaddingStart(materialButton);
            int paddingTop = this.button.getPaddingTop();
            int paddingEnd = ViewCompat.getPaddingEnd(this.button);
            int paddingBottom = this.button.getPaddingBottom();
            updateInternalBackground();
            ViewCompat.setPaddingRelative(this.button, paddingStart, paddingTop, paddingEnd, paddingBottom);
            return;
        }
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getRippleLayerShape() != null) {
            getRippleLayerShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Reapplies strokeWidth and strokeTint to the background shape and refreshes the surface
     * stroke without rebuilding. The surface stroke changes only when the background shape also
     * exists, and it is transparent (0) unless useSurfaceColor is set.
     */
    public final void updateTintColors() {
        int color = 0;
        MaterialShapeDrawable backgroundShape = getShapeDrawable(false);
        MaterialShapeDrawable surfaceShape = getShapeDrawable(true);
        if (backgroundShape != null) {
            backgroundShape.setStroke(this.strokeWidth, this.strokeTint);
            if (surfaceShape != null) {
                if (useSurfaceColor) {
                    color = MaterialColors.getColor(this.button, R.attr.colorSurface);
                }
                surfaceShape.setStroke(this.strokeWidth, color);
            }
        }
    }
}
