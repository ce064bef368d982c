/*
 * Shows a vertical list of radio-button rows, one for each saved card plus an optional last row
 * for a new card, and tracks the selected card. setCards rebuilds every row and then calls
 * updateSelection, which maps rows to cards by child index and compares ids. A row click only
 * passes that row's card, or null for the new-card row, to the select or remove listener. The
 * checked row changes only when updateSelection is called.
 */
package com.melrovio.il.screens.cart.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import com.melrovio.il.R
import app.cart.CardItem

class CardSelectorView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    var selectedCard: CardItem? = null
        private set
    var cards: List<CardItem> = emptyList()
    @JvmField var selectCardListener: (CardItem?) -> Unit = {}
    @JvmField var removeCardListener: (CardItem?) -> Unit = {}

    init {
        orientation = VERTICAL
        showDividers = SHOW_DIVIDER_NONE
    }

    fun addCardView(
        card: CardItem?,
        label: String,
    ) {
        // Rows are appended in call order, and the remove icon starts hidden because it is shown
        // only on the selected row.
        val cardView = LayoutInflater.from(context)
            .inflate(R.layout.item_saved_card_new, this, false)
        val radioButton = cardView.findViewById<RadioButton>(R.id.radioButton)!!
        val ivRemove = cardView.findViewById<View>(R.id.ivRemove)!!

        radioButton.text = label
        radioButton.isChecked = false
        ivRemove.visibility = INVISIBLE

        radioButton.setOnClickListener { selectCardListener(card) }
        radioButton.contentDescription = context.getString(R.string.selectCard, card?.title)
        ivRemove.setOnClickListener { removeCardListener(card) }
        ivRemove.contentDescription = context.getString(R.string.removeCard, card?.title)
        addView(cardView)
    }

    fun updateSelection(cardItem: CardItem?) {
        selectedCard = cardItem
        // Child i must be the row for cards[i], which setCards ensures. If cards is assigned
        // without rebuilding the rows, getChildAt can return null. A null selection unchecks every
        // saved card.
        for (i in cards.indices) {
            val view = getChildAt(i)
            val isSelected = cards[i].id == selectedCard?.id
            view.findViewById<RadioButton>(R.id.radioButton)?.isChecked = isSelected
            view.findViewById<View>(R.id.ivRemove)?.visibility = if (isSelected) VISIBLE else INVISIBLE
        }
        // The new-card row, when present, is checked when no card is selected
        if (childCount > cards.size) {
            getChildAt(childCount - 1)?.findViewById<RadioButton>(R.id.radioButton)?.isChecked =
                cardItem == null
        }
    }

    /**
     * Shows one row per saved card and, when [withNewCardRow], a last row for entering a new
     * card; [selected] is checked (the new-card row when it is null).
     */
    fun setCards(cards: List<CardItem>, selected: CardItem?, withNewCardRow: Boolean) {
        removeAllViews()
        this.cards = cards
        cards.forEach { addCardView(it, it.title) }
        if (withNewCardRow) addCardView(null, context.getString(R.string.addNewCard))
        updateSelection(selected)
    }

    fun setOnRemoveCardCallback(onRemoveCardCallback: (CardItem?) -> Unit) {
        removeCardListener = onRemoveCardCallback
    }

    fun setOnSelectCardCallback(onSelectCardCallback: (CardItem?) -> Unit) {
        selectCardListener = onSelectCardCallback
    }
}
