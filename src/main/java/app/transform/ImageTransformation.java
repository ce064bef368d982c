/*
 * Pairs a bitmap transform with a string key that describes its parameters.
 */
package app.transform;

import android.graphics.Bitmap;

import coil.bitmap.BitmapPool;

public interface ImageTransformation {
    String cacheKey();

    Object transform(BitmapPool bitmapSource, Bitmap bitmap);
}
