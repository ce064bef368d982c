package app.signin

import com.google.android.material.textfield.TextInputEditText
import ui.binding.ItemCardBinding

/** The captcha answer field of the captcha dialog's views (the binding's second view). */
val ItemCardBinding.captchaInput: TextInputEditText?
    get() = secondView as? TextInputEditText
