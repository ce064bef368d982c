package app.feedback.interactor

/** The product card's review carousel data, as FeedbackInteractor names it. */
typealias CarouselFeedbacks = FeedbackData

/** The product card's review carousel data, as the product view model names it. */
typealias FeedbackSummary = FeedbackData

/** The product id the reviews belong to (JSON nm_id). */
val com.melrovio.il.screens.feedback.FeedbackResponse.nmId: Int get() = id
