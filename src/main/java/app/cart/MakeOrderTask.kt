/*
 * Validates a checkout and, if nothing fails, starts the order. Steps run in a fixed order and
 * several stop early: a failed minimal-version fetch, an enabled light-site redirect, an exceeded
 * item limit, or a missing default card in a restricted country each post a message and return.
 * Receiver, delivery and card checks collect their failing models in a list. An empty list
 * launches HandleOrderTask in the view model scope; otherwise the list is posted to cartItems.
 */
package app.cart

import androidx.lifecycle.viewModelScope
import app.pickup.DeliveryType
import app.util.formatPrice
import app.util2.ValidationResult
import com.melrovio.il.R
import com.melrovio.il.screens.bankCards.BankCard
import com.melrovio.il.screens.main.fragment.ForceUpdateModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MakeOrderTask(val viewModel: CartViewModel, val params: UiCheckoutData) {
    suspend fun invoke() {
        var minimalAppVersion: ForceUpdateModel? = null
        // Any exception from the version fetch stops checkout, and a stored custom error takes
        // precedence over the generic error string.
        try {
            minimalAppVersion = viewModel.mainRepository.getMinimalAppVersion()
        } catch (e: Exception) {
            if (viewModel.appPreferences.hasCustomError()) {
                viewModel.progressEvent.post(viewModel.appPreferences.customError())
            } else {
                viewModel.errorMessage.post(viewModel.stringResources.getString(R.string.error))
            }
            return
        }
        if (minimalAppVersion.enableLightSiteRedirect) {
            viewModel.progressEvent.post(minimalAppVersion.enableForceRedirect)
            return
        }
        // Example: a limit of 10 with 12 items posts the limitExceeded message built from the
        // plural for 10. A null limit skips the check.
        if (params.limit != null && params.totalItemCount > params.limit) {
            val maxCount: Int = params.limit
            val quantityString = viewModel.stringResources.getQuantityString(R.plurals.genetive_item_plurals, maxCount, maxCount)
            val error: String = viewModel.stringResources.getString(R.string.limitExceeded, quantityString)
            viewModel.errorMessage.post(error)
            return
        }
        val validationModels = mutableListOf<CartItem>()
        // The phone check uses the country's first phone format, so phoneFormats must not be
        // empty.
        val receiverValidation = UiReceiverValidation(
            Validators.validateFirstName(viewModel.application, params.receiver.firstName, viewModel.countryInfo),
            Validators.validateFirstName(viewModel.application, params.receiver.lastName, viewModel.countryInfo),
            Validators.validatePhone(viewModel.application, params.receiver.phoneNumber, viewModel.phoneNumberUtil, viewModel.countryInfo.phoneFormats[0]),
            Validators.validateEmail(viewModel.application, params.receiver.email, viewModel.countryInfo),
            Validators.validateItn(viewModel.application, params.receiver.itn, viewModel.countryInfo)
        )
        if (!receiverValidation.isUnset) {
            validationModels.add(receiverValidation)
        }
        val remoteConfiguration = withContext(viewModel.dispatchersProvider.io()) {
            RemoteConfigTask(viewModel).invoke()
        }
        // With no courier entry in the remote configuration the threshold is 0, so courier
        // delivery is then never rejected for price.
        val deliveryCondition = remoteConfiguration.delivery.find { it.id == DeliveryType.Courier.value }
        val courierMinPrice = deliveryCondition?.availableThreshold ?: 0
        // Restricted countries check only that delivery data exists and that courier delivery
        // meets the threshold. Other countries validate the address, city, region and zip fields.
        val deliveryDataValid = if (viewModel.countryInfo.isRestricted()) {
            val hasDeliveryData = params.deliveryData != null
            val deliveryDataState = if (hasDeliveryData) ValidationResult.Valid.INSTANCE else ValidationResult.Invalid("")
            // Courier delivery is only available from the configured order total
            val invalidCourierDelivery = params.cartPriceInfo.totalCost < courierMinPrice && params.deliveryData?.selectedMode == DeliveryType.Courier
            // Example: a total of 1500 against a threshold of 2000 with Courier selected is
            // invalid. When deliveryData is null this stays valid, since selectedMode is then
            // null.
            val courierDeliveryModeState = if (invalidCourierDelivery) {
                ValidationResult.Invalid("")
            } else {
                ValidationResult.Valid.INSTANCE
            }
            UIAddressValidation(deliveryDataState, courierDeliveryModeState)
        } else {
            UIAddressValidation(Validators.validateRequired(viewModel.application, params.address.address, viewModel.countryInfo), Validators.validateCity(viewModel.application, params.address.city, viewModel.countryInfo), Validators.validateRequired(viewModel.application, params.address.region, viewModel.countryInfo), Validators.validateZip(viewModel.application, params.address.zip, viewModel.countryInfo))
        }
        if (!deliveryDataValid.isValid()) {
            // At most one message is posted, and missing delivery data takes precedence over the
            // courier threshold message.
            if (deliveryDataValid.deliveryDataValid is ValidationResult.Invalid) {
                viewModel.errorMessage.post(viewModel.stringResources.getString(R.string.empty_delivery_error))
            } else if (deliveryDataValid.courierModePriceValid is ValidationResult.Invalid) {
                val formattedPrice = formatPrice(courierMinPrice, viewModel.countryInfo.currency)
                viewModel.errorMessage.post(viewModel.stringResources.getString(R.string.courier_delivery_availability_message, formattedPrice))
            }
            validationModels.add(deliveryDataValid)
        }
        if (!viewModel.countryInfoProvider.getCurrentCountry().isRestricted()) {
            val cardValidation = when {
                // GOOGLE_PAY and saved cards (non-null cardId) need no field checks. Only a new
                // card has its number, expiry and CVC validated.
                params.card.paymentType == PaymentType.GOOGLE_PAY -> UICardValidation()
                params.card.cardId == null -> UICardValidation(Validators.validateCardNumber(params.card.cardNumber), Validators.validateDate(params.card.month, params.card.year), Validators.validateCvc(params.card.cvvCode))
                else -> UICardValidation()
            }
            if (!cardValidation.isValid) {
                validationModels.add(cardValidation)
            }
        } else {
            // Restricted countries need a stored default card. Without one, checkout stops here
            // and the collected validation models are not posted.
            val defaultCard = withContext<BankCard?>(viewModel.dispatchersProvider.io(), { DefaultCardTask(viewModel).invoke() })
            if (defaultCard == null) {
                viewModel.errorMessage.post(viewModel.stringResources.getString(R.string.chooseCard))
                return
            }
        }
        if (validationModels.isEmpty()) {
            // HandleOrderTask runs in its own coroutine, so this invoke returns before payment
            // starts.
            viewModel.viewModelScope.launch {
                HandleOrderTask(viewModel, params).invoke()
            }
        } else {
            viewModel.cartItems.post(validationModels)
        }
    }
}
