/*
 * Shows a vertical list of suggestion items on the app background colour and starts hidden. It
 * owns one SuggestAdapter that it hands to an inner RecyclerView, and setData replaces that
 * adapter's item list wholesale.
 */
package com.melrovio.il.global.suggests

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search2.SuggestAdapter
import app.search2.SuggestItem
import app.search2.SuggestListenerAdapter
import app.util2.addFocusClearingListener
import com.melrovio.il.R

class SuggestsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    val adapter: SuggestAdapter = SuggestAdapter()

    var onClickCallback: ((item: SuggestItem) -> Unit)? = null
    var onSearchRemoveCallback: ((string: String) -> Unit)? = null
    var onSearchClearCallback: (() -> Unit)? = null

    init {
        adapter.listener = SuggestListenerAdapter(this)

        setBackgroundResource(R.color.backgroundColor)

        // The list fills this frame and is built once; setHasFixedSize holds because its size
        // comes from the parent, not from the items.
        addView(RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setHasFixedSize(true)
            overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            layoutManager = LinearLayoutManager(context)
            adapter = this@SuggestsView.adapter
            addFocusClearingListener()
        })

        isVisible = false
    }

    /**
     * Replaces every item, even with an empty list, and redraws the whole list because no diff is
     * computed; it leaves visibility unchanged.
     */
    fun setData(items: List<SuggestItem>) {
        with(adapter) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }
}
