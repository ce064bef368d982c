package app.bankcards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout.Sentinel
import app.livedata.SingleLiveEvent
import app.resources.StringResources
import app.util.isNetworkError
import app.util.suppress
import com.melrovio.il.R
import com.melrovio.il.screens.bankCards.BankCard
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BankCardsViewModel(
    private val useCase: BankCardsUseCase,
    private val stringResources: StringResources
) : ViewModel() {

    class BankCardsViewModelFactory(
        private val useCase: BankCardsUseCase,
        private val stringResources: StringResources
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Always builds a BankCardsViewModel, whatever modelClass asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BankCardsViewModel(useCase, stringResources) as T
        }
    }

    private val _uiState = MutableLiveData<Sentinel<List<CardListItem>>>(Sentinel.loading())
    val uiState = _uiState

    private var lastObservedState: Sentinel<List<CardListItem>>? = null

    val errorMessage = SingleLiveEvent<String>()

    init {
        // flowOn moves only the upstream observe() work to the io dispatcher, so onEach still runs
        // in viewModelScope, where LiveData.value may be set. catch ends the collection, so no
        // further states arrive after an error.
        useCase.observe()
            .flowOn(useCase.dispatchers.io())
            .onEach {
                lastObservedState = it
                _uiState.value = it
            }
            .catch { it.suppress() }
            .launchIn(viewModelScope)
    }

    fun onSwipeToRefresh() {
        // Loading is set before the refresh. A failed refresh posts an error message and puts back
        // the last observed state, if any.
        _uiState.value = Sentinel.loading()
        viewModelScope.launch {
            try {
                useCase.refresh()
            } catch (t: Throwable) {
                lastObservedState?.let { _uiState.value = it }
                showError(t)
            }
        }
    }

    /** Asks the screen to open the card form (the add button of an empty or failed list). */
    val addCardEvents = SingleLiveEvent<Unit>()

    fun addCard() {
        addCardEvents.value = Unit
    }

    /** Reloads the list (a pull to refresh). */
    fun refresh() = onSwipeToRefresh()

    fun onRemoveClick(card: BankCard) {
        viewModelScope.launch {
            try {
                useCase.removeCard(card)
            } catch (t: Throwable) {
                showError(t)
            }
        }
    }

    fun onSetAsDefaultClick(card: BankCard) {
        viewModelScope.launch {
            try {
                useCase.setAsDefault(card)
            } catch (t: Throwable) {
                showError(t)
            }
        }
    }

    /** Makes [card] the default; a failure shows its error. */
    suspend fun selectCardAsDefault(card: BankCard) {
        try {
            useCase.setAsDefault(card)
        } catch (t: Throwable) {
            showError(t)
        }
    }

    /**
     * Deletes [card]. Gives the message to show when the card is gone, or null (not removed, or a
     * failure, whose error is shown).
     */
    suspend fun removeCard(card: BankCard): Int? {
        return try {
            if (useCase.removeCard(card)) R.string.cardRemoved else null
        } catch (t: Throwable) {
            showError(t)
            null
        }
    }

    private fun showError(t: Throwable) {
        val errorText = if (t.isNetworkError()) R.string.error_network else R.string.somethingWentWrong
        errorMessage.value = stringResources.getString(errorText)
    }
}
