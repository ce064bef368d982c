package app.productdetail;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.AppUtilsKt;
import app.util2.UiHelpersKt;
import com.melrovio.il.R;

public final class CopyProductCodeLambda extends z8.l_2 implements y8.p_2 {
    public final ProductDetailFragment fragment;

    public CopyProductCodeLambda(ProductDetailFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object G(Object obj, Object obj2) {
        View view = (View) obj;
        ProductAttribute parameter = (ProductAttribute) obj2;
        z8.j_2.d(view, "view");
        z8.j_2.d(parameter, "parameter");
        // Copies the attribute's value, then confirms the copy with haptic feedback and a
        // snackbar.
        AppUtilsKt.copyToClipboard(this.fragment.q0(), parameter.value);
        // 0 is HapticFeedbackConstants.LONG_PRESS.
        view.performHapticFeedback(0);
        CoordinatorLayout cvProduct = this.fragment.getBinding12().cvProduct;
        z8.j_2.c(cvProduct, "binding.cvProduct");
        UiHelpersKt.showSnackbar(cvProduct, R.string.productCodeCopied);
        return n8.u_2.a;
    }
}
