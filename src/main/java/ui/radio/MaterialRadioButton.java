/*
 * A radio button that can tint its circle with colors derived from the Material theme. The
 * constructor wraps the context in the Material theme overlay, applies an explicit button tint
 * read from attribute index 0 if one is set, and reads a use-theme-colors flag from index 1. The
 * flag is acted on only once the view is attached to a window, and only if no button tint exists
 * by then. setUseMaterialThemeColors applies a tint list that is built lazily and then cached, or
 * clears the tint.
 */
package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.melrovio.il.R;

import app.attrs.Styleables;

import com.google.android.material.color.MaterialColors;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.resources.MaterialResources;

public final class MaterialRadioButton extends AppCompatRadioButton {
    // checked / unchecked, each for the enabled and the disabled state
    public static final int[][] STATE_LIST = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    /**
     * Set from attribute index 1 at construction and by setUseMaterialThemeColors; it is read in
     * onAttachedToWindow.
     */
    public boolean useMaterialThemeColors;
    /**
     * Cached theme tint: built on the first call to getMaterialThemeColorsTintList and reused
     * afterwards, even if the theme's colors later change.
     */
    public ColorStateList tintList;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        // The wrap has to happen inside the super call, since nothing can run before it.
        // getContext below then returns the wrapped context, so the attributes are read under the
        // overlay theme.
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, Styleables.tooltipAttrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Only an explicitly set value overrides the default tint; MaterialResources resolves it
        // to a ColorStateList using the themed context.
        if (attributes.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        // The TypedArray must be recycled, and both values are read before this point.
        attributes.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit tint wins. Theme colors are applied only when the flag is set and no button
        // tint exists, such as one set from attribute 0 in the constructor.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Theme colors are looked up once, on the first call.
        if (this.tintList == null) {
            int colorPrimary = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int surfaceColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int backgroundColor = MaterialColors.getColor(this, R.attr.colorSurface);
            // Each entry lays a color over the surface color at the given opacity, in STATE_LIST
            // order. Enabled and checked gets the activated color at 1.0, and enabled and
            // unchecked gets on-surface at 0.54. Both disabled states get on-surface at 0.38, so a
            // disabled button looks the same checked or not.
            this.tintList = new ColorStateList(STATE_LIST, new int[]{MaterialColors.layer(backgroundColor, colorPrimary, 1.0f), MaterialColors.layer(backgroundColor, surfaceColor, 0.54f), MaterialColors.layer(backgroundColor, surfaceColor, 0.38f), MaterialColors.layer(backgroundColor, surfaceColor, 0.38f)});
        }
        return this.tintList;
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        // Passing false sets the tint to null, which drops any tint set earlier, including an
        // explicit one, not just the theme tint.
        CompoundButtonCompat.setButtonTintList(this, enabled ? getMaterialThemeColorsTintList() : null);
    }
}
