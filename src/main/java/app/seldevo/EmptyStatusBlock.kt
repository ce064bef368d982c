package app.seldevo

/**
 * Passed as the trailing block to retryWhile in checkTransactionStatus; it has no effect.
 */
internal fun emptyStatusBlock() {
    // nothing to do
}
