package app.images

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil.load

/**
 * Shows a product photo full screen over the activity. The photo shown in the list stands in while
 * the full picture loads. A tap on the photo closes the viewer and reports the tap; back closes it.
 */
class PhotoViewer {

    /** Opens [url]; [imageView] is the list's view of the photo, [onClick] receives the tapped view. */
    fun show(activity: Activity, imageView: ImageView, url: String, onClick: (View) -> Unit): Dialog {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val photo = ImageView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = imageView.contentDescription
            setImageDrawable(imageView.drawable)
            load(url) { placeholder(imageView.drawable) }
            setOnClickListener {
                dialog.dismiss()
                onClick(it)
            }
        }
        dialog.setContentView(photo)
        dialog.show()
        return dialog
    }

    /** The same as [show], under the name some screens call. */
    fun open(activity: Activity, imageView: ImageView, url: String, onClick: (View) -> Unit): Dialog =
        show(activity, imageView, url, onClick)
}
