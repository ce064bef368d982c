/*
 * Builds placemark icons for pick-up points. The default icon is rendered from a themed drawable
 * into a bitmap once, on first use, through lazyIcon. getActiveIcon renders the active drawable
 * again on every call. LabelDrawable draws one line of text centered in its bounds at a size taken
 * from the paint. ZoomSize pairs an ascending threshold with an icon size, and sizes holds eleven
 * such pairs, from 0 with 32 up to 9999 with 68.
 */
package map.markers;

import androidx.core.graphics.drawable.DrawableKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import app.util.AppUtilsKt;

import com.yandex.runtime.image.ImageProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickUpPointIcons {
    public final Context context;
    public final ZoomSize[] sizes;
    public final Lazy lazyIcon;

    public static final class LabelDrawable extends Drawable {
        public final String text;
        public final float baselineOffset;
        public final Paint paint;
        public final int textWidth;
        public final float textAscent;

        public LabelDrawable(String text, int color, float textSize, float baselineOffset) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
            this.baselineOffset = baselineOffset;
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the glyph edges.
            Paint paint = new Paint(1);
            paint.setColor(color);
            // With CENTER alignment, the x passed to drawText is the middle of the text, so
            // centerX() centers it.
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.create("sans-serif-medium", 0));
            this.paint = paint;
            // Rounded up so the reported width never cuts off part of a glyph.
            this.textWidth = (int) (float) Math.ceil(paint.measureText(text));
            // The ascent is negative: it is the distance above the baseline.
            this.textAscent = this.paint.getFontMetrics().ascent;
        }

        @Override // android.graphics.drawable.Drawable
        public void draw(Canvas canvas) {
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            // Adding half of the ascent height to centerY lowers the baseline so the text looks
            // centered. Example: centerY 20, ascent -10 and offset 0 give a baseline at 25.
            canvas.drawText(this.text, getBounds().centerX(), (getBounds().centerY() - (this.textAscent / 2)) + this.baselineOffset, this.paint);
        }

        @Override // android.graphics.drawable.Drawable
        public int getIntrinsicHeight() {
            Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
            // The height is the full line height, rounded up. Example: ascent -11.1 and descent
            // 2.9 give 14.
            return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        }

        @Override // android.graphics.drawable.Drawable
        public int getIntrinsicWidth() {
            return this.textWidth;
        }

        @Override // android.graphics.drawable.Drawable
        public int getOpacity() {
            // Translucent because only the text pixels are painted.
            return PixelFormat.TRANSLUCENT;
        }

        @Override // android.graphics.drawable.Drawable
        public void setAlpha(int alpha) {
            this.paint.setAlpha(alpha);
        }

        @Override // android.graphics.drawable.Drawable
        public void setColorFilter(ColorFilter cf) {
            this.paint.setColorFilter(cf);
        }
    }

    public static final class ZoomSize {
        public final int minZoom;
        public final int iconSize;

        public ZoomSize(int minZoom, int iconSize) {
            this.minZoom = minZoom;
            this.iconSize = iconSize;
        }
    }

    public PickUpPointIcons(Context context) {
        this.context = context;
        // The thresholds rise from 0 to 9999 and the sizes never shrink along the list.
        this.sizes = new ZoomSize[]{new ZoomSize(0, 32), new ZoomSize(10, 48), new ZoomSize(20, 48), new ZoomSize(50, 48), new ZoomSize(100, 56), new ZoomSize(200, 56), new ZoomSize(500, 56), new ZoomSize(1000, 68), new ZoomSize(2000, 68), new ZoomSize(5000, 68), new ZoomSize(9999, 68)};
        // Builds the default pick-up point icon on first access
        final class LazyIconInitializer extends Lambda<ImageProvider> implements Function0<ImageProvider> {
            LazyIconInitializer() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final ImageProvider invoke() {
                PickUpPointIcons pickUpPointIcons = PickUpPointIcons.this;
                Context context2 = pickUpPointIcons.context;
                int i = com.melrovio.il.R.drawable.ic_pick_up_point;
                Drawable themeDrawable = AppUtilsKt.getThemeDrawable(context2, i);
                // A missing themed drawable throws a NullPointerException here rather than giving
                // an empty icon.
                Intrinsics.checkNotNull(themeDrawable);
                // The bitmap uses the drawable's intrinsic size, so the icon's pixel size follows
                // the resource.
                return ImageProvider.fromBitmap(DrawableKt.toBitmap(themeDrawable, themeDrawable.getIntrinsicWidth(), themeDrawable.getIntrinsicHeight(), null));
            }
        }
        // The single-argument Kotlin lazy synchronizes, so concurrent first calls still create one
        // ImageProvider.
        this.lazyIcon = LazyKt.lazy(new LazyIconInitializer());
    }

    /**
     * Unlike lazyIcon, this result is not cached: each call makes a new bitmap.
     */
    public final ImageProvider getActiveIcon() {
        Context context = this.context;
        int i = com.melrovio.il.R.drawable.ic_pick_up_point_active;
        Drawable themeDrawable = AppUtilsKt.getThemeDrawable(context, i);
        Intrinsics.checkNotNull(themeDrawable);
        ImageProvider fromBitmap = ImageProvider.fromBitmap(DrawableKt.toBitmap(themeDrawable, themeDrawable.getIntrinsicWidth(), themeDrawable.getIntrinsicHeight(), null));
        Intrinsics.checkNotNullExpressionValue(fromBitmap, "fromBitmap(bitmap)");
        return fromBitmap;
    }
}
