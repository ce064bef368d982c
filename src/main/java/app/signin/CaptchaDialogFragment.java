/*
 * Builds and shows a non-cancelable captcha dialog. It inflates the captcha layout, looks up its
 * five required views, loads the captcha page into a WebView that cannot be scrolled, and routes
 * the caller's callbacks to the dialog's listeners and the image button. Closing the dialog
 * destroys the WebView. If any required view is absent, the method throws instead of showing
 * anything.
 */
package app.signin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.R;

import app.dialog.BaseFragment;

import app.banner.SnackbarClickListener;

import ui.binding.ItemCardBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CaptchaDialogFragment extends BaseFragment {
    public CaptchaDialogFragment(int i) {
        super(i);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void showCaptchaDialog(String captchaUrl, Function1<? super String, Unit> onEnter, Function0<Unit> onConfirm, Function0<Unit> onCancel) {
        // Uses the cached inflater when one is set. Otherwise getLayoutInflater creates one.
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent, because the dialog builder attaches the view below through
        // `setView`.
        View inflate = layoutInflater.inflate(R.layout.dialog_sign_in_captcha, null);
        // `i` always holds the ID of the view being looked up, so when a lookup returns null, the
        // throw at the end names exactly that view.
        int i = R.id.captchaImage;
        final WebView webView = (WebView) ViewBindings.findChildViewById(inflate, i);
        if (webView != null) {
            i = R.id.captchaInput;
            final TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, i);
            if (textInputEditText != null) {
                i = R.id.captchaInputLayout;
                final TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, i);
                if (textInputLayout != null) {
                    i = R.id.imageButton;
                    final MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, i);
                    if (materialButton != null) {
                        i = R.id.title;
                        final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView != null) {
                            ItemCardBinding itemCardBinding = new ItemCardBinding((ConstraintLayout) inflate, webView, textInputEditText, textInputLayout, materialButton, textView, 0);
                            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext());
                            builder.setView(inflate);
                            // Neither button gets a click listener here. `onEnter` and `onCancel`
                            // go to the show listener instead, which also receives the binding.
                            builder.setNegativeButton(R.string.cancel, null);
                            builder.setPositiveButton(R.string.next, null);
                            // Not cancelable, so back presses and taps outside the dialog do not
                            // close it.
                            builder.setCancelable(false);
                            final Dialog create = builder.create();
                            create.setOnShowListener(new CaptchaDialogShowListener(itemCardBinding, onEnter, onCancel));
                            create.setOnDismissListener(new CaptchaDismissListener(itemCardBinding));
                            // A plain `WebViewClient` keeps links and redirects inside this
                            // WebView rather than handing them to another app.
                            webView.setWebViewClient(new WebViewClient());
                            webView.loadUrl(captchaUrl);
                            webView.setOnTouchListener(NoScrollTouchListener.INSTANCE);
                            // The image button runs `onConfirm` through a listener that also holds
                            // the dialog.
                            final SnackbarClickListener callback = new SnackbarClickListener(onConfirm, create, 11);
                            materialButton.setOnClickListener(callback);
                            textInputEditText.requestFocus();
                            Window window = create.getWindow();
                            if (window != null) {
                                // Mode 4 is `SOFT_INPUT_STATE_ALWAYS_VISIBLE`, so the keyboard
                                // opens along with the focused captcha input.
                                window.setSoftInputMode(4);
                            }
                            create.show();
                            return;
                        }
                    }
                }
            }
        }
        // Example: if `captchaInput` is missing, `i` is still `R.id.captchaInput` here, and the
        // message ends with that resource's full name.
        final String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
