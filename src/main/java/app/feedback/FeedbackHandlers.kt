package app.feedback

import app.feedback.adapter.FeedbackItem
import app.util.showDialog
import gallery.GalleryFragment

/**
 * A tap on a photo of a review: the review's photos open full screen at that photo.
 */
class FeedbackItemActionHandler(private val fragment: FeedbackFragment) : (FeedbackItem, Int) -> Unit {
    override fun invoke(item: FeedbackItem, position: Int) {
        if (position in item.photos.indices) showPhotos(fragment, item, position)
    }
}

/**
 * A tap on a review: a review with photos opens its first photo; one without photos stays as it
 * is.
 */
class FeedbackItemClickHandler(private val fragment: FeedbackFragment) : (FeedbackItem) -> Unit {
    override fun invoke(item: FeedbackItem) {
        if (item.photos.isNotEmpty()) showPhotos(fragment, item, 0)
    }
}

private fun showPhotos(fragment: FeedbackFragment, item: FeedbackItem, position: Int) =
    fragment.showDialog(GalleryFragment.newInstance(ArrayList(item.photos), position), "GalleryFragment")
