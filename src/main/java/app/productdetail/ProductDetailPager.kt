@file:JvmName("ProductDetailStatesKt")
@file:JvmMultifileClass

package app.productdetail

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.product.SourceLink
import app.util2.setInitialPage
import com.melrovio.il.global.customview.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * The product photos as a looping pager: the links go to the adapter, the indicator shows one
 * dot a photo and only when there is more than one, and the pager starts on the first photo.
 */
fun app.ui.cards.PhotoCarouselAdapter.setupImagePager(
    links: List<SourceLink>,
    pager: ViewPager2,
    indicator: ScrollingPagerIndicator
) {
    submitList(links)
    (indicator.parent as ViewGroup).visibility = if (links.size > 1) View.VISIBLE else View.GONE
    indicator.setDotCount(links.size)
    indicator.setCurrentPosition(0)
    pager.setInitialPage(0)
}
