package app.images

import android.app.Activity
import android.view.View
import android.widget.ImageView

/**
 * Called once a product photo of a list has loaded: the photo becomes tappable, and a tap is
 * reported to [show]'s callback (which opens the product).
 */
class PhotoViewer {

    /** [imageView] is the list's view of the loaded photo at [url]; [onClick] receives the tapped view. */
    fun show(activity: Activity, imageView: ImageView, url: String, onClick: (View) -> Unit) {
        imageView.setOnClickListener { onClick(it) }
    }

    /** The same as [show], under the name some screens call. */
    fun open(activity: Activity, imageView: ImageView, url: String, onClick: (View) -> Unit) =
        show(activity, imageView, url, onClick)
}
