package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.melrovio.il.R;

import views.ViewLookup;

import binding.LayoutBinding;

public final class QrCodeBinding implements LayoutBinding {
    public final TextView codeText;
    public final FrameLayout rootCard;
    public final int viewType;
    public final View qrImage;

    @Override
    public final View getRoot() {
        // viewType 0 casts the root to MaterialCardView; other values return it as the FrameLayout
        // field.
        switch (viewType) {
            case 0:
                return (MaterialCardView) rootCard;
            default:
                return rootCard;
        }
    }

    public QrCodeBinding(FrameLayout frameLayout, View view, TextView textView, int viewType) {
        this.viewType = viewType;
        this.rootCard = frameLayout;
        this.qrImage = view;
        this.codeText = textView;
    }

    /**
     * Always binds with viewType 0. The root must be a MaterialCardView, or the cast throws
     * ClassCastException.
     */
    public static QrCodeBinding bind(View view) {
        // i names whichever lookup failed when the exception is built.
        int i = R.id.ivQrCode;
        ImageView imageView = (ImageView) ViewLookup.findChildViewById(view, R.id.ivQrCode);
        if (imageView != null) {
            i = R.id.tvCode;
            TextView textView = (TextView) ViewLookup.findChildViewById(view, R.id.tvCode);
            if (textView != null) {
                return new QrCodeBinding((MaterialCardView) view, imageView, textView, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
