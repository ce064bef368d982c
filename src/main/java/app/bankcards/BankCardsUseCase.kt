package app.bankcards

import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import app.util2.DispatcherHolder
import auth.AuthUseCase
import com.melrovio.il.screens.bankCards.BankCard
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import java.io.IOException

class BankCardsUseCase(
	private val bankCardsRepository: BankCardsRepository,
	private val authUseCase: AuthUseCase,
	private val cardMapper: CardListMapper,
	private val dispatchersProvider: DispatcherHolder
) {
	var lastQuery: String? = null

	/**
	 * replay = 1 gives late collectors the latest state. DROP_OLDEST means emit never suspends.
	 */
	val refreshChannel = MutableSharedFlow<Sentinel<List<CardListItem>>>(
		replay = 1,
		onBufferOverflow = BufferOverflow.DROP_OLDEST,
	)

	/**
	 * Shared across every mapping call, so its contents persist between refreshes.
	 */
	private val seenIds = LinkedHashSet<Any>()

	suspend fun getDefaultCard(): BankCard? {
		val cachedItems = bankCardsRepository.getCache()
		// Reads only the cache. Returns null when the cache is empty or no card is flagged as
		// default.
		return cachedItems.firstOrNull { it.isDefault == true }
	}

	/** The default card, under the name the checkout reads. */
	suspend fun defaultCard(): BankCard? = getDefaultCard()

	suspend fun refresh() {
		withContext(dispatchersProvider.mainDispatcher) {
			// With no account token, nothing is emitted.
			val userId = fetchUserId() ?: return@withContext
			try {
				val data = bankCardsRepository.getDataOrException(userId)
				val newItems = cardMapper.toListItems(data, seenIds, lastQuery)
				// The cache is overwritten only after mapping succeeds.
				bankCardsRepository.saveItems(data)
				refreshChannel.emit(DataState.Data(newItems))
			} catch (error: Throwable) {
				val cachedItems = bankCardsRepository.getCache()
				// With cached cards present the failure propagates; otherwise it is emitted as a state
				if (cachedItems.isNotEmpty()) {
					throw error
				} else {
					// IOException maps to EmptyOutcome. Any other error maps to GeneralError.
					val reason = if (error is IOException) Outcome.EmptyOutcome else Outcome.GeneralError(error)
					refreshChannel.emit(reason)
				}
			}
		}
	}

	internal suspend fun emitCachedCards() {
		val cachedItems = bankCardsRepository.getCache()
		refreshChannel.emit(DataState.Data(cardMapper.toListItems(cachedItems, seenIds, lastQuery)))
	}

	/** The list states; a new collector gets the latest one first. */
	fun observe(): Flow<Sentinel<List<CardListItem>>> = refreshChannel

	val dispatchers: DispatcherHolder
		get() = dispatchersProvider

	/** Deletes [card] on the server; its row shows the progress, and the list reloads after. */
	suspend fun removeCard(card: BankCard): Boolean =
		runCardAction(card, CardListMapper.ACTION_REMOVE) { token ->
			bankCardsRepository.removeCard(token, card.cardId)
		}

	/** Makes [card] the default one on the server; its row shows the progress meanwhile. */
	suspend fun setAsDefault(card: BankCard): Boolean =
		runCardAction(card, CardListMapper.ACTION_DEFAULT) { token ->
			bankCardsRepository.setCardAsDefault(token, card.cardId)
		}

	/**
	 * Without an account nothing is sent. A failed request shows the list as it was and
	 * propagates; a rejected one (false) too, without the error.
	 */
	private suspend fun runCardAction(card: BankCard, action: String, request: suspend (String) -> Boolean): Boolean {
		val token = fetchUserId() ?: return false
		seenIds.add(card.cardId)
		lastQuery = action
		emitCachedCards()
		val done = try {
			withContext(dispatchersProvider.io()) { request(token) }
		} catch (error: Throwable) {
			seenIds.remove(card.cardId)
			emitCachedCards()
			throw error
		}
		seenIds.remove(card.cardId)
		if (done) {
			try {
				refresh()
			} catch (error: CancellationException) {
				throw error
			} catch (error: Throwable) {
				emitCachedCards()
			}
		} else emitCachedCards()
		return done
	}

	private suspend fun fetchUserId(): String? = authUseCase.getAccountData()?.token

}
