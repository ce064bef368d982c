package app.main2

import app.delivery.DeliveryEstimator
import kotlinx.coroutines.flow.Flow

/**
 * The app's event bus is DeliveryEstimator in its no-argument form (di.AppModule builds it once):
 * its first flow carries "the session has run out" events, on which the main screen logs out.
 */
@Suppress("UNCHECKED_CAST")
internal fun DeliveryEstimator.receiveRuiningOut(): Flow<Any?> = stringResources as Flow<Any?>
