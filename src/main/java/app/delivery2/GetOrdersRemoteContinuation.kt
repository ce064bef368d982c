/*
 * Fetches remote order sessions from the interactor's ordersStorage, then turns them into order
 * models with buildOrderModels using the supplied account data.
 */
package app.delivery2

import com.melrovio.il.common.auth.AccountData

class GetOrdersRemoteContinuation(
    private val interactor: DeliveryListInteractor,
    private val accountData: AccountData,
) {

    suspend fun run(): Any? {
        val ordersResponse = interactor.ordersStorage.getUpdateRemoteSessions()

        return interactor.buildOrderModels(
            accountData,
            ordersResponse
        )

    }
}
