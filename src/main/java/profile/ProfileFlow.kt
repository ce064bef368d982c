@file:JvmName("ProfileFlowKt")

package profile

import com.melrovio.il.common.auth.AccountData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * The profile screen's models: each refresh trigger of the interactor (and one at the start) is
 * combined with the account, and every account value becomes one ProfileModel, built on
 * [dispatcher]; an error goes to [onError].
 */
fun profileFlow(
    interactor: ProfileInteractor,
    dispatcher: CoroutineContext,
    onError: suspend FlowCollector<ProfileModel>.(Throwable) -> Unit
): Flow<ProfileModel> {
    @Suppress("UNCHECKED_CAST")
    val triggers = (interactor.events as Flow<Any?>).onStart { ProfileFlowStart().invoke(this as FlowCollector<Unit>) }
    val accounts: Flow<AccountData?> = combine(triggers, interactor.authUseCase.observeAccountData()) { _, account -> account }
    return flow { ProfileFlowTransform(accounts, interactor).transform(this) }
        .flowOn(dispatcher)
        .catch(onError)
}
