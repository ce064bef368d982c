/*
 * Callback taking a view and a ProductAttribute. It copies the attribute's value to the clipboard,
 * gives a long-press haptic pulse on that view, then shows a confirmation snackbar in the product
 * screen's coordinator layout.
 */
package app.productdetail;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.AppUtilsKt;
import app.util2.UiHelpersKt;
import com.melrovio.il.R;
import kotlin.jvm.internal.Intrinsics;

public final class CopyProductCodeLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ProductDetailFragment fragment;

    public CopyProductCodeLambda(ProductDetailFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        ProductAttribute parameter = (ProductAttribute) obj2;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        // requireContext throws if the fragment is not attached, so this callback must only run
        // while the fragment is attached.
        AppUtilsKt.copyToClipboard(this.fragment.requireContext(), parameter.value);
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // The snackbar uses the coordinator layout from the fragment binding as its parent view,
        // the same view the other product-screen observers use for snackbars.
        CoordinatorLayout cvProduct = this.fragment.getBinding12().cvProduct;
        Intrinsics.checkNotNullExpressionValue(cvProduct, "binding.cvProduct");
        UiHelpersKt.showSnackbar(cvProduct, R.string.productCodeCopied);
        return kotlin.Unit.INSTANCE;
    }
}
