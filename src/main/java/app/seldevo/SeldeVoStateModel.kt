package app.seldevo

import app.ui.LoadingMode

/**
 * Every validity flag starts false, so a new state treats no field as valid.
 */
data class SeldeVoStateModel(
    val buttonState: LoadingMode = LoadingMode.BUTTON,
    val isCheckingTransaction: Boolean = false,
    val isValidCardNumber: Boolean = false,
    val isValidCardDate: Boolean = false,
    val isValidCardCVC: Boolean = false,
)
