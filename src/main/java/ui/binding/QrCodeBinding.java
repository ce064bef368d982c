/*
 * Binds a card that shows a QR image and its code text. bind looks up ivQrCode and tvCode under
 * the given view and builds viewType 0 with that view as root. getRoot returns rootCard cast to
 * MaterialCardView for type 0 and as a plain FrameLayout for any other type.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.melrovio.il.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class QrCodeBinding implements ViewBinding {
    public final TextView codeText;
    public final FrameLayout rootCard;
    public final int viewType;
    public final View qrImage;

    @Override
    public final View getRoot() {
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
     * i holds the id being looked up, so the exception below names the missing child. The root is
     * cast to MaterialCardView only after both children are found. That cast fits the FrameLayout
     * parameter because MaterialCardView is a FrameLayout subclass.
     */
    public static QrCodeBinding bind(View view) {
        int i = R.id.ivQrCode;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivQrCode);
        if (imageView != null) {
            i = R.id.tvCode;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCode);
            if (textView != null) {
                return new QrCodeBinding((MaterialCardView) view, imageView, textView, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
