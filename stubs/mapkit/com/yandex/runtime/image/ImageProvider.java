// Stand-in for Yandex MapKit runtime (not served): an image source for map icons; holds a bitmap and an id in memory.
package com.yandex.runtime.image;

import android.graphics.Bitmap;

public class ImageProvider {
    private final Bitmap image;
    private final String id;

    protected ImageProvider(Bitmap image, String id) {
        this.image = image;
        this.id = id;
    }

    public static ImageProvider fromBitmap(Bitmap bitmap) {
        return new ImageProvider(bitmap, "bitmap:" + Integer.toHexString(System.identityHashCode(bitmap)));
    }

    public static ImageProvider fromBitmap(Bitmap bitmap, boolean cacheable, String id) {
        return new ImageProvider(bitmap, id);
    }

    public String getId() {
        return id;
    }

    public Bitmap getImage() {
        return image;
    }
}
