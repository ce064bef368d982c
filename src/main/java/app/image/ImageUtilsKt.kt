/*
 * Extension helpers for image loading: MIME lookup from a path, a per-view request manager kept in
 * a view tag, and a scale-type classification for image views. attachRequestManager works only
 * through the requestManager getter, whose first access on a view creates and registers the
 * manager.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.image

import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import com.melrovio.il.R
import coil.memory.TargetDelegate
import coil.memory.ViewTargetRequestManager
import coil.target.ViewTarget
import okhttp3.Headers

val emptyStringList: Headers = Headers.headersOf()

fun MimeTypeMap.getMimeTypeFromPath(path: String?): String? {
  // Null or blank paths give null; the fragment after '#' is dropped first, so "img/a.png?x=1#top"
  // becomes "img/a.png?x=1", then "a.png", then extension "png"; a name without a dot yields an
  // empty extension.
  val stripAnchor = path?.takeUnless { it.isBlank() }?.substringBefore('#') ?: return null
  val fileName = stripAnchor.substringBefore('?').substringAfterLast('/')
  val extension = fileName.substringAfterLast('.', "")
  return getMimeTypeFromExtension(extension)
}

fun Uri.joinPathSegments(): String? = pathSegments.firstOrNull()

val View.requestManager: ViewTargetRequestManager
  get() = getTag(R.id.coil_request_manager) as? ViewTargetRequestManager
  ?: synchronized(this) {
    getTag(R.id.coil_request_manager) as? ViewTargetRequestManager
    ?: ViewTargetRequestManager().also {
      addOnAttachStateChangeListener(it)
      setTag(R.id.coil_request_manager, it)
    }
  }

val ImageView.scaleSize: Int
  get() = when (scaleType) {
    ImageView.ScaleType.FIT_START,
    ImageView.ScaleType.FIT_CENTER,
    ImageView.ScaleType.FIT_END,
    ImageView.ScaleType.CENTER_INSIDE -> 2
    else -> 1
  }

fun TargetDelegate.attachRequestManager() {
  val target = target
  if (target is ViewTarget<*>) {
    target.view?.requestManager
  }
}
