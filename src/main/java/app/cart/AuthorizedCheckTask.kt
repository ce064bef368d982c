/*
 * Reports whether the current user is authorized, through the auth use case.
 */
package app.cart

class AuthorizedCheckTask(val viewModel: CartViewModel) {
    suspend fun invoke(): Boolean {
        return viewModel.authUseCase.isAuthorized()
    }
}
