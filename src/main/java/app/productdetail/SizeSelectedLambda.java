/*
 * Size callback that passes only the chosen Size's optionId to the fragment's selectSize, dropping
 * the rest of the Size object.
 */
package app.productdetail;

import com.melrovio.il.screens.productlist.Size;
import kotlin.jvm.internal.Intrinsics;

public final class SizeSelectedLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProductDetailFragment fragment;

    public SizeSelectedLambda(ProductDetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Size it = (Size) obj;
        // Throws before selectSize is reached if a null size is passed in.
        Intrinsics.checkNotNullParameter(it, "it");
        this.fragment.selectSize(it.optionId);
        return kotlin.Unit.INSTANCE;
    }
}
