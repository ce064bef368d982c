/*
 * Keeps the cart as a stored map from session id to item lists and syncs this device's session
 * with server storage. Cart actions and auth changes add operations to a shared concurrent queue
 * and signal operationsSignal. One second after the last signal, OperationsProcessor drains the
 * queue, drops superseded operations and performs the rest. A queued SessionIdUpdate sends the
 * account token into sessionIdFlow, and while connectivity reports true this runs pullCartAndSync
 * and then refreshSignal. Counts are stored per session so that, for one product and option, the
 * sum over all sessions equals the count last set.
 */
package app.cart2

import app.util.suppress
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import android.util.Base64
import auth.AuthUseCase
import auth.SessionState
import com.squareup.moshi.Types
import com.melrovio.il.storages.StorageGet
import com.melrovio.il.storages.StorageProductInCartItem
import com.melrovio.il.storages.StorageSetItem
import app.util.currentTimeSeconds
import common.defaultScopeContext
import app.util2.DispatcherHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.network.NetworkManager
import app.prefs.AppPreferences
import java.util.LinkedList
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.abs

class CartStorageUseCase(
  private val storageRepository: UserStorageRepository,
  private val authUseCase: AuthUseCase,
  private val appPreferences: AppPreferences,
  private val cartJsonCodec: CartJsonCodec,
  networkManager: NetworkManager,
  dispatchersProvider: DispatcherHolder,
) {



    /**
     * Replay 1 with DROP_OLDEST means emit never suspends, and the last token is replayed. Each
     * time connectivity turns true, flatMapLatest subscribes again and at once syncs with that
     * token.
     */
    private val sessionIdFlow = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Ignores its Boolean argument and always returns sessionIdFlow, the same mapping the init
     * chain's flatMapLatest lambda applies.
     */
    inner class CartFlatMapLatestContinuation: suspend (Boolean) -> Flow<Any> {
        override suspend operator fun invoke(value: Boolean): Flow<Any> {
            return sessionIdFlow
        }
    }

    /**
     * Wraps a Flow<Boolean> with the same effect as filter { it }. Each collect starts a fresh
     * collection of upstream through CartFilterCollector.
     */
    class CartFilterFlow(
        private val upstream: Flow<Boolean>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(
                CartFilterCollector(collector)
            )
        }

        // Passes only true values downstream
        class CartFilterCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                if (value) {
                    downstream.emit(value)
                }
            }
        }
    }



    /**
     * Shaped as a catch handler: it hands the throwable to suppress and emits nothing, so a flow
     * using it completes after the error.
     */
    class CartFlowErrorHandler : suspend (FlowCollector<Any>, Throwable) -> Unit {
        override suspend operator fun invoke(collector: FlowCollector<Any>, t: Throwable) {
            suppress(t)
        }
    }

    /**
     * Same body as CartFlowErrorHandler: the throwable goes to suppress and nothing is emitted.
     */
    class CartFlowErrorLogger: suspend (FlowCollector<Any>, Throwable) -> Unit {
        override suspend operator fun invoke(collector: FlowCollector<Any>, t: Throwable) {
            suppress(t)
        }
    }

  /**
   * Replay 1 with DROP_OLDEST lets tryEmit always succeed, so repeated signals merge into one
   * pending value for the debounce.
   */
  private val operationsSignal = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  /**
   * Public signal for collectors to reread the stored cart. It fires after every sync attempt, on
   * logout, and for a SessionIdUpdate without a token.
   */
  val refreshSignal = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  private val scope = CoroutineScope(dispatchersProvider.getIoDispatcher() + defaultScopeContext())

  /**
   * Callers on any thread add to this queue, and only OperationsProcessor removes from it.
   */
  private val pendingOperations = ConcurrentLinkedQueue<CartOperation>()

  /**
   * The id is created lazily and persisted, so it stays the same across runs. It is both the key
   * of this device's session in the stored map and the file name used in pushCartDataToServer.
   */
  fun getOrCreateSessionId(): String {
    var sessionId =
      appPreferences.cartSessionId
    if (sessionId.isEmpty()) {
      sessionId = UUID.randomUUID().toString()
      appPreferences.cartSessionId = sessionId
    }
    return sessionId
  }

  init {
    authUseCase.authStateFlow
      .onEach(AuthStateObserver()::emit)
      .catch { }
      .launchIn(scope)

    // No catch is needed here because SessionSyncObserver catches every throwable itself, so this
    // collection keeps running after a failed sync.
    networkManager.observeConnectivity()
      .filter { it }
      .flatMapLatest { sessionIdFlow }
      .onEach(SessionSyncObserver()::emit)
      .launchIn(scope)

    // A burst of actions within 1000 ms gives one processing pass. Passes run one after another in
    // this single collector, so they never overlap.
    operationsSignal
      .debounce(1000L)
      .onEach(OperationsProcessor()::emit)
      .catch { }
      .launchIn(scope)
  }

  private inner class AuthStateObserver : FlowCollector<SessionState> {
    override suspend fun emit(newState: SessionState) {
      when (newState) {
        SessionState.LoggedIn -> {
          // A null account or token returns before anything is queued, so the login is ignored.
          val sessionId = authUseCase.getAccountData()?.token ?: return
          // MigrateCart is queued before the SessionIdUpdate. The anonymous items are therefore
          // merged into the account session before the sync uploads it.
          if (hasAnonymousSessionItems()) pendingOperations.add(MigrateCart())
          pendingOperations.add(SessionIdUpdate(sessionId))
          operationsSignal.tryEmit(Unit)
        }
        SessionState.LoggedOut -> {
          pendingOperations.add(Logout())
          operationsSignal.tryEmit(Unit)
        }
        else -> Unit
      }
    }
  }

  private inner class SessionSyncObserver : FlowCollector<String> {
    override suspend fun emit(sessionId: String) {
      try {
        // A failed pull still fires refreshSignal through the catch below, so collectors redraw
        // from local data.
        pullCartAndSync(sessionId)
        refreshSignal.emit(Unit)
      } catch (e: Throwable) {
        refreshSignal.tryEmit(Unit)
      }
    }
  }

  // Splits the queued operations into chunks that end at a migration or logout,
  // drops superseded operations inside each chunk and performs the rest in order.
  private inner class OperationsProcessor : FlowCollector<Unit> {
    override suspend fun emit(u: Unit) {
      // Example queue [U(5,1,2), SIU(a), MigrateCart, SIU(a), Logout] gives the chunks [U, SIU]
      // and [MigrateCart, SIU, Logout]. A MigrateCart at the head adds an empty chunk first.
      val groups = mutableListOf<Queue<CartOperation>>()
      var tempQueue: Queue<CartOperation>? = null
      var pendingOp: CartOperation?
      while (true) {
        pendingOp = pendingOperations.poll() ?: break
        if (tempQueue == null) tempQueue = LinkedList()
        when (pendingOp) {
          is MigrateFromOld, is Logout -> {
            tempQueue.add(pendingOp)
            groups.add(tempQueue)
            tempQueue = null
          }
          is MigrateCart -> {
            groups.add(tempQueue)
            tempQueue = LinkedList()
            tempQueue.add(pendingOp)
          }
          else -> tempQueue.add(pendingOp)
        }
      }
      if (tempQueue != null && tempQueue.isNotEmpty()) groups.add(tempQueue)

      val optimized = mutableListOf<List<CartOperation>>()
      for (group in groups) {
        val list = mutableListOf<CartOperation>()
        var idQueue: SessionIdUpdate? = null
        while (group.isNotEmpty()) {
          val op = group.poll() ?: break
          when (op) {
            is SessionIdUpdate -> {
              // Only the first SessionIdUpdate in a chunk is kept. It is held back and performed
              // at the end of the chunk, or just before a Logout.
              if (idQueue == null) idQueue = op
            }
            is UpdateProductCount -> {
              // The last count for a product and option wins and moves to the end. For example,
              // U(5,1,2), U(5,1,4) gives U(5,1,4).
              list.removeIf { it is UpdateProductCount && it.productId == op.productId && it.rId == op.rId }
              list.add(op)
            }
            is MoveToFavorite -> {
              list.removeIf { it is MoveToFavorite && it.productId == op.productId }
              list.add(MoveToFavorite(op.productId))
            }
            is Logout -> {
              if (idQueue != null) list.add(idQueue)
              list.add(op)
              idQueue = null
            }
            else -> list.add(op)
          }
        }
        idQueue?.let(list::add)
        optimized.add(list)
      }

      optimized.forEach { list ->
        list.forEach { op ->
          try {
            op.perform()
          } catch (e: Exception) {
            // CancellationException is an Exception, so it is rethrown to let scope cancellation
            // stop the pass. Other failures skip only that operation.
            if (e is CancellationException) throw e
            suppress(e)
          }
        }
      }
    }
  }

  suspend fun update() {
    val sessionId = authUseCase.getAccountData()?.token
    // A null token leads only to a refreshSignal when the operation runs, with no server sync.
    pendingOperations.add(SessionIdUpdate(sessionId))
    operationsSignal.tryEmit(Unit)
  }

  /** On start (MainViewModel): the cart is shown again from what is stored. */
  fun updateCartPull() {
    refreshSignal.tryEmit(Unit)
  }

  /** On start (MainViewModel): the account's cart is pulled from the server and merged. */
  suspend fun updateCartData() = update()

  suspend fun onMoveToFavorite(productId: Int) {
    val sessionId = authUseCase.getAccountData()?.token
    pendingOperations.add(MoveToFavorite(productId))
    pendingOperations.add(SessionIdUpdate(sessionId))
    operationsSignal.tryEmit(Unit)
  }

  suspend fun onAddProduct(productId: Int, optionId: Int, count: Int) {
    val sessionId = authUseCase.getAccountData()?.token
    pendingOperations.add(UpdateProductCount(productId, optionId, count))
    pendingOperations.add(SessionIdUpdate(sessionId))
    operationsSignal.tryEmit(Unit)
  }

  suspend fun onCartCheckout() {
    val user = authUseCase.getAccountData()
    pendingOperations.add(Checkout())
    pendingOperations.add(SessionIdUpdate(user?.token))
    operationsSignal.tryEmit(Unit)
  }

  suspend fun getCartItemsToDisplay(): List<StorageProductInCartItem> {
    val allSessions = getAllSessions()
    // Items are not summed: one product can appear once for each visible session, with that
    // session's count.
    return allSessions.values.flatten()
  }

  suspend fun getCurrentSessionId(): String {
    return if (authUseCase.isAuthorized()) {
      appPreferences.cartSessionId
    } else {
      ANONYMOUS_ID
    }
  }

  suspend fun getAllSessions(): MutableMap<String, MutableList<StorageProductInCartItem>> {
    val allRemoteItems = storageRepository.getLocalCartData()
    val isAuthorized = authUseCase.isAuthorized()
    return allRemoteItems
      .filterKeys { if (isAuthorized) it != ANONYMOUS_ID else it == ANONYMOUS_ID }
      .mapValues { it.value.toMutableList() }.toMutableMap()
  }

  // A logged-in user keeps the stored anonymous session untouched.
  suspend fun updateSessions(sessions: MutableMap<String, MutableList<StorageProductInCartItem>>) {
    val localCartData = storageRepository.getLocalCartData()
    val isLoggedIn = authUseCase.isAuthorized()
    if (isLoggedIn) {
      val sessionItems = localCartData[ANONYMOUS_ID]
      if (sessionItems != null) {
        // This keeps the anonymous items when the map came from getAllSessions, which leaves that
        // key out. Logged out, the map is saved exactly as given.
        sessions[ANONYMOUS_ID] = sessionItems.toMutableList()
      }
    }
    storageRepository.saveLocalCartData(sessions)
  }

  private suspend fun hasAnonymousSessionItems(): Boolean {
    val localCartData = storageRepository.getLocalCartData()
    val anonymousItems = localCartData[ANONYMOUS_ID]
    return !anonymousItems.isNullOrEmpty()
  }

  /**
   * storageType takes the cart counter in pullCartAndSync. Each listed path is fetched one after
   * another, and a later path overwrites a session key already merged. A null directory body gives
   * an empty map.
   */
  suspend fun pullAllSessionsCartData(
    channelId: String,
    storageType: Int
  ): MutableMap<String, MutableList<StorageProductInCartItem>> {
    val defaultResponse = storageRepository.getCartDirectoryData(channelId, storageType)
    val initialResult = mutableMapOf<String, MutableList<StorageProductInCartItem>>()
    val allCartPaths = defaultResponse.body ?: return initialResult

    return allCartPaths.map { defaultResponse ->
      pullServerCartAllSessions(channelId, defaultResponse.path)
    }.fold(initialResult) { acc, innerResult ->
      acc.putAll(innerResult)
      acc
    }
  }

  suspend fun pullServerCartAllSessions(
    sessionId: String,
    path: String
  ): MutableMap<String, MutableList<StorageProductInCartItem>> {
    val response = storageRepository.getData(sessionId, listOf(StorageGet(path)))
    val result = mutableMapOf<String, MutableList<StorageProductInCartItem>>()
    val responseBody = response.body ?: return result

    responseBody.forEach { item ->
      val decodedBytes = Base64.decode(item.file, Base64.NO_WRAP)
      val jsonString = decodedBytes.toString(Charsets.UTF_8)
      val sessionData = (cartJsonCodec.moshi.adapter<List<StorageProductInCartItem>>(
        Types.newParameterizedType(List::class.java, StorageProductInCartItem::class.java)
      ).fromJson(jsonString) ?: emptyList()).toMutableList()
      // The session id is the last path segment without its "|" suffix.
      val itemKey = item.path.split('/').last().split('|')
      // For example, a last segment "abc|1" stores its items under "abc".
      result[itemKey.first()] = sessionData
    }
    return result
  }

  suspend fun pushCartDataToServer(
    uuid: String,
    sessionId: Int,
    itemList: MutableList<StorageProductInCartItem>
  ) {
    val localCartID = getOrCreateSessionId()

    val jsonString = cartJsonCodec.moshi.adapter<List<StorageProductInCartItem>>(
      Types.newParameterizedType(List::class.java, StorageProductInCartItem::class.java)
    ).toJson(itemList)
    val encodedData = Base64.encodeToString(jsonString.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    // The leading empty element gives a leading slash. Counter 3 and id "abc" give "/" + the cart
    // path + "/3/abc|1".
    val path = arrayOf(
      "", StorageType.Cart.path(), sessionId.toString(), "${localCartID}|1"
    ).joinToString("/")
    try {
      storageRepository.setData(
        uuid, listOf(StorageSetItem(path, encodedData))
      )
    } catch (e: Exception) {
      // Upload failures are ignored.
    }
  }

  suspend fun onRemoveProduct(
    productId: Int,
    rId: Int
  ) {
    val sessionId = authUseCase.getAccountData()?.token
    // Count 0 goes through applyProductCount. If other sessions hold 2, this session stores -2, so
    // the total is 0.
    pendingOperations.add(UpdateProductCount(productId, rId, 0))
    pendingOperations.add(SessionIdUpdate(sessionId))
    operationsSignal.tryEmit(Unit)
  }

  suspend fun onProductCountChanged(
    productId: Int,
    rId: Int,
    count: Int
  ) {
    val user = authUseCase.getAccountData()
    pendingOperations.add(UpdateProductCount(productId, rId, count))
    pendingOperations.add(SessionIdUpdate(user?.token))
    operationsSignal.tryEmit(Unit)
  }

  suspend fun pullCartAndSync(channelId: String) {
    val storageData = storageRepository.getCartsStorageData(channelId)
    // The highest numeric last path segment in the listing. It is 0 when the body is null or no
    // segment parses.
    val remoteMaxCounter = storageData.body?.mapNotNull { it.path.split('/').last().toIntOrNull() }?.maxOrNull() ?: 0
    val localCounter = appPreferences.localCartNumber
    // After a logout the local counter is -1, so the remote value is taken unless it is lower than
    // that.
    val sessionID = maxOf(localCounter, remoteMaxCounter)
    val remoteItems = pullAllSessionsCartData(channelId, sessionID)

    val localCartID = getOrCreateSessionId()
    val localItems = getAllSessions()

    appPreferences.localCartNumber = sessionID
    // The server holds a newer cart: take it as it is.
    if (localCounter < sessionID && localCounter != -1) {
      updateSessions(remoteItems)
      return
    }

    val localCart = localItems[localCartID].orEmpty()
    val remoteCart = remoteItems[localCartID]?.toMutableList() ?: mutableListOf()
    // A local counter above the server's, such as after Checkout raised it, forces an upload even
    // when no item differs.
    var changed = localCounter > remoteMaxCounter
    localCart.forEach { localItem ->
      val currentItem = remoteCart.find { it.key() == localItem.key() }
      if (currentItem != null) {
        // A local count overrides the server count for the same key, and local-only items are
        // appended.
        if (currentItem.count != localItem.count) {
          currentItem.count = localItem.count
          changed = true
        }
      } else {
        remoteCart.add(localItem)
        changed = true
      }
    }
    // Remote sessions replace local ones with the same key; this device's session is then set to
    // the merged cart.
    localItems.putAll(remoteItems)
    localItems[localCartID] = remoteCart

    // Where the other sessions sum up to a negative count, raise the local count so the total stays positive.
    val otherCounts = LinkedHashMap<String, Int>()
    val otherSessions = localItems.toMutableMap()
    otherSessions.remove(localCartID)
    for (item in otherSessions.values.flatten()) {
      val key = item.key()
      otherCounts.putIfAbsent(key, 0)
      otherCounts[key] = otherCounts[key]!! + item.count
    }
    for ((key, total) in otherCounts) {
      if (total >= 0) continue
      val item = remoteCart.firstOrNull { it.key() == key }
      if (item != null && total + item.count < 0) {
        // For example, other sessions total -3 and this session holds 1: the sum -2 is negative,
        // so the count becomes 4 and the total 1. Keys missing from this session stay unchanged.
        item.count = abs(total) + 1
        changed = true
      }
    }
    // Uploads only this device's merged session, under the current counter.
    if (changed) pushCartDataToServer(channelId, sessionID, remoteCart)

    updateSessions(localItems)
  }

  /**
   * For example, other sessions hold 2 and the requested count is 5: this session stores 3, so the
   * total is 5.
   */
  private suspend fun applyProductCount(productId: Int, optionId: Int, count: Int) {
    val sessions = getAllSessions()
    val allCount = calcOtherSessionsProductCount(sessions, productId, optionId)
    val sessionId = getCurrentSessionId()
    val items = sessions[sessionId] ?: mutableListOf()

    val newItem = items.find { it.productId == productId && it.productOptionId == optionId }

    if (newItem != null) {
      newItem.count = count - allCount
    } else {
      val storageCartItem = StorageProductInCartItem(
        productId = productId,
        productOptionId = optionId,
        timeStamp = currentTimeSeconds(),
        count = count - allCount
      )
      items.add(storageCartItem)
    }
    sessions[sessionId] = items
    updateSessions(sessions)
  }

  suspend fun calcOtherSessionsProductCount(
    cartMap: MutableMap<String, MutableList<StorageProductInCartItem>>,
    productId: Int,
    attributes: Int
  ): Int {
    val sessionId = getCurrentSessionId()
    // The current session is left out. An empty map or no matching item gives 0.
    return cartMap.toMutableMap().also { it.remove(sessionId) }
      .values.flatten()
      .filter { it.productId == productId && it.productOptionId == attributes }
      .sumOf { it.count }
  }

  private inner class MigrateFromOld : CartOperation() {
    override suspend fun perform() {
      val data = storageRepository.getLocalCartData()
      // Acts only for a logged-out user whose stored map has exactly one session and no anonymous
      // key. That session, keyed by the local id, becomes the anonymous one.
      if (authUseCase.isAuthorized()) return
      if (ANONYMOUS_ID in data.keys) return
      if (data.size != 1) return
      val products = data[getOrCreateSessionId()]
        ?: emptyList()
      val updated = mapOf(ANONYMOUS_ID to products)
      storageRepository.saveLocalCartData(updated)
    }
  }

  private inner class MigrateCart : CartOperation() {
    override suspend fun perform() {
      val data = storageRepository.getLocalCartData().toMutableMap()
      val localCartID = getOrCreateSessionId()

      val userItems = data[localCartID]?.toMutableList() ?: mutableListOf()
      val anonItems = data[ANONYMOUS_ID] ?: emptyList()
      for (anonItem in anonItems) {
        val existing = userItems.find { it.key() == anonItem.key() }
        if (existing != null) {
          // Counts add up by key. For example, 2 in the account session plus 1 anonymous gives 3.
          // The anonymous entry is then stored as an empty list.
          existing.count += anonItem.count
        } else {
          userItems.add(anonItem)
        }
      }
      data[localCartID] = userItems
      data[ANONYMOUS_ID] = mutableListOf()
      storageRepository.saveLocalCartData(data)
    }
  }

  private inner class UpdateProductCount(
    val productId: Int,
    val rId: Int,
    val count: Int
  ) : CartOperation() {
    override suspend fun perform() {
      applyProductCount(productId, rId, count)
    }
  }

  private inner class MoveToFavorite(
    val productId: Int
  ) : CartOperation() {
    override suspend fun perform() {
      getCartItemsToDisplay().filter { it.productId == productId }.forEach {
        applyProductCount(productId, it.productOptionId, 0)
      }
    }
  }

  private inner class Checkout : CartOperation() {
    override suspend fun perform() {
      // Clears the visible sessions, which keeps the anonymous one when logged in.
      updateSessions(mutableMapOf())
      val currentNumber = appPreferences.localCartNumber
      // Raising the counter, for example from 3 to 4, makes the next sync upload the cart to a new
      // counter and see the server as behind.
      appPreferences.localCartNumber = currentNumber + 1
    }
  }

  private inner class Logout : CartOperation() {
    override suspend fun perform() {
      val initself = storageRepository.getLocalCartData().filterKeys { it == ANONYMOUS_ID }
      // -1 marks a logged-out cart for pullCartAndSync.
      appPreferences.localCartNumber = -1
      storageRepository.saveLocalCartData(initself.toMutableMap())
      refreshSignal.emit(Unit)
    }
  }

  private inner class SessionIdUpdate(val sessionId: String?) : CartOperation() {
    override suspend fun perform() {
      if (sessionId != null) {
        // The sync runs only once the connectivity pipeline has seen true, using this token as
        // both channel and uuid.
        sessionIdFlow.emit(sessionId)
      } else {
        refreshSignal.emit(Unit)
      }
    }
  }

  companion object {
    /**
     * The stored-map key for the logged-out cart; getAllSessions hides it from authorized users.
     */
    private const val ANONYMOUS_ID = "anonymous_session"
  }
}
