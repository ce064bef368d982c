/*
 * Returns the stored account's token, or null when there is no account data.
 */
package app.cart

import com.melrovio.il.common.auth.AccountData

class AccountTokenTask(val viewModel: CartViewModel) {
    suspend fun invoke(): String? {
        val accountData: AccountData? = viewModel.authUseCase.getAccountData()
        return accountData?.token
    }
}
