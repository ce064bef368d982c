package app.signin

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melrovio.il.R
import ui.binding.ItemCardBinding

/**
 * The sign-in screen's captcha dialog: the captcha page of [captchaUrl] in a WebView (260×80), the
 * answer field and next/cancel. Next hands the answer to [onSendCode] and closes; cancel closes and
 * runs [onDismiss]. The refresh button loads the captcha again, or closes and runs [onRefresh]
 * (which asks for a new one) when that is given. Recreated by the system (rotation, a restored
 * process) it has none of these, so it closes at once: Next on the form asks for a new captcha.
 */
class ShowCaptchaDialog(
    private val captchaUrl: String = "",
    private val onSendCode: (captchaCode: String) -> Unit = {},
    private val onDismiss: () -> Unit = {},
    private val onRefresh: (() -> Unit)? = null
) : DialogFragment() {
    // DialogFragment keeps the dialog's own dismiss listener, so the WebView is destroyed from
    // onDismiss.
    private var dismissListener: CaptchaDismissListener? = null

    override fun onDismiss(dialog: android.content.DialogInterface) {
        dismissListener?.onDismiss(dialog)
        dismissListener = null
        super.onDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = layoutInflater.inflate(R.layout.dialog_sign_in_captcha, null) as ConstraintLayout
        val webView = root.findViewById<WebView>(R.id.captchaImage)!!
        val binding = ItemCardBinding(
            root,
            webView,
            root.findViewById<TextInputEditText>(R.id.captchaInput),
            root.findViewById<TextInputLayout>(R.id.captchaInputLayout),
            root.findViewById<MaterialButton>(R.id.imageButton),
            root.findViewById<TextView>(R.id.title),
            0
        )
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(root)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.next, null)
            .create()
        isCancelable = false
        dialog.setOnShowListener(
            CaptchaDialogShowListener(
                binding,
                onEnter = { code ->
                    dismiss()
                    onSendCode(code.trim())
                },
                onCancel = {
                    dismiss()
                    onDismiss()
                }
            )
        )
        dismissListener = CaptchaDismissListener(binding)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(captchaUrl)
        webView.setOnTouchListener(NoScrollTouchListener.INSTANCE)
        root.findViewById<MaterialButton>(R.id.imageButton)!!.setOnClickListener {
            val refresh = onRefresh
            if (refresh == null) {
                webView.reload()
            } else {
                dismiss()
                refresh()
            }
        }
        binding.captchaInput?.requestFocus()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }
}
