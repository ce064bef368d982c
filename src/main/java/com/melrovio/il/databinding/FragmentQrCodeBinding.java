/*
 * Wraps the QR code dialog layout: two close views, the image view for the code and the text view
 * for its number. inflate creates the layout unattached, adds it to the parent on request and
 * passes it to bind. bind looks up the four children in order and throws naming the first one
 * missing. The root must be a LinearLayout, since bind casts it.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

/**
 * fragment_qr_code: the loyalty QR dialog (the code image, its number, two close buttons).
 */
public final class FragmentQrCodeBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Both close views are typed as plain View, so any view class with these ids binds; callers
     * can set click listeners but get no type-specific API.
     */
    public final View buttonClose;
    public final View btnBigClose;
    public final ImageView ivQrCode;
    public final TextView tvCode;

    private FragmentQrCodeBinding(LinearLayout rootView, View buttonClose, View btnBigClose, ImageView ivQrCode, TextView tvCode) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.btnBigClose = btnBigClose;
        this.ivQrCode = ivQrCode;
        this.tvCode = tvCode;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentQrCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the lookup last tried, so when the nested checks fall through, the exception
     * names the first absent view.
     */
    public static FragmentQrCodeBinding bind(View rootView) {
        int id = R.id.buttonClose;
        View buttonClose = ViewBindings.findChildViewById(rootView, id);
        if (buttonClose != null) {
            id = R.id.btnBigClose;
            View btnBigClose = ViewBindings.findChildViewById(rootView, id);
            if (btnBigClose != null) {
                id = R.id.ivQrCode;
                ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
                if (ivQrCode != null) {
                    id = R.id.tvCode;
                    TextView tvCode = ViewBindings.findChildViewById(rootView, id);
                    if (tvCode != null) {
                        return new FragmentQrCodeBinding((LinearLayout) rootView, buttonClose, btnBigClose, ivQrCode, tvCode);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
