/*
 * Binds the seller info sheet: inflate creates layout fragment_seller_info, and bind finds the
 * close button and the name, registration-number and address texts, then stores them through the
 * private constructor. Any missing view ends bind with a NullPointerException naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

/**
 * Binding of layout fragment_seller_info: the seller's legal info sheet.
 */
public final class FragmentSellerInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton btnClose;
    public final TextView tvSellerName;
    public final TextView tvOgrn;
    public final TextView tvAddress;

    /**
     * Private, so bind is the only way to build it, and bind passes only views it has found.
     */
    private FragmentSellerInfoBinding(LinearLayout rootView, ImageButton btnClose, TextView tvSellerName, TextView tvOgrn, TextView tvAddress) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvSellerName = tvSellerName;
        this.tvOgrn = tvOgrn;
        this.tvAddress = tvAddress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSellerInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_seller_info, parent, false);
        // The root is added by hand only when asked, so parent must be non-null when
        // attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentSellerInfoBinding bind(View view) {
        // id is reassigned before each nested lookup, so the single throw at the end names the
        // first view not found. For example, it names tvOgrn when the close button and seller name
        // exist but tvOgrn does not.
        int id = R.id.btnClose;
        ImageButton btnClose = ViewBindings.findChildViewById(view, id);
        if (btnClose != null) {
            id = R.id.tvSellerName;
            TextView tvSellerName = ViewBindings.findChildViewById(view, id);
            if (tvSellerName != null) {
                id = R.id.tvOgrn;
                TextView tvOgrn = ViewBindings.findChildViewById(view, id);
                if (tvOgrn != null) {
                    id = R.id.tvAddress;
                    TextView tvAddress = ViewBindings.findChildViewById(view, id);
                    if (tvAddress != null) {
                        // The root cast throws ClassCastException unless the layout's root is a
                        // LinearLayout.
                        return new FragmentSellerInfoBinding((LinearLayout) view, btnClose, tvSellerName, tvOgrn, tvAddress);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
