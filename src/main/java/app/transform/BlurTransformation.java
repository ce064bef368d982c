/*
 * Blurs images for a Coil pipeline. transform shrinks the source into a pooled bitmap, runs a
 * RenderScript blur on it and returns that bitmap, while cacheKey, equals and hashCode describe
 * the parameters. The RenderScript objects are destroyed after the blur whether it succeeds or
 * throws, and any failure is rethrown unchanged.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import coil.bitmap.BitmapPool;
import app.image.BitmapUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the source into a bitmap from the BitmapPool, then blurs that bitmap in place with
 * RenderScript's intrinsic blur.
 */
public final class BlurTransformation implements ImageTransformation {
    public final Context context;
    public final float radius;
    public final float sampling;

    /** radius is RenderScript's blur radius (above 0, at most 25); the source is drawn scaled down by sampling. */
    public BlurTransformation(Context context, float radius, float sampling) {
        this.context = context;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public final String cacheKey() {
        // The key joins the class name and the two numeric parameters.
        return BlurTransformation.class.getName() + '-' + radius + '-' + sampling;
    }

    @Override
    public final Object transform(BitmapPool bitmapSource, Bitmap bitmap) {
        try {
            // Flag 3 is ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG, which smooths the scaled-down draw.
            Paint paint = new Paint(3);
            // The output size is the source size divided by sampling, truncated. For example,
            // 1000×600 with sampling 4 gives 250×150.
            Bitmap output = bitmapSource.get((int) (((float) bitmap.getWidth()) / sampling), (int) (((float) bitmap.getHeight()) / sampling), BitmapUtilsKt.getConfigOrDefault(bitmap));
            Canvas canvas = new Canvas(output);
            float f = 1 / sampling;
            // Scaling the canvas by 1/sampling makes the full-size source fill the smaller bitmap.
            canvas.scale(f, f);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            RenderScript renderScript = null;
            Allocation allocation = null;
            Allocation allocation2 = null;
            ScriptIntrinsicBlur blur = null;
            try {
                renderScript = RenderScript.create(context);
                // Usage 1 is USAGE_SCRIPT. The input allocation wraps output, and allocation2, of
                // the same type, receives the blurred pixels.
                allocation = Allocation.createFromBitmap(renderScript, output, Allocation.MipmapControl.MIPMAP_NONE, 1);
                allocation2 = Allocation.createTyped(renderScript, allocation.getType());
                blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                blur.setRadius(radius);
                blur.setInput(allocation);
                blur.forEach(allocation2);
                // Copies the blurred pixels back, so the bitmap returned is the same one drawn
                // into above.
                allocation2.copyTo(output);
            } catch (Throwable th) {
                // Destroys only the objects created before the failure, then rethrows.
                if (renderScript != null) {
                    renderScript.destroy();
                }
                if (allocation != null) {
                    allocation.destroy();
                }
                if (allocation2 != null) {
                    allocation2.destroy();
                }
                if (blur != null) {
                    blur.destroy();
                }
                throw th;
            }
            if (renderScript != null) {
                renderScript.destroy();
            }
            allocation.destroy();
            allocation2.destroy();
            blur.destroy();
            return output;
        } catch (Throwable th3) {
            // Failures from the pool or the drawing also surface here unchanged.
            throw sneakyThrow(th3);
        }
    }

    /**
     * Equal when the context, radius and sampling are.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlurTransformation)) {
            return false;
        }
        BlurTransformation other = (BlurTransformation) obj;
        if (!Intrinsics.areEqual(context, other.context)) {
            return false;
        }
        // Floats are compared with ==, so radius and sampling must match exactly.
        return radius == other.radius && sampling == other.sampling;
    }

    @Override
    public final int hashCode() {
        // All instances share one hash code, which stays consistent with equals.
        return BlurTransformation.class.hashCode();
    }

    @Override
    public final String toString() {
        return "BlurTransformation(context=" + context + ", radius=" + radius + ", sampling=" + sampling + ')';
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
