package app.transform;

import android.graphics.Bitmap;

import app.bitmap.BitmapSource;

/**
 * A bitmap transform paired with a key naming its parameters.
 */
public interface ImageTransformation {
    String cacheKey();

    Object transform(BitmapSource bitmapSource, Bitmap bitmap);
}
