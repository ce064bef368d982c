package app.cart2

import com.squareup.moshi.Moshi

/**
 * The Moshi instance that a user-storage use case reads and writes its files with. [storageKind] is
 * 0 for the cart storage and 1 for the favourite storage.
 */
class CartJsonCodec(
  val moshi: Moshi,
  val storageKind: Int,
)
