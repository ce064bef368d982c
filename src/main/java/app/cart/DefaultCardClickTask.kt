package app.cart

import app.flow2.FlowType
import app.holder.Action
import kotlinx.coroutines.withContext

/**
 * Opens card selection for authorized users. Otherwise it posts a null event for the UI to react
 * to.
 */
class DefaultCardClickTask(val viewModel: CartViewModel) {
    suspend fun invoke() {
        val authorized: Boolean = withContext(viewModel.dispatchersProvider.io()) {
            AuthorizedCheckTask(viewModel).invoke()
        }
        if (authorized) {
            val action: Action<Nothing?> = Action(
                null, FlowType.CARD_SELECTION, true
            )
            viewModel.tabsRouter.navigate(action)
        } else {
            viewModel.showEvent.post(null)
        }
    }
}
