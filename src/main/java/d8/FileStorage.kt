package d8

import android.content.Context
import app.resources.StringResources

/**
 * The container's "fileStorage" entry: AppComponent builds it from the Context and hands it out as
 * the app's StringResources (getFileStorage()), so that is all it adds to.
 */
class FileStorage(context: Context) : StringResources(context)
