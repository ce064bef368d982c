/*
 * Keeps order sessions in sync between local user storage, a quick-order list kept while the user
 * is not authorized, and per-session files on the server. Calls to updateOrdersData and
 * addOrderToSession push a signal into updates; the init pipeline then waits for connectivity and
 * an account token before merging the server copy into the local one and uploading quick orders. A
 * session is matched by the session id in preferences, and server paths carry a
 * "sessionId|version" segment. Order items travel as a JSON list of StorageOrderItem,
 * Base64-encoded with NO_WRAP.
 */
package app.cart2

import android.util.Base64
import androidx.appcompat.widget.m
import androidx.core.content.edit
import app.network.NetworkManager
import app.order.data.OrderRepository
import app.prefs.AppPreferences
import app.util2.DispatcherHolder
import auth.AuthUseCase
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.melrovio.il.screens.order.OrderModel
import com.melrovio.il.storages.SessionOrderData
import com.melrovio.il.storages.StorageBase
import com.melrovio.il.storages.StorageGet
import com.melrovio.il.storages.StorageOrderItem
import com.melrovio.il.storages.StorageSetItem
import com.melrovio.il.storages.StorageStateResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import java.util.UUID

class OrdersStorageUseCase(
    private val storage: UserStorageRepository,
    private val mapper: m,
    private val auth: AuthUseCase,
    private val network: NetworkManager,
    private val orderRepository: OrderRepository,
    private val appPreferences: AppPreferences,
    dispatchersProvider: DispatcherHolder,
) {

    /**
     * With replay = 1 and DROP_OLDEST, tryEmit never fails, repeated triggers collapse into the
     * latest one, and a collector that starts later still receives the last trigger.
     */
    private val updates: MutableSharedFlow<Unit> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The empty handler swallows uncaught errors, so a failing coroutine does not crash the app.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatchersProvider.mainDispatcher + CoroutineExceptionHandler { _, _ ->})

    init {
        // Each flatMapLatest cancels the previous inner flow, so a new trigger or connectivity
        // change restarts token observation; null tokens are dropped. runCatching keeps one failed
        // sync from ending the flow. The server copy is merged before quick orders are uploaded.
        updates
            .flatMapLatest { network.observeConnectivity() }
            .flatMapLatest { auth.observeAccountData().mapNotNull { it?.token } }
            .onEach { token ->
                runCatching {
                    updateSessionStorage(token)
                    uploadSessionOrders(token)
                }
            }
            .launchIn(scope)
    }

    /** On start (MainViewModel): the orders are synchronised with the server's user storage. */
    fun updateOrdersData() {
        updates.tryEmit(Unit)
    }

    private suspend fun uploadSessionOrders(token: String) {
        val quickOrder = orderRepository.getOrders()
        // With no quick orders there is nothing to upload and no session is created.
        if (quickOrder.isEmpty()) return

        val sessionRemote: SessionOrderData = getCreateDeviceSession()
        val existed = sessionRemote.data.map { it.uid }
        // Deduplication is by uid. For example, remote uids [a, b] and quick orders [b, c] append
        // only c.
        val notExisted = quickOrder.filter { it.uid !in existed }
        val datas = sessionRemote.data.toMutableList()

        datas += notExisted.map(mapper::h)

        val updatedSession: SessionOrderData = sessionRemote.withData(datas)

        // The session is saved locally, then pushed to the server, and only then is the quick list
        // cleared. If an earlier step throws, the list survives for the next run, and the uid
        // filter prevents duplicates.
        actualizeData(listOf(updatedSession))

        saveSessionState(token, updatedSession)

        orderRepository.saveOrders(listOf())
    }


    private suspend fun updateSessionStorage(token: String) {
        val sessionId = appPreferences.getSessionId()
        // Without a stored session id there is nothing to match server files against.
        if (sessionId.isEmpty()) return

        val sessions: List<SessionOrderData> = storage.getSessionOrders()
        val session: SessionOrderData? = sessions.find { it.sessionId == sessionId }

        val fileList: List<StorageBase> = getSessionFileList(token)
        val get: StorageGet? = fileList.find {
            it.sessionId == sessionId
        }?.run { StorageGet(path) }

        val fromServer = get?.run { pullServerOrderSessions(token, listOf(this)).firstOrNull() }
        // This branch covers both a missing server file and a failed fetch. In either case the
        // local session, if there is one, is pushed as the server copy.
        if (fromServer == null) {
            if (session == null) return

            saveSessionState(token, session)
            return
        }

        // A server session that is unknown locally is adopted unchanged and not pushed back.
        if (session == null) {
            storage.saveSessionOrders(sessions.toMutableList() + fromServer)
            return
        }

        // Builds the union by uid, keeping local items first. For example, local [a, b] and server
        // [b, c] give [a, b, c].
        val newItems = fromServer.data.fold(session.data.toMutableList()) { data, item ->
            if (data.none { it.uid == item.uid }) data.add(item)
            data
        }

        val newSession = session.withData(newItems)
        // The old entry is removed and the merged session is appended at the end of the list.
        val newRemote = sessions.filter { it.sessionId != sessionId }.toMutableList()

        newRemote.add(newSession)

        storage.saveSessionOrders(newRemote)

        saveSessionState(token, newSession)
    }

    /**
     * Any stored session with the same id is replaced, and updated sessions end up at the tail.
     * The full saved list is returned.
     */
    suspend fun actualizeData(updated: List<SessionOrderData>): List<SessionOrderData> {
        val newRemote = getRemoteSessions().toMutableList()
        updated.forEach { session ->
            newRemote.removeIf { it.sessionId == session.sessionId }
        }
        newRemote.addAll(updated)

        storage.saveSessionOrders(newRemote)

        return newRemote
    }

    suspend fun addOrderToSession(order: OrderModel) {
        // Unauthorized orders go to the quick list without a uid check; they are uploaded after
        // login.
        if (!auth.isAuthorized()) {
            val quickOrder = orderRepository.getOrders()
            val newQuickOrder = quickOrder.toMutableList()
            newQuickOrder.add(order)
            orderRepository.saveOrders(newQuickOrder)
            return
        }

        val session = getCreateDeviceSession()

        // The session is only rewritten if the uid is new, but the sync trigger fires either way.
        if (session.data.find { it.uid == order.uid } == null) {
            val updatedItems = session.data.toMutableList()
            updatedItems.add(mapper.h(order))
            val updatedSession = session.withData(updatedItems)
            actualizeData(listOf(updatedSession))
        }
        updates.tryEmit(Unit)
    }

    /**
     * A newly created session is not stored here; it is persisted once a caller passes it through
     * actualizeData.
     */
    suspend fun getCreateDeviceSession(): SessionOrderData =
        getDeviceSession() ?: run {
            val newSessionId = UUID.randomUUID().toString()
            appPreferences.prefs.edit {
               putString("session_id_key", newSessionId)
            }

            // For example, "/orders/abc|1" splits on '/' into ["", "orders", "abc|1"]. The segment
            // containing '|' gives sessionId "abc" and version 1.
            val path = "/orders/${newSessionId}|1"

            SessionOrderData(
                path = path,
                timestamp = 0L,
                sessionId = newSessionId,
                version = 1,
                data = emptyList(),
            )
        }

    suspend fun getDeviceSession(): SessionOrderData? = storage.getSessionOrders().find {
        it.sessionId == appPreferences.getSessionId()
    }

    suspend fun getSessionFileList(token: String): List<StorageBase> {
        val getResponse = storage.getOrdersStorageData(token)
        // Any non-zero state is treated as failure and yields an empty list.
        if (getResponse.state != 0) {
           return emptyList()
        }

        val list = arrayListOf<StorageBase>()
        getResponse.body?.forEach { body ->
            val pathList = body.path.split('/')
            // The first path segment that contains '|' is used. A non-numeric version makes toInt
            // throw, and the exception propagates to the caller.
            val sessionIdHasVersion = pathList.find { it.split('|').size > 1 }

            if (sessionIdHasVersion != null) {
                val sessionIdHasVersionList = sessionIdHasVersion.split('|')
                val sessionId = sessionIdHasVersionList[0]
                val versionString = sessionIdHasVersionList[1]
                val version = versionString.toInt()
                val item = StorageBase(
                    dir = body.isDir,
                    path = body.path,
                    timestamp = body.modifyTime ?: 0L,
                    sessionId = sessionId,
                    version = version,
                )
                list.add(item)
            }
        }

        return list
    }

    suspend fun getRemoteSessions(): List<SessionOrderData> = storage.getSessionOrders()

    suspend fun getUpdateRemoteSessions(): List<SessionOrderData> {
        // Without an account token nothing is fetched, and local sessions are not returned either.
        val token = auth.getAccountData()?.token ?: return emptyList()
        val remoteSessions: List<SessionOrderData> = getRemoteSessions()
        val fileList: List<StorageBase> = getSessionFileList(token)
        val currentSessionId = appPreferences.getSessionId()

        val gets = fileList.fold(arrayListOf<StorageBase>()) { gets, base ->
            val remote = remoteSessions.find { it.sessionId == base.sessionId }
            // Skips this device's own session and any file that is not newer than the local copy.
            // With a local timestamp of 100, a file at 100 is skipped and one at 150 is fetched.
            if (base.sessionId == currentSessionId || (remote != null && base.timestamp <= remote.timestamp)) return@fold gets
            gets += base
            gets
        }.map { StorageGet(it.path) }

        val fromServer = pullServerOrderSessions(token, gets)

        // Fetched sessions replace local ones with the same id.
        return actualizeData(fromServer)
    }

    suspend fun pullServerOrderSessions(
        token: String,
        list: List<StorageGet>
    ): List<SessionOrderData> {

        val getResponse = storage.getData(token, list)
        if (getResponse.state != 0) {
            return emptyList()
        }
        val listBody = getResponse.body ?: return emptyList()


        val list2 = arrayListOf<SessionOrderData>()
        listBody.forEach { body ->
                val pathList = body.path.split('/')
                val sessionIdHasVersion = pathList.find { it.split('|').size > 1 }
                if (sessionIdHasVersion != null) {
                    val sessionIdVersionList = sessionIdHasVersion.split('|')

                    val sessionId = sessionIdVersionList[0]
                    val versionString = sessionIdVersionList[1]
                    val version = versionString.toInt()

                    // A JSON null decodes to an empty item list rather than skipping the session.
                    val json = String(Base64.decode(body.file, Base64.NO_WRAP))
                    val adapter =
                        (mapper.a as Moshi).adapter<List<StorageOrderItem>>(
                            Types.newParameterizedType(
                                List::class.java,
                                StorageOrderItem::class.java,
                            )
                        )

                    val data = adapter.fromJson(json) ?: listOf()

                    list2 += SessionOrderData(
                        path = body.path,
                        timestamp = body.modifyTime,
                        sessionId = sessionId,
                        version = version,
                        data = data
                    )
                }

        }
        return list2
    }

    suspend fun saveSessionState(token: String, session: SessionOrderData): StorageStateResponse {
        val adapter =
            (mapper.a as Moshi).adapter<List<StorageOrderItem>>(
                Types.newParameterizedType(
                    List::class.java,
                    StorageOrderItem::class.java,
                )
            )

        // Uses the same Moshi list type and NO_WRAP Base64 that pullServerOrderSessions decodes,
        // so a round trip restores the items.
        val json = adapter.toJson(session.data)
        val get = StorageSetItem(
            path = session.path,
            file = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP),
        )
        return storage.setData(token, listOf(get))
    }

}
