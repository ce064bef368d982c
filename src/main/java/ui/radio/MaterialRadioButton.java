package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.melrovio.il.R;

import app.attrs.Styleables;

import app.util.ViewModelScopeKt;

import compat.CompoundButtonTints;

import enforcement.ThemeAttrs;

import overlay.ThemeOverlayWrapper;

import resources.ThemeResources;

/**
 * Radio button that can take its tint from theme colors instead of a tint given in XML.
 */
public final class MaterialRadioButton extends AppCompatRadioButton {
    // checked / unchecked, each for the enabled and the disabled state
    public static final int[][] STATE_LIST = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public boolean useMaterialThemeColors;
    public ColorStateList tintList;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        // The wrapped context is passed to super, so getContext() below returns it and the
        // attributes resolve against it.
        super(ThemeOverlayWrapper.wrap(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
        Context themedContext = getContext();
        TypedArray attributes = ThemeAttrs.obtainStyledAttributes(themedContext, attributeSet, Styleables.tooltipAttrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 is a tint color list; a tint given here is applied right away.
        if (attributes.hasValue(0)) {
            CompoundButtonTints.Impl.setTintList(this, ThemeResources.getColorStateList(themedContext, attributes, 0));
        }
        // Index 1 defaults to false; it is only stored here and acted on when the view is
        // attached.
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colors apply on attach only when no tint list is set yet, so a tint from index 0
        // wins.
        if (this.useMaterialThemeColors && CompoundButtonTints.Impl.getTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached; a later theme change does not rebuild it.
        if (this.tintList == null) {
            int colorPrimary = ViewModelScopeKt.resolveColor(this, R.attr.colorControlActivated);
            int surfaceColor = ViewModelScopeKt.resolveColor(this, R.attr.colorOnSurface);
            int backgroundColor = ViewModelScopeKt.resolveColor(this, R.attr.colorSurface);
            // Order matches STATE_LIST: colorControlActivated at 1.0 when checked and enabled,
            // colorOnSurface at 0.54 when unchecked and enabled, and 0.38 for both disabled
            // states, each layered over colorSurface.
            this.tintList = new ColorStateList(STATE_LIST, new int[]{ViewModelScopeKt.layer(backgroundColor, colorPrimary, 1.0f), ViewModelScopeKt.layer(backgroundColor, surfaceColor, 0.54f), ViewModelScopeKt.layer(backgroundColor, surfaceColor, 0.38f), ViewModelScopeKt.layer(backgroundColor, surfaceColor, 0.38f)});
        }
        return this.tintList;
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        // Turning it off sets the tint to null; the tint from XML is not restored.
        CompoundButtonTints.Impl.setTintList(this, enabled ? getMaterialThemeColorsTintList() : null);
    }
}
