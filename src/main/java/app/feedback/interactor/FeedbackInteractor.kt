/*
 * Loads a product's reviews through the repository, keeps the parsed response in a shared map, and
 * turns each review into a FeedbackItem with a formatted date. Both builders go through
 * getFeedbacks, so whichever runs first fills the map for the other. The carousel form gathers
 * every photo link of all reviews into one flat list and leaves size and color empty. The full
 * form gives each item its own links, size and color.
 */
package app.feedback.interactor

import app.feedback.adapter.FeedbackItem
import app.product.SourceLink
import com.melrovio.il.screens.feedback.FeedbackResponse
import mapper.ProductMapper
import photo.PhotoUrlBuilder
import storage.SignInResult

class FeedbackInteractor(
    private val mapper: ProductMapper,
    private val repository: FeedbackRepository,
    private val feedbackResponseCache: SignInResult
) {

    suspend fun getCarouselFeedbacks(feedbackId: Int, thumbSize: Int?): CarouselFeedbacks {
        val response = getFeedbacks(feedbackId)

        val feedbacks = mutableListOf<FeedbackItem>()
        val imageLinks = mutableListOf<SourceLink>()

        for (feedback in response.feedbacks) {
            // datetime is scaled by 1000 before formatting, so 1700000000 is passed as
            // 1700000000000.
            val createdAt = mapper.dateFormatter.formatFullDateTime(feedback.datetime * 1000)

            // With no thumbSize no links are built and imageLinks stays empty; null photos count
            // as none.
            if (thumbSize != null) {
                for (photoId in feedback.photos.orEmpty()) {
                    // Each photo gives one pair of URLs at the same size, differing only in the
                    // boolean flag passed to photoUrl.
                    SourceLink(
                        PhotoUrlBuilder.photoUrl(thumbSize, photoId, true),
                        PhotoUrlBuilder.photoUrl(thumbSize, photoId, false)
                    ).let { imageLinks.add(it) }
                }
            }


            // Size and color stay null and the item's own source list stays empty, as photos go to
            // imageLinks instead.
            FeedbackItem(
                feedback,
                createdAt,
                null,
                null,
                mutableListOf()
            ).let {
                feedbacks.add(it)
            }
        }

        return CarouselFeedbacks(
            feedbacks,
            imageLinks
        )
    }

    suspend fun getFeedbacks(feedbackId: Int): FeedbackResponse {
        // Served from the cache when this id was already loaded
        feedbackResponseCache.responses[feedbackId]?.let { return it }

        val response = repository.getFeedback(feedbackId)

        // Stored under the response's nmId rather than the requested id, so later lookups hit only
        // when the two are equal.
        feedbackResponseCache.responses[response.nmId] = response

        return response
    }

    suspend fun getFullFeedbacks(feedbackId: Int, thumbSize: Int?): List<FeedbackItem> {
        val response = getFeedbacks(feedbackId)

        val feedbacks = mutableListOf<FeedbackItem>()

        for (feedback in response.feedbacks) {
            val photos = feedback.photos

            val createdAt = mapper.dateFormatter.formatFullDateTime(feedback.datetime * 1000)

            val sources = mutableListOf<SourceLink>()

            // Links need both a thumbSize and a non-null photo list; otherwise the item gets an
            // empty source list.
            if (thumbSize != null && photos != null) {
                for (photoId in photos) {
                    SourceLink(
                        PhotoUrlBuilder.photoUrl(thumbSize, photoId, true),
                        PhotoUrlBuilder.photoUrl(thumbSize, photoId, false)
                    ).let { sources.add(it) }
                }
            }

            FeedbackItem(feedback, createdAt, feedback.size, feedback.color, sources).let {
                feedbacks.add(it)
            }

        }

        return feedbacks
    }

    /** The carousel reviews of [feedbackId]; see [getCarouselFeedbacks]. */
    suspend fun getFeedbacks(feedbackId: Int, thumbSize: Int?): CarouselFeedbacks =
        getCarouselFeedbacks(feedbackId, thumbSize)
}
