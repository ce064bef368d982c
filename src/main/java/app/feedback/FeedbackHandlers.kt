package app.feedback

import android.widget.ImageView
import app.feedback.adapter.FeedbackItem
import app.util2.DisplayMode
import app.util2.ImageLoaderKt
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A tap on a photo of a review: the photo opens full width over the reviews.
 */
class FeedbackItemActionHandler(private val fragment: FeedbackFragment) : (FeedbackItem, Int) -> Unit {
    override fun invoke(item: FeedbackItem, position: Int) {
        val photo = item.photos.getOrNull(position) ?: return
        showPhoto(fragment, photo.src)
    }
}

/**
 * A tap on a review: a review with photos opens its first photo; one without photos stays as it
 * is.
 */
class FeedbackItemClickHandler(private val fragment: FeedbackFragment) : (FeedbackItem) -> Unit {
    override fun invoke(item: FeedbackItem) {
        val photo = item.photos.firstOrNull() ?: return
        showPhoto(fragment, photo.src)
    }
}

private fun showPhoto(fragment: FeedbackFragment, url: String) {
    val context = fragment.context ?: return
    val imageView = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    ImageLoaderKt.loadImageWithDefaults(imageView, url, DisplayMode.Detail, null, 8)
    MaterialAlertDialogBuilder(context)
        .setView(imageView)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
