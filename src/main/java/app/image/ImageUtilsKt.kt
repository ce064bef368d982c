package app.image

import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import com.melrovio.il.R
import gc.s_2
import v1.u_2
import v1.v
import app.ui.drawable.c_2

val emptyStringList: s_2 = s_2(ArrayList<String>(20).toTypedArray())

fun MimeTypeMap.getMimeTypeFromPath(path: String?): String? {
  // Null or blank paths give null. The fragment is cut before the query, so "a/img.png?x=1#t"
  // yields "png".
  val stripAnchor = path?.takeUnless { it.isBlank() }?.substringBefore('#') ?: return null
  val fileName = stripAnchor.substringBefore('?').substringAfterLast('/')
  // A file name without a dot gives an empty extension.
  val extension = fileName.substringAfterLast('.', "")
  return getMimeTypeFromExtension(extension)
}

fun Uri.joinPathSegments(): String? = o8.s_2.g0(pathSegments)

val View.requestManager: v
  get() = getTag(R.id.coil_request_manager) as? v
  ?: synchronized(this) {
    // Rechecked under the lock so two callers cannot each create and attach a manager.
    getTag(R.id.coil_request_manager) as? v
    ?: v().also {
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

fun u_2.attachRequestManager() {
  val target = c()
  if (target is c_2) {
    // Read only so that the manager is created and attached if absent.
    target.view?.requestManager
  }
}
