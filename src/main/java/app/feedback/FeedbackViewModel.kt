/*
 * Loads a product's full review list through FeedbackInteractor as soon as it is created and
 * exposes it as LiveData, plus a one-off scroll position event. Each load posts Sentinel.Instance,
 * then the result or the error value from doSafeWork. A successful load scrolls to the selected
 * review at most once.
 */
package app.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkout.Sentinel
import app.feedback.adapter.FeedbackItem
import app.feedback.interactor.FeedbackInteractor
import app.livedata.SingleLiveEvent
import app.util2.DispatcherHolder
import app.util2.doSafeWork

class FeedbackViewModel(

    private val productId: Int,

    private val rootId: Int?,

    private val selectedReviewPosition: Int?,

    private val feedbackInteractor: FeedbackInteractor,

    private val dispatchersProvider: DispatcherHolder

) : ViewModel() {

    val feedbacks = MutableLiveData<Sentinel<List<FeedbackItem>>>()

    val scrollPosition = SingleLiveEvent<Int>()

    init { loadFeedbacks() }

    fun loadFeedbacks() {
        feedbacks.value = Sentinel.Instance
        // Results and failures both land in feedbacks, so observers watch a single stream.
        doSafeWork(
                dispatchers = dispatchersProvider,
                backgroundWork = { feedbackInteractor.getFullFeedbacks(productId, rootId) },
                uiWork = { feedbacks.value = it; scrollToSelectedReview() },
                exceptionWork = { feedbacks.value = it }
        )
    }

    /** Loads the reviews again (the retry button). */
    fun submit() = loadFeedbacks()

    /** Scrolls once to the review that was tapped on the product card, if one was. */
    fun scrollToSelectedReview() {
        if (scrolledToSelected) return
        scrolledToSelected = true
        selectedReviewPosition?.let { scrollPosition.value = it }
    }

    /**
     * A null selectedReviewPosition still sets this, so no later load scrolls.
     */
    private var scrolledToSelected = false

    class Factory(

        private val productId: Int,

        private val rootId: Int?,

        private val selectedReviewPosition: Int?,

        private val feedbackInteractor: FeedbackInteractor,

        private val dispatchersProvider: DispatcherHolder

    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is not checked; a FeedbackViewModel is always built and cast to T.
         */
        public override fun <T : ViewModel> create(modelClass: Class<T>): T = FeedbackViewModel(productId, rootId, selectedReviewPosition, feedbackInteractor, dispatchersProvider) as T
    }
}
