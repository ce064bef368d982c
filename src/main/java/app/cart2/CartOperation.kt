package app.cart2

/** One queued change of the server cart; CartStorageUseCase performs the queue in order. */
abstract class CartOperation {
  abstract suspend fun perform()
}
