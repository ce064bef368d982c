package app.checkout2;

import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkClickSpan extends ClickableSpan {
    public final CheckoutCallbacks callbacks;

    public LinkClickSpan(CheckoutCallbacks callbacks) {
        super();
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View widget) {
        z8.j_2.d(widget, "widget");
        callbacks.getOnNavigateTermsAndConditions().n();
    }
}
