package app.cart2

/** Top-level folders of the user storage: cart sessions, order sessions, profile files. */
enum class StorageDirectory(private val dirName: String) {
  Cart("cart"),
  Orders("orders"),
  Profile("profile");

  fun path(): String = dirName
}

/** The name CartStorageUseCase uses for the same folders. */
typealias StorageType = StorageDirectory
