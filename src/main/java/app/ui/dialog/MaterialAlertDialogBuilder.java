/*
 * Builds AppCompat alert dialogs styled with a Material shape background inset from the window
 * edges. A static helper first wraps the caller's context in the Material alert dialog overlay,
 * plus the materialAlertDialogTheme when the theme sets one. The constructor then reads the four
 * background insets, swaps start and end for right-to-left layouts, and prepares a surface-colored
 * shape with the platform dialog corner radius on API 28 and up. create() applies that shape and
 * those insets to the dialog's window and installs a touch listener that uses the same insets. The
 * setters return this, so chains keep this type and end at its create().
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.attrs.Styleables;

import androidx.appcompat.view.ContextThemeWrapper;

import com.melrovio.il.R;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.shape.MaterialShapeDrawable;

import androidx.core.view.ViewCompat;

/**
 * An {@link AlertDialog.Builder} that gives the dialog's {@link Window} an inset
 * Material shape background and passes touches outside of it to the dialog.
 */
public final class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    static Context themedContext(Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(
                context,
                R.attr.materialAlertDialogTheme);
        
        // A missing attribute yields 0, which means no extra theme is layered on.
        int theme = (typedValue == null) ? 0 : typedValue.data;
        
        Context maybeOverlayContext = MaterialThemeOverlay.wrap(
                context, 
                null,
                R.attr.alertDialogStyle,
                R.style.MaterialAlertDialog_MaterialComponents);
        
        // The resolved theme wraps the overlay context, so its values take precedence over the
        // overlay's.
        if (theme != 0) {
            maybeOverlayContext = new ContextThemeWrapper(
                    maybeOverlayContext,
                    theme);
        }

        return maybeOverlayContext;
    }

    public MaterialShapeDrawable background;
    public final Rect backgroundInsets;

    public MaterialAlertDialogBuilder(Context context) {
        // The base builder receives the themed context, so getContext() below returns that context
        // rather than the caller's.
        super(themedContext(context), R.style.Theme_WB_MaterialAlertDialog);
        final Context dialogContext = getContext();

        final Resources.Theme theme = dialogContext.getTheme();

        final TypedArray materialAlertDialogTheme = ThemeEnforcement.obtainStyledAttributes(dialogContext,
                null, Styleables.pickerAttrs,
                R.attr.alertDialogStyle,
                R.style.MaterialAlertDialog_MaterialComponents);

        // Each inset comes from the styled attributes at a fixed index, falling back to its
        // Material dimen resource when that attribute is unset.
        int backgroundInsetStart = materialAlertDialogTheme.getDimensionPixelSize(
                2,
                dialogContext.getResources().getDimensionPixelSize(
                        R.dimen.mtrl_alert_dialog_background_inset_start));

        int backgroundInsetTop = materialAlertDialogTheme.getDimensionPixelSize(
                3,
                dialogContext.getResources().getDimensionPixelSize(
                        R.dimen.mtrl_alert_dialog_background_inset_top));

        int backgroundInsetEnd = materialAlertDialogTheme.getDimensionPixelSize(
                1,
                dialogContext.getResources().getDimensionPixelSize(
                        R.dimen.mtrl_alert_dialog_background_inset_end));

        int backgroundInsetBottom = materialAlertDialogTheme.getDimensionPixelSize(
                0,
                dialogContext.getResources().getDimensionPixelSize(
                        R.dimen.mtrl_alert_dialog_background_inset_bottom));

        // The array is recycled once the four values are copied out; it must not be read after
        // this.
        materialAlertDialogTheme.recycle();

        final int layoutDirection =
                dialogContext.getResources().getConfiguration().getLayoutDirection();

        // Rect takes left and right, so start and end swap in right-to-left layouts. For example,
        // start 24 and end 16 become left 16 and right 24.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            int swappedInset = backgroundInsetEnd;
            backgroundInsetEnd = backgroundInsetStart;
            backgroundInsetStart = swappedInset;
        }

        this.backgroundInsets = new Rect(
                backgroundInsetStart,
                backgroundInsetTop,
                backgroundInsetEnd,
                backgroundInsetBottom);

        // Throws, naming this class, if the theme has no colorSurface.
        int surfaceColor = MaterialAttributes.resolveOrThrow(
                dialogContext,
                R.attr.colorSurface,
                MaterialAlertDialogBuilder.class.getCanonicalName());

        final MaterialShapeDrawable materialShapeDrawable =
                new MaterialShapeDrawable(
                        dialogContext,
                        null,
                        R.attr.alertDialogStyle,
                        R.style.MaterialAlertDialog_MaterialComponents);

        materialShapeDrawable.initializeElevationOverlay(dialogContext);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(surfaceColor));

        // The corner radius is only read on API 28 and up; otherwise the shape keeps the corners
        // from the dialog style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypedValue value = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, value, true);
            float cornerSize;

            if (value.type == TypedValue.TYPE_DIMENSION) {
                cornerSize = value.getDimension(getContext().getResources().getDisplayMetrics());
            } else {
                // -1 marks a value that is not a dimension, so the check below keeps the style's
                // corners.
                cornerSize = -1f;
            }

            if ((value.type == TypedValue.TYPE_DIMENSION) && cornerSize >= 0) {
                materialShapeDrawable.setShapeAppearanceModel(
                        materialShapeDrawable.getShapeAppearanceModel().withCornerSize(cornerSize));
            }
        }

        this.background = materialShapeDrawable;
    }

    @Override
    public final AlertDialog create() {
        final AlertDialog dialog = super.create();

        final Window window = dialog.getWindow();
        final View dialogView = window.getDecorView();
        final MaterialShapeDrawable background = this.background;

        // The check is false only when background is null. Elevation is copied from the decor view
        // so that the shape's elevation overlay matches the window.
        if (background instanceof MaterialShapeDrawable) {
            background.setElevation(ViewCompat.getElevation(dialogView));
        }

        // The inset drawable draws nothing in a margin of these sizes around the shape.
        window.setBackgroundDrawable(
                new InsetDrawable(
                        this.background,
                        this.backgroundInsets.left,
                        this.backgroundInsets.top,
                        this.backgroundInsets.right,
                        this.backgroundInsets.bottom));

        // The listener gets the same insets, so the bounds it tests line up with the drawn
        // background.
        dialogView.setOnTouchListener(
                new OutsideTouchListener(
                        dialog,
                        this.backgroundInsets));

        return dialog;
    }

    public final MaterialAlertDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    public final MaterialAlertDialogBuilder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    public final MaterialAlertDialogBuilder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    public final MaterialAlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        super.setSingleChoiceItems(items, checkedItem, listener);
        return this;
    }

    public final MaterialAlertDialogBuilder setMessage(int messageId) {
        super.setMessage(messageId);
        return this;
    }
}
