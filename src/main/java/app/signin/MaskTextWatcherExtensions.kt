package app.signin

import android.text.InputFilter
import app.util2.MaskTextWatcher

/*
 * The sign-in screen's settings of its contact field's MaskTextWatcher: a hint, the characters
 * that may be typed, a one-argument mask, and sanitizing of the mask's unfilled slots.
 */

/** Shows [hint] in the field while it is empty. */
fun MaskTextWatcher.setHint(hint: String?) {
    editText.hint = hint
}

/** Only the characters of [chars] may be typed; null lets every character through. */
fun MaskTextWatcher.setAllowedChars(chars: String?) {
    editText.filters = if (chars == null) {
        arrayOf()
    } else {
        arrayOf(InputFilter { source, start, end, _, _, _ ->
            val kept = source.subSequence(start, end).filter { it in chars }
            if (kept.length == end - start) null else kept
        })
    }
}

/** A mask that is not filled past its own length. */
fun MaskTextWatcher.setMask(mask: String) = setMask(mask, false)

/**
 * While [needSanitize] holds, the unfilled slots of the mask (its filler characters) are taken
 * out of the field, so the text that is sent is the contact alone.
 */
fun MaskTextWatcher.setNeedSanitize(needSanitize: Boolean) {
    val config = mask ?: return
    if (!needSanitize) return
    val text = editText.text?.toString() ?: return
    val sanitized = text.filter { it != config.maskChar }.trimEnd()
    if (sanitized != text) {
        isUpdating = true
        previousText = sanitized
        editText.setText(sanitized)
        editText.setSelection(sanitized.length)
        isUpdating = false
    }
}
