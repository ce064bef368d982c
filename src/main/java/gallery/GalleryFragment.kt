/*
 * Shows a list of product photos full screen in a dialog. newInstance stores the photos and the
 * starting index in the fragment arguments, and onCreateView reads them back to fill a ViewPager2
 * through a PhotoCarouselAdapter. Because the inputs live in the arguments, a fragment that the
 * system recreates still finds them.
 */
package gallery

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.product.SourceLink
import app.ui.cards.PhotoCarouselAdapter
import app.util2.DisplayMode

/**
 * The product's photos full screen, one page a photo, opened at the photo tapped. A tap on a
 * photo closes the gallery.
 */
class GalleryFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A black, title-less, full-screen theme makes the dialog cover the whole screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing photo list reads as empty instead of failing.
        val photos = requireArguments().getParcelableArrayList<SourceLink>(ARG_PHOTOS).orEmpty()
        val position = requireArguments().getInt(ARG_POSITION)
        val adapter = PhotoCarouselAdapter(DisplayMode.Detail).apply {
            // Whatever the click reports (the photo or its index), it only closes the gallery.
            onPhotoClick = { _: Any? -> dismissAllowingStateLoss() }
            bind(photos)
        }
        return ViewPager2(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.BLACK)
            this.adapter = adapter
            // The start index is clamped into range and set without a scroll animation; with 3
            // photos, index 5 becomes 2, and with no photos any index becomes 0.
            setCurrentItem(position.coerceIn(0, (photos.size - 1).coerceAtLeast(0)), false)
        }
    }

    companion object {
        private const val ARG_PHOTOS = "arg_photos"
        private const val ARG_POSITION = "arg_position"

        /**
         * The photos must be in an ArrayList because the Bundle stores them as a parcelable array
         * list.
         */
        fun newInstance(photos: ArrayList<SourceLink>, position: Int): GalleryFragment =
            GalleryFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_PHOTOS, photos)
                    putInt(ARG_POSITION, position)
                }
            }
    }
}
