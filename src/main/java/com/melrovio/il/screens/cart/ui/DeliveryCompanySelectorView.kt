/*
 * Holds a list of delivery companies and checks the radio button of the company whose id matches
 * the selection. The select callback is only stored here.
 */
package com.melrovio.il.screens.cart.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioButton
import com.melrovio.il.R
import app.cart.UiDeliveryCompany

class DeliveryCompanySelectorView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    var selectedCompany: UiDeliveryCompany? = null
        private set
    @JvmField var companies: List<UiDeliveryCompany> = emptyList()
    @JvmField var selectListener: (UiDeliveryCompany) -> Unit = {}

    init {
        orientation = VERTICAL
        showDividers = SHOW_DIVIDER_NONE
    }

    fun selectCompany(company: UiDeliveryCompany?) {
        selectedCompany = company
        // Child i must be the row for companies[i], and there must be at least companies.size
        // children, or getChildAt returns null.
        for (i in companies.indices) {
            val view = getChildAt(i)
            val isSelected = companies[i].id == selectedCompany?.id
            view.findViewById<RadioButton>(R.id.radioButton)?.isChecked = isSelected
        }
    }

    fun setOnSelectCallback(onSelectCallback: (UiDeliveryCompany) -> Unit) {
        selectListener = onSelectCallback
    }
}
