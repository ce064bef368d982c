/*
 * Pairs a QR-code's text with its rendered Bitmap in two final fields, and the constructor rejects
 * a null for either one.
 */
package app.qrcode;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both code and bitmap representation of QR-code.
 */
public final class QrCode {
    public final String code;
    public final Bitmap bitmap;

    public QrCode(String code, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.code = code;
        this.bitmap = bitmap;
    }
}
