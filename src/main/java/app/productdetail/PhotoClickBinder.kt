package app.productdetail

import android.app.Activity
import android.view.View
import android.widget.ImageView

/**
 * Makes a loaded photo of the card tappable: a tap hands the photo's view to the click action
 * (which opens the photos at that photo).
 */
class PhotoClickBinder {
    fun load(activity: Activity, imageView: ImageView, url: String, onClick: (View) -> Unit) {
        imageView.setOnClickListener { onClick(it) }
    }
}
