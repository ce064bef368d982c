/*
 * Shows a product's full review list in a RecyclerView fed by FeedbackViewModel, whose factory
 * reads the product, root and selected-review arguments. The list LiveData goes to an
 * ActionDispatcher and the scroll event to a ScreenEventHandler, both tied to the view lifecycle.
 * A back press first returns a scrolled list to the top, and only then leaves through the router.
 */
package app.feedback

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.DividerItemDecoration
import app.dialog.BaseFragment
import app.feedback.adapter.FeedbackAdapter
import app.flow2.ScreenEventHandler
import app.search2.ViewClickListener
import app.ui.ClickHandler
import app.ui.dispatch.ActionDispatcher
import app.util.createViewBindingHolder
import app.util2.lazyFragmentViewModel
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentFeedbackBinding
import com.melrovio.il.global.RouterProvider

class FeedbackFragment : BaseFragment(R.layout.fragment_feedback) {

    val binding: FragmentFeedbackBinding by createViewBindingHolder(FeedbackBindingFactory)

    /**
     * Built on first use without locking, so it should only be touched on the main thread.
     */
    val adapter: FeedbackAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeedbackAdapter()
                .apply { onItemAction = FeedbackItemActionHandler(fragment = this@FeedbackFragment) }
                .apply { setOnItemClickListener(FeedbackItemClickHandler(fragment = this@FeedbackFragment)) }
    }

    /**
     * requireNotNull fails only when arguments is null, since getInt on a present Bundle always
     * returns an Int.
     */
    val viewModel: FeedbackViewModel by lazyFragmentViewModel {
        FeedbackViewModel.Factory(
                productId = requireNotNull(arguments?.getInt(ARG_PRODUCT_ID)),
                rootId = arguments?.getInt(ARG_ROOT_ID),
                selectedReviewPosition = arguments?.getInt(ARG_SELECTED_REVIEW_POSITION),
                feedbackInteractor = App.component.feedbackInteractor,
                dispatchersProvider = App.component.dispatchers
        )
    }

    override fun allowsBackNavigation(): Boolean {
        val recyclerView = binding.recyclerView
        val appBarLayout = binding.appBarLayout
        val layoutManager = recyclerView.layoutManager
        recyclerView.stopScroll()
        if (layoutManager is LinearLayoutManager) {
            val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            // Example: first fully visible item 7 jumps to 0, expands the app bar unanimated and
            // returns false to consume the back press; 0, or -1 for an empty list, allows back.
            if (firstVisiblePosition > 0) {
                recyclerView.scrollToPosition(0)
                appBarLayout?.setExpanded(true, false)
                return false
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar arrow calls onBackPressed directly, skipping the scroll-to-top check.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        with(binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                    DividerItemDecoration(context, 0)
            )
            adapter = this@FeedbackFragment.adapter
        }

        binding.errorContainer.firstView.setOnClickListener(ClickHandler(this))

        // Tied to viewLifecycleOwner, these observers detach when the view is destroyed.
        viewModel.feedbacks.observe(viewLifecycleOwner, ActionDispatcher(fragment = this))
        viewModel.scrollPosition.observe(viewLifecycleOwner, ScreenEventHandler(this, 6))
    }

    /**
     * The hosting activity must implement RouterProvider or this cast throws.
     */
    override fun onBackPressed(): Boolean {
        (activity as RouterProvider).provideComponent().exit()
        return true
    }

    companion object {
        const val ARG_PRODUCT_ID = "arg_product_id"
        const val ARG_ROOT_ID = "arg_root_id"
        const val ARG_SELECTED_REVIEW_POSITION = "arg_selected_review_position"
    }
}
