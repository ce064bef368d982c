package profile

class LogoutCoroutine(
    private val viewModel : ProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Run as a coroutine block (the menu's logout launches it so). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    /**
     * Only hands logout to the auth use case reached through the view model.
     */
    suspend operator fun invoke() {
        viewModel.profileInteractor.authUseCase.logout()
    }
}
