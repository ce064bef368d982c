package app.recentlyviewed

import app.util.suppress as suppressThrowable

/** Reports [throwable] the way [app.util.suppress] does, for callers that pass it as an argument. */
internal fun suppress(throwable: Throwable) = throwable.suppressThrowable()
