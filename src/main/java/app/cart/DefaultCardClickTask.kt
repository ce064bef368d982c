/*
 * Handles a tap on the default card. Authorization is checked on the IO dispatcher, then an
 * authorized user is sent to the CARD_SELECTION flow through the tabs router, while anyone else
 * gets a null showEvent.
 */
package app.cart

import app.flow2.FlowType
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.withContext

class DefaultCardClickTask(val viewModel: CartViewModel) {
    suspend fun invoke() {
        val authorized: Boolean = withContext(viewModel.dispatchersProvider.io()) {
            AuthorizedCheckTask(viewModel).invoke()
        }
        if (authorized) {
            val action: FragmentScreen = FragmentScreen(
                null, true, FlowType.CARD_SELECTION
            )
            viewModel.tabsRouter.navigateTo(action)
        } else {
            viewModel.showEvent.post(null)
        }
    }
}
