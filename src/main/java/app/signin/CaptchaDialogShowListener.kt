/*
 * Wires an AlertDialog's buttons once shown: send starts disabled, a ButtonEnablingTextWatcher on
 * the captcha input gets it, and clicks send the typed text to onEnter or call onCancel.
 */
package app.signin

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import ui.binding.ItemCardBinding

class CaptchaDialogShowListener(
    private val dialogVb: ItemCardBinding,
    private val onEnter: (captchaCode: String) -> Unit,
    private val onCancel: () -> Unit
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val alertDialog = dialog as AlertDialog
        val sendButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val cancelButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)

        sendButton.isEnabled = false

        // Set on the button directly, so the dialog's own dismiss-on-click is bypassed.
        sendButton.setOnClickListener { onEnter(dialogVb.captchaInput!!.text!!.toString()) }
        cancelButton.setOnClickListener { onCancel() }

        val etCode = dialogVb.captchaInput!!
        etCode.addTextChangedListener(ButtonEnablingTextWatcher(sendButton))
    }
}
