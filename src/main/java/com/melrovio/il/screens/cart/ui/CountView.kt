/*
 * A quantity stepper for a cart row: minus and plus buttons around an editable count that is
 * limited by maxCount. The cart row sets count and maxCount directly and then calls refreshCount
 * and refreshButtons to redraw. Typed text goes through onCountTextChanged or onCountEntered,
 * which clean and clamp the value and pass it to updateCountListener, or call removeListener when
 * the value is 0. The second init runs after the first in declaration order, so its click and
 * editor-action handlers replace the ones set earlier; the focus handler stays.
 */
package com.melrovio.il.screens.cart.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.melrovio.il.R
import com.melrovio.il.databinding.LayoutCountViewBinding
import java.util.regex.Pattern

class CountView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    @JvmField var updateCountListener: (Int) -> Unit = {}
    @JvmField var removeListener: (Unit) -> Unit = {}

    /**
     * These public fields have no setter logic, so changing them redraws nothing until the refresh
     * methods are called.
     */
    @JvmField var count = 0
    @JvmField var maxCount = 0

    private val reduceButton: ImageView
    private val addButton: ImageView
    private val countEditText: TextInputEditText

    init {
        val binding = LayoutCountViewBinding.inflate(LayoutInflater.from(context), this, true)
        reduceButton = binding.btnReduce
        addButton = binding.btnAdd
        countEditText = binding.etCount
        reduceButton.setOnClickListener {
            count--
            updateReduceDescription()
        }
        updateReduceDescription()
        addButton.setOnClickListener {
            count++
            updateAddDescription()
        }
        updateAddDescription()
        // On losing focus the text is normalised: empty text becomes 1, non-numeric text becomes
        // maxCount, values above maxCount are capped, and values of 0 or less become 0. For
        // example, with maxCount 5 the text "9" becomes 5. The text is then rewritten, and no
        // listener is called.
        countEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val textValue = countEditText.text.toString()
                if (textValue.isEmpty()) {
                    count = 1
                } else {
                    var countValue = textValue.toIntOrNull() ?: maxCount
                    if (countValue > maxCount) {
                        countValue = maxCount
                    } else if (countValue <= 0) {
                        countValue = 0
                    }
                    count = countValue
                }
                refreshCountText()
            }
        }
        countEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
                    clearFocus()
                }
                return false
            }
        })
    }

    /** The count field, under the name the Java editor listener reads. */
    @JvmField val countInput: TextInputEditText = countEditText

    init {
        // The steps and the typed count reach the cart: add and reduce keep the limits (reduce at 1 removes).
        addButton.setOnClickListener(app.ui.ClickHandler(this, 4))
        reduceButton.setOnClickListener(app.search2.ViewClickListener(this, 2))
        countEditText.setOnEditorActionListener(app.checkout2.CountEditorActionListener(this))
    }

    /** The text entered with the IME "done" action, handled like any typed count. */
    fun onCountEntered(text: String) = onCountTextChanged(text)

    fun onCountTextChanged(charSequence: String) {
        // Every non-digit is removed first, so "1a2" counts as 12 and "-3" as 3. A digit string
        // too long for Int becomes Int.MAX_VALUE and is then capped.
        val compile = Pattern.compile("[^\\d]")
        val matcher = compile.matcher(charSequence)
        val str = matcher.replaceAll("")
        if (str.isEmpty()) {
            refreshCountText()
            updateButtonStates()
        } else {
            val countValue = str.toIntOrNull() ?: Int.MAX_VALUE
            // Above max, count is capped, the text rewritten and the update callback fired.
            if (countValue > maxCount) {
                count = maxCount
                refreshCountText()
                updateButtonStates()
                updateCountListener(count)
            } else if (countValue == 0) {
                refreshCountText()
                updateButtonStates()
                removeListener(Unit)
            } else {
                // The text already shows this value, so it is not rewritten.
                count = countValue
                updateButtonStates()
                updateCountListener(count)
            }
        }
    }

    fun updateButtonStates() {
        // At a count of 1 or less the minus button shows the remove icon. Plus is disabled once
        // count reaches maxCount, and the field is disabled when maxCount is 0 or less.
        val drawableId = if (count > 1) R.drawable.ic_cart_reduce_item else R.drawable.ic_cart_remove_item
        reduceButton.setImageResource(drawableId)
        addButton.isEnabled = count < maxCount
        countEditText.isEnabled = maxCount > 0
    }

    /** The cart row's refresh after it set count and maxCount: the shown count. */
    fun refreshCount() = refreshCountText()

    /** The cart row's refresh after it set count and maxCount: the buttons' states and descriptions. */
    fun refreshButtons() {
        updateButtonStates()
        updateAddDescription()
        updateReduceDescription()
    }

    fun refreshCountText() {
        countEditText.setText(count.toString())
    }

    fun updateAddDescription() {
        addButton.contentDescription = if (count < maxCount) {
            context.getString(R.string.increaseProduct)
        } else {
            context.getString(R.string.cantIncrease)
        }
    }

    fun updateReduceDescription() {
        reduceButton.contentDescription = if (count > 1) {
            context.getString(R.string.reduceDelete)
        } else {
            context.getString(R.string.reduceCount)
        }
    }

    fun setRemoveCallback(callback: (Unit) -> Unit) {
        removeListener = callback
    }

    fun setUpdateCountCallback(callback: (Int) -> Unit) {
        updateCountListener = callback
    }
}
