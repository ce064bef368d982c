/*
 * Three boolean switches for image loading, each enabled by default.
 */
package app.image

data class ImageLoaderOptions(
  val addLastModifiedToFileCacheKey: Boolean = true,
  val launchInterceptorChainOnMainThread: Boolean = true,
  val networkObserverEnabled: Boolean = true,
)
