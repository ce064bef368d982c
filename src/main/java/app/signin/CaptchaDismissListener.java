/*
 * Destroys the captcha WebView held in the binding once its dialog is dismissed, freeing the page
 * the dialog had loaded.
 */
package app.signin;

import android.content.DialogInterface;
import android.webkit.WebView;

import ui.binding.ItemCardBinding;

public final class CaptchaDismissListener implements DialogInterface.OnDismissListener {
    public final ItemCardBinding binding;
    public CaptchaDismissListener(ItemCardBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final ItemCardBinding dialogVb = binding;
        ((WebView) dialogVb.firstView).destroy();
    }
}
