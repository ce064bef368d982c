/*
 * Runs the interactor's authUseCase.getAccountData() as a suspending step.
 */
package app.delivery2

class GetAccountDataContinuation(
    private val interactor: DeliveryListInteractor
) {

    suspend fun run() = interactor.authUseCase.getAccountData()

}
