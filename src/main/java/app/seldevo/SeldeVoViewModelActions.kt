package app.seldevo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/*
 * The card form's actions on its view model (a Java class): link a card, check its transaction.
 */

/**
 * Links the card: its number and CVC are encrypted and sent, the 3-D Secure redirect or the error
 * follows on events. Runs in the view model's scope, so leaving the form does not cancel it.
 */
fun SeldeVoViewModel.createCard(cardNumber: String, expiryMonth: String, expiryYear: String, cvc: String) {
    viewModelScope.launch {
        viewModelLinkCard("$expiryMonth/$expiryYear", cardNumber, cvc)
    }
}

/**
 * After 3-D Secure: polls the status of the transaction the link started and posts the result.
 * [actionId] and [expectResult] name the caller's check; the transaction is the one stored by the
 * link.
 */
suspend fun SeldeVoViewModel.checkStatus(actionId: String?, expectResult: Boolean) {
    viewModelCheckStatus()
}
