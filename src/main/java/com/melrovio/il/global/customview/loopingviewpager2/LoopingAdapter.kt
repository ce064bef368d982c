package com.melrovio.il.global.customview.loopingviewpager2

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter for a ViewPager2 that pages endlessly: with more than one real page it reports
 * Int.MAX_VALUE positions, and position % realCount() is the real page (see setInitialPage and
 * bindLoopingAdapter in app.util2).
 */
abstract class LoopingAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** The number of real pages. */
    abstract fun realCount(): Int

    /** The real page shown at a looping position. */
    fun realPosition(position: Int): Int {
        val count = realCount()
        return if (count == 0) 0 else position % count
    }

    override fun getItemCount(): Int {
        val count = realCount()
        return if (count > 1) Int.MAX_VALUE else count
    }
}
