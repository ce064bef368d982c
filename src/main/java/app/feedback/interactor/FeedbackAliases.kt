package app.feedback.interactor

/** The product card's review carousel data, as FeedbackInteractor names it. */
typealias CarouselFeedbacks = FeedbackData

/** The product card's review carousel data, as the product view model names it. */
typealias FeedbackSummary = FeedbackData
