/*
 * Holds the load state for one rid in statuses and starts a load when it is created. Each load
 * first publishes Outcome.Sentinel, then launches in viewModelScope. On success it publishes
 * DataState.Data, and any exception reaches errorHandler, which publishes Outcome.GeneralError.
 */
package app.deliverydetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class DeliveryDetailsViewModel(
    val rid: String,
    val shardKey: String,
    val name: String,
    private val useCase: DeliveryDetailsUseCase
) : ViewModel() {

    /**
     * viewModelScope runs on the main dispatcher, so setting value directly here and in load is on
     * the main thread.
     */
    private val errorHandler = CoroutineExceptionHandler { _, e ->
        statuses.value = Outcome.GeneralError(e)
    }

    val statuses = MutableLiveData<Sentinel<DeliveryStatusesResult>>()

    /**
     * The init block must stay below statuses, because initializers run in declaration order and
     * load writes to it.
     */
    init {
        load()
    }

    fun load() {
        statuses.value = Outcome.Sentinel
        // Each call launches a new coroutine without cancelling an earlier one, so a
        // later-finishing earlier request can overwrite the newer result.
        viewModelScope.launch(errorHandler) {
            val confirmationState = useCase.getDeliveryStatuses(rid, shardKey)
            statuses.value = DataState.Data(confirmationState)
        }
    }


    /** The error view's button: it asks for the history again. */
    fun onButtonClick() = load()

    class Factory(
        private val rid: String,
        private val shardKey: String,
        private val name: String,
        private val useCase: DeliveryDetailsUseCase
    ) : ViewModelProvider.NewInstanceFactory() {
        // The same DeliveryDetailsViewModel is returned whatever modelClass is asked for, so the
        // cast holds only for this class.
        @Suppress("UNCHECKED_CAST")
        override fun <T: ViewModel> create(modelClass: Class<T>) = DeliveryDetailsViewModel(rid, shardKey, name, useCase) as T
    }
}
