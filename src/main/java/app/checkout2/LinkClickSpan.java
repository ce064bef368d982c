/*
 * Clickable text span whose tap opens the terms and conditions through the checkout callbacks. The
 * tapped view is only checked to be non-null.
 */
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widget, "widget");
        callbacks.getOnNavigateTermsAndConditions().invoke();
    }
}
