package app.productdetail;

import com.melrovio.il.screens.productlist.Size;

public final class SizeSelectedLambda extends z8.l_2 implements y8.l_2 {
    public final ProductDetailFragment fragment;

    public SizeSelectedLambda(ProductDetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object J(Object obj) {
        Size it = (Size) obj;
        z8.j_2.d(it, "it");
        // Only the size's option id is passed on, and the rest of the Size is ignored.
        this.fragment.selectSize(it.optionId);
        return n8.u_2.a;
    }
}
