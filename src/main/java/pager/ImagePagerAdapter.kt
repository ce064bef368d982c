package pager

/**
 * A pager adapter showing a list of image URLs (see app.util.setupImagePager): the images are
 * replaced as a whole, then the adapter is notified.
 */
interface ImagePagerAdapter {
    var images: List<String>

    /** The number of real pages (the images). */
    val realCount: Int

    fun notifyDataSetChanged()
}
