package mapper

import app.util2.DateFormatter

/** Turns server values of products and reviews into texts; the reviews read its [dateFormatter]. */
open class ProductMapper(@JvmField val dateFormatter: DateFormatter)
