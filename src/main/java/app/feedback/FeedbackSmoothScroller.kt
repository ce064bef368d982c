package app.feedback

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls the reviews so that the review scrolled to stands at the top of the list. */
class FeedbackSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
