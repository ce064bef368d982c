/*
 * Runs the interactor's force-update check; the Boolean argument goes unread.
 */
package app.main2

class CheckUpdateLambda(val interactor: MainInteractor){

    suspend fun invoke(value:Boolean){
        interactor.checkForceUpdate()
    }

}
