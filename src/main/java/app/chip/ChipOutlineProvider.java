/*
 * Supplies a Chip's view outline, which the platform uses for shadows and clipping, by copying the
 * outline of the chip's ChipDrawable.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip2) {
        this.chip = chip2;
    }

    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        com.google.android.material.chip.ChipDrawable chipDrawable = (com.google.android.material.chip.ChipDrawable) this.chip.getChipDrawable();
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            // With no drawable, the outline is made fully transparent, so it casts no shadow.
            outline.setAlpha(0.0f);
        }
    }
}
