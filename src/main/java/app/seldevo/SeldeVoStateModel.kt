/*
 * Immutable screen state holding the button loading mode, a transaction-check flag and validity
 * flags for card number, date and CVC.
 */
package app.seldevo

import app.ui.LoadingMode

data class SeldeVoStateModel(
    @JvmField val buttonState: LoadingMode = LoadingMode.BUTTON,
    @JvmField val isCheckingTransaction: Boolean = false,
    @JvmField val isValidCardNumber: Boolean = false,
    @JvmField val isValidCardDate: Boolean = false,
    @JvmField val isValidCardCVC: Boolean = false,
)
