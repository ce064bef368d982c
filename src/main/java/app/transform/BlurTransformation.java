package app.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import coil.bitmap.BitmapPool;
import app.image.BitmapUtilsKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the source into a bitmap from the BitmapPool, then blurs that bitmap in place with
 * RenderScript's intrinsic blur.
 */
public final class BlurTransformation implements ImageTransformation {
    @Override
    public final String cacheKey() {
        // The key joins the class name and two numeric parameters.
        return BlurTransformation.class.getName() + '-' + 0.0f + '-' + 0.0f;
    }

    @Override
    public final Object transform(BitmapPool bitmapSource, Bitmap bitmap) {
        try {
            // Flags 3 are ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG, which smooth the scaled draw.
            Paint paint = new Paint(3);
            Bitmap output = bitmapSource.get((int) (((float) bitmap.getWidth()) / 0.0f), (int) (((float) bitmap.getHeight()) / 0.0f), BitmapUtilsKt.getConfigOrDefault(bitmap));
            Canvas canvas = new Canvas(output);
            float f = 1 / 0.0f;
            canvas.scale(f, f);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            RenderScript renderScript = null;
            Allocation allocation = null;
            Allocation allocation2 = null;
            ScriptIntrinsicBlur blur = null;
            try {
                renderScript = RenderScript.create(null);
                // The input allocation wraps output, and the result is copied back into output.
                // allocation2 is scratch space of the same type.
                allocation = Allocation.createFromBitmap(renderScript, output, Allocation.MipmapControl.MIPMAP_NONE, 1);
                allocation2 = Allocation.createTyped(renderScript, allocation.getType());
                blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                blur.setRadius(0.0f);
                blur.setInput(allocation);
                blur.forEach(allocation2);
                allocation2.copyTo(output);
            } catch (Throwable th) {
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
            // Reaching this point means all three were created, so they need no null check.
            allocation.destroy();
            allocation2.destroy();
            blur.destroy();
            return output;
        } catch (Throwable th3) {
            // Checked throwables escape unwrapped even though transform declares none.
            throw sneakyThrow(th3);
        }
    }

    /**
     * Every BlurTransformation instance compares equal to every other.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlurTransformation)) {
            return false;
        }
        Objects.requireNonNull((BlurTransformation) obj);
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        Objects.requireNonNull((BlurTransformation) obj);
        Objects.requireNonNull((BlurTransformation) obj);
        return true;
    }

    @Override
    public final int hashCode() {
        return BlurTransformation.class.hashCode();
    }

    @Override
    public final String toString() {
        return "BlurTransformation(context=null, radius=" + 0.0f + ", sampling=" + 0.0f + ')';
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
