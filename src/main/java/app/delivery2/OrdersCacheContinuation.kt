/*
 * Builds order models for an account from stored remote sessions.
 */
package app.delivery2

import com.melrovio.il.common.auth.AccountData

internal suspend fun DeliveryListInteractor.getOrdersCache(accountData: AccountData?) =
    buildOrderModels(accountData, ordersStorage.getRemoteSessions())
