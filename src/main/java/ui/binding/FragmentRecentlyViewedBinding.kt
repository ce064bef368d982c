package ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout fragment_recently_viewed: toolbar, product grid, progress and the error block
 * (errorBinding). RecentlyViewedFragment.RecentlyViewedBinder finds the views and builds it.
 */
class FragmentRecentlyViewedBinding(
    @JvmField val root: CoordinatorLayout,
    val errorBinding: ErrorBinding,
    @JvmField val progress: ProgressBar,
    val recyclerView: RecyclerView,
    val toolbar: Toolbar
) : ViewBinding {
    private val rootView: CoordinatorLayout = root

    /** The error block's root, as the screen's state handlers reach it (errorContainer.errorContainer). */
    @JvmField
    val errorContainer: ErrorContainer = ErrorContainer(errorBinding.rootLayout as LinearLayout)

    /** The root of the error block. */
    class ErrorContainer(@JvmField val errorContainer: LinearLayout)

    override fun getRoot(): View = rootView
}
