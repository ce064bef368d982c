/*
 * Manages the signed-in account: it reads stored account data once per cache lifetime through a
 * shared Deferred, upgrades old-format data by trading in its token, and refreshes expired tokens
 * for collectors of the account flow. login and logout write storage first and then emit on two
 * replaying shared flows, one for account data and one for session state. The cached load is
 * dropped on login, logout and successful refresh, so the next getAccountData reads storage again.
 * Companion functions start a load or refresh against a frame the caller supplies.
 */
package auth

import androidx.core.content.edit
import app.bankcards.BankCardsRepository
import com.squareup.moshi.Moshi
import com.melrovio.il.common.auth.AccountData
import com.melrovio.il.data.AccountData_V0
import com.melrovio.il.screens.profile.UserData
import java.util.UUID
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import app.prefs.AppPreferences
import app.signin.AuthOutcome
import app.signin.IdentificationParser
import app.storage.LocalStorage
import app.util.currentTimeSeconds
import kotlinx.coroutines.SupervisorJob
import app.util2.DispatcherHolder
import com.squareup.moshi.JsonDataException

class AuthUseCase(
    private val moshi: Moshi,
    private val authRepository: AuthRepository,
    private val localStorage: LocalStorage,
    private val transformer: IdentificationParser,
    private val appPreferences: AppPreferences,
    private val bankCardsRepository: BankCardsRepository,
    dispatchersProvider: DispatcherHolder,
) {
    /**
     * SupervisorJob keeps one failed load from cancelling the scope and every later load, and
     * ErrorHandler silently swallows uncaught exceptions; failures inside async are still rethrown
     * to whoever awaits the Deferred.
     */
    private val scope = CoroutineScope(
        dispatchersProvider.getMainDispatcher() + SupervisorJob() + ErrorHandler()
    )

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, only the latest value is kept, and a new
     * collector gets it at once.
     */
    private val accountDataFlow = MutableSharedFlow<AccountData?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val authStateFlow = MutableSharedFlow<SessionState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Holds the in-flight or finished load, shared by all getAccountData callers, so the storage
     * read and any token upgrade run once until this is set back to null.
     */
    private var accountDataJob: Deferred<AccountData?>? = null

    private class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Errors are ignored
        }
    }

    /**
     * Starts the cached load on first use.
     */
    suspend fun isAuthorized(): Boolean {
        return getAccountData() != null
    }

    suspend fun login(accountData: AccountData) {
        // The reset comes before saving, so a later getAccountData rereads storage and finds this
        // account.
        accountDataJob = null // drop the cached result
        localStorage.saveSessionOrderData(emptyList())
        localStorage.saveAccountData(accountData)
        accountDataFlow.emit(accountData)
        authStateFlow.emit(SessionState.LoggedIn)
    }

    suspend fun logout() {
        // A caller already awaiting the cancelled load gets a CancellationException from await.
        accountDataJob?.cancel()
        // Give the user data a fresh customer id
        localStorage.saveUserData(
            user = getUserData().copy(customerId = UUID.randomUUID().toString())
        )
        accountDataJob = null // drop the cached result
        localStorage.saveAccountData(null)
        localStorage.saveSessionOrderData(emptyList())
        // Both flags are set to false, not removed.
        appPreferences.prefs.edit { putBoolean("favorite_import_key", false) }
        appPreferences.prefs.edit { putBoolean("profile_import_key", false) }
        bankCardsRepository.clearCache()
        // Emitted after storage is cleared; map passes null through unchanged, so collectors see
        // the logout.
        accountDataFlow.emit(null)
        authStateFlow.emit(SessionState.LoggedOut)
    }

    fun observeAccountData(): Flow<AccountData?> {
        // onStart emits the cached account before upstream collection begins, so a collector may
        // then also receive the value replayed by accountDataFlow.
        return accountDataFlow
            .onStart {
                emit(getAccountData())
            }.map { account ->
                val expiryTime = account?.tokenData?.expiresAt

                // Refreshes when expiresAt is missing or not later than now in seconds: with
                // expiresAt 1000, a now of 1000 refreshes while 999 passes the account through.
                if (account != null &&
                    (
                        expiryTime == null ||
                            expiryTime <= currentTimeSeconds()
                    )
                ) {
                    // If the refresh fails, the old account is still emitted.
                    refreshAccountData(account) ?: account
                } else {
                    account
                }
            }
    }

    suspend fun getAccountData(): AccountData? {
        if (accountDataJob == null) {
            accountDataJob = scope.async { loadAccountData() }
        }

        // The field is a var, so it cannot be smart-cast and needs requireNotNull; await suspends
        // until the shared load finishes.
        return requireNotNull(accountDataJob).await()
    }

    private suspend fun loadAccountData(): AccountData? {
        // A read that throws and a missing value both end as null, which means logged out.
        val json = try {
            localStorage.getAccountDataJson()
        } catch (e: Exception) {
            null
        } ?: return null

        try {
            return moshi.adapter(AccountData::class.java).fromJson(json)
        } catch (e: Exception) {
            // Stored data has the old format: upgrade its token. Unreadable data is treated as
            // logged out.
            val accountDataV0 = try {
                // Tried only when the current format fails to parse.
                moshi.adapter(AccountData_V0::class.java).fromJson(json)
            } catch (e: Exception) {
                null
            } ?: return null

            val onResponse = try {
                authRepository.upgradeToken(oldToken = accountDataV0.tokenData.token)
            } catch (e: Exception) {
                // A failed upgrade leaves the old data stored, so the next uncached load tries the
                // upgrade again.
                return null
            }

            return when (val outcome = transformer.parseIdentification(onResponse)) {
                is AuthOutcome.Authorized -> {
                    val accountData = AccountData(
                        email = accountDataV0.email,
                        phone = accountDataV0.phone,
                        tokenData = outcome.tokenData,
                        token = outcome.token
                    )
                    // Saving in the current format means later loads parse it directly and skip
                    // the upgrade.
                    localStorage.saveAccountData(accountData)
                    accountData
                }

                is AuthOutcome.Rejected -> null
                else -> null
            }
        }
    }

    private suspend fun refreshAccountData(accountData: AccountData): AccountData? {
        val onResponse = try {
            authRepository.refreshToken(oldToken = accountData.token)
        } catch (e: Exception) {
            return null
        }

        return when (val outcome = transformer.parseIdentification(onResponse)) {
            is AuthOutcome.Authorized -> {
                val refreshed = accountData.copy(token = outcome.token, tokenData = outcome.tokenData)
                // Drops the cached load so the next getAccountData rereads storage, which the next
                // step updates with the refreshed token.
                accountDataJob = null

                localStorage.saveAccountData(refreshed)

                refreshed
            }

            is AuthOutcome.Rejected -> null
            else -> null
        }
    }

    suspend fun getUserData(): UserData = localStorage.getAndPutUserData()

    suspend fun updateUserData(userData: UserData) = localStorage.saveUserData(user = userData)

    companion object {
        /**
         * Entry of the [AccountDataSynchronizedContinuation] frame: the first call starts the load
         * with the frame as its completion; the resumed call hands back the result it was given.
         */
        @JvmStatic
        fun loadAccountData(useCase: AuthUseCase, frame: AccountDataSynchronizedContinuation): Any? {
            // Masking with Int.MAX_VALUE ignores the sign bit; a nonzero label marks a resumed
            // frame, which returns its stored result through FrameResults.valueOf instead of
            // starting again.
            if (frame.label and Int.MAX_VALUE != 0) return FrameResults.valueOf(frame.result)
            frame.label = 1
            // Runs the load on the current thread; the call returns either the account or
            // COROUTINE_SUSPENDED, and in the second case the frame is resumed later with the
            // result.
            return suspend { useCase.loadAccountData() }.startCoroutineUninterceptedOrReturn(frame)
        }

        /** Entry of the [RefreshTokenContinuation] frame; a null account is taken from the frame. */
        @JvmStatic
        fun refreshAccountData(useCase: AuthUseCase, accountData: AccountData?, frame: RefreshTokenContinuation): Any? {
            if (frame.label and Int.MAX_VALUE != 0) return FrameResults.valueOf(frame.result)
            // A null argument falls back to the account kept in the frame; when both are null,
            // nothing starts and null is returned.
            val account = accountData ?: frame.`L$1` ?: return null
            frame.`L$1` = account
            frame.label = 1
            return suspend { useCase.refreshAccountData(account) }.startCoroutineUninterceptedOrReturn(frame)
        }
    }
}
