package profile

class LogoutCoroutine(
    private val viewModel : ProfileViewModel
) {
    /**
     * Only hands logout to the auth use case reached through the view model.
     */
    suspend operator fun invoke() {
        viewModel.profileInteractor.authUseCase.logout()
    }
}
