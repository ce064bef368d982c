/*
 * Drives the sign-in contact screen: it picks SMS or e-mail confirmation from the current country,
 * validates the typed phone or address, asks the interactor for a captcha, then sends the code and
 * routes on the result. The UI observes the SingleLiveEvent fields: requestState marks loading
 * with Sentinel.Instance and carries send errors, captchaResult carries captcha outcomes, and
 * errorEvents carries field validation. The calls chain as onNextClick, then requestCaptcha
 * feeding captchaResult, then enterCode or submitEmail, which call sendCode. Factory builds the
 * view model with all its dependencies.
 */
package app.signin

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkout.DataState
import app.checkout.Sentinel
import app.chooseCountry.CountryRepository
import app.delivery.AuthFragmentFactory
import com.github.terrakok.cicerone.Router
import app.livedata.SingleLiveEvent
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.phone.PhoneNumberHelper
import app.resources.StringResources
import app.util.isNetworkError
import androidx.lifecycle.viewModelScope
import app.util2.DispatcherHolder
import app.util2.ValidationResult
import auth.ConfirmationChannel
import com.melrovio.il.App
import com.melrovio.il.R
import app.main2.Tab
import com.melrovio.il.screens.profile.UserData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import com.google.i18n.phonenumbers.NumberParseException

class SignInViewModel(
    private val router: Router,
    private val signInInteractor: SignInInteractor,
    private val stringResources: StringResources,
    private val dispatchersProvider: DispatcherHolder,
    private val phoneNumberUtil: PhoneNumberHelper,
    private val countryInfoProvider: CountryRepository,
    private val application: Application
) : ViewModel() {
    private val applicationContext by lazy { application.applicationContext }

    /**
     * Fixed at construction: a country that supports SMS gets phone confirmation and any other
     * gets e-mail. Filtering, validation, the field label and both requests all branch on this
     * value.
     */
    val authMethod: ConfirmationChannel =
        if (countryInfoProvider.getCurrentCountry().supportsSms()) {
            ConfirmationChannel.SMS
        } else {
            ConfirmationChannel.Mail
        }

    val contactHint = SingleLiveEvent<String>()
    val errorEvents = SingleLiveEvent<ValidationResult>()
    /**
     * Sentinel.Instance is set before each request as a loading marker; a DataState.Data holding a
     * ValidationResult reports a failed send.
     */
    val requestState = SingleLiveEvent<Sentinel<ValidationResult?>>()
    val captchaResult = SingleLiveEvent<SignInOutcome>()
    val contactDefault = SingleLiveEvent<String>()

    @StringRes
    val contactLabelResId: Int = if (authMethod == ConfirmationChannel.SMS) {
        R.string.phone
    } else {
        R.string.email
    }

    /**
     * Prefills the contact field from stored user data, using the phone in SMS mode and the e-mail
     * otherwise. An empty phone becomes "+", while an empty e-mail stays empty.
     */
    init {
        viewModelScope.launch {
            val userData: UserData = withContext(dispatchersProvider.mainDispatcher) {
                signInInteractor.userDataRepository.getUserData()
            }
            val isPhoneMode = authMethod == ConfirmationChannel.SMS
            val hintText = if (isPhoneMode) userData.phone else userData.email
            contactHint.value = hintText.ifEmpty { if (isPhoneMode) "+" else "" }
        }
    }

    // In SMS mode only the digits of the contact are kept
    fun filterDigits(contact: String): String {
        // In e-mail mode the text is returned unchanged; in SMS mode "+1 (555) 010-99" gives
        // "155501099".
        if (authMethod != ConfirmationChannel.SMS) return contact
        return buildString {
            for (ch in contact) {
                if (ch.isDigit()) append(ch)
            }
        }
    }

    fun sendCode(phoneEmail: String, captchaValue: String) {
        // Loading is signalled synchronously, before the coroutine is launched.
        requestState.setValue(Sentinel.Instance)

        viewModelScope.launch {
            try {
                val normalizedContact = filterDigits(phoneEmail)
                // The interactor gets only digits in SMS mode, while the raw phoneEmail is still
                // passed to the code-entry screen below.
                val sendResult = withContext(dispatchersProvider.mainDispatcher) {
                    signInInteractor.sendCode(normalizedContact, authMethod, captchaValue)
                }

                when (sendResult) {
                    is CodeSendState.Cooldown -> {
                        // On Cooldown, the delay is stored with the interactor and the code-entry
                        // screen opens with the method, the typed contact and its digits-only
                        // form.
                        signInInteractor.updatedAt(sendResult.delaySeconds)
                        val authFragment =
                            AuthFragmentFactory(authMethod, phoneEmail, normalizedContact)
                        router.navigateTo(FragmentScreen(null, true, authFragment as Creator<FragmentFactory, Fragment>))
                    }

                    is CodeSendState.Sent -> {
                        // Sent leads to a fresh captcha request for the normalized contact.
                        requestCaptcha(normalizedContact)
                    }

                    is CodeSendState.Error -> {
                        requestState.setValue(DataState.Data(sendResult.error))
                    }
                }
            } catch (exception: Throwable) {
                // Any Throwable, not only exceptions, ends here. A network failure selects the
                // network message and anything else the generic error; both are wrapped as an
                // Invalid result in requestState.
                val messageResId =
                    if (exception.isNetworkError()) R.string.error_network else R.string.error
                requestState.setValue(
                    DataState.Data(
                        ValidationResult.Invalid(stringResources.getString(messageResId))
                    )
                )
            }
        }
    }

    /**
     * Checks the contact as it is typed: a phone number that libphonenumber accepts in SMS mode, an
     * e-mail address otherwise. A valid or empty contact clears a shown error.
     */
    fun validateContact(contact: String): Boolean {
        val valid = isValidContact(contact)
        // An invalid non-empty contact emits nothing, so a shown error clears only once the text
        // becomes valid or empty.
        if (valid || contact.isEmpty()) errorEvents.value = ValidationResult.Valid.INSTANCE
        return valid
    }

    /** "Next": an invalid contact shows its error; a valid one asks for the captcha. */
    fun onNextClick(contact: String) {
        if (!isValidContact(contact)) {
            val messageResId = if (authMethod == ConfirmationChannel.SMS) R.string.wrongPhone else R.string.wrongEmail
            errorEvents.value = ValidationResult.Invalid(stringResources.getString(messageResId))
            return
        }
        requestCaptcha(contact)
    }

    /** The captcha was answered: the code is sent to [phoneNumber]. */
    fun enterCode(phoneNumber: String, code: String) {
        sendCode(phoneNumber, code)
    }

    /** The main screen's tabs, for a "to the shop" button (ClickDispatcher kind 17). */
    val tabSwitcher: SignInViewModel
        get() = this

    /** Selects a tab of the main screen through the app's tab navigator. */
    fun switchTo(tab: Tab) = App.appComponent.networkTransport.selectTab(tab)

    /** The e-mail form's submit: without a captcha answer it asks for one, with it the code is sent. */
    fun submitEmail(contact: String, captchaCode: String?) {
        // Without an answer, the contact is validated and a captcha requested; with one, the code
        // is sent directly without validation.
        if (captchaCode == null) onNextClick(contact) else enterCode(contact, captchaCode)
    }

    /** "Next" with the typed contact (the click handler's name for [onNextClick]). */
    fun signInWithPhone(contact: String) = onNextClick(contact)

    /** The captcha answer typed for [contact] (the captcha handler's name for [enterCode]). */
    fun signInWithCode(contact: String, code: String) = enterCode(contact, code)

    private fun isValidContact(contact: String): Boolean {
        // In e-mail mode, surrounding whitespace is ignored and the address must match Android's
        // EMAIL_ADDRESS pattern.
        if (authMethod != ConfirmationChannel.SMS) {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(contact.trim()).matches()
        }
        val digits = filterDigits(contact)
        // A contact with no digits is invalid without any parse attempt.
        if (digits.isEmpty()) return false
        return try {
            // A "+" is prepended and no default region is given, so the digits must start with a
            // country calling code; any parse error counts as invalid.
            phoneNumberUtil.isValidNumber(phoneNumberUtil.parse("+$digits", null))
        } catch (e: NumberParseException) {
            false
        }
    }

    /**
     * Unlike sendCode, loading is set inside the coroutine and only Exception is caught; both
     * success and failure go to captchaResult rather than requestState.
     */
    fun requestCaptcha(text: String) {
        val normalizedContact = filterDigits(text)

        viewModelScope.launch {
            requestState.setValue(Sentinel.Instance)
            try {
                val captchaOutcome = withContext(dispatchersProvider.mainDispatcher) {
                    signInInteractor.requestCaptchaUrl(normalizedContact, authMethod)
                }
                captchaResult.setValue(captchaOutcome)
            } catch (exception: Exception) {
                val messageResId =
                    if (exception.isNetworkError()) R.string.error_network else R.string.error
                captchaResult.setValue(
                    SignInOutcome.Failed(
                        ValidationResult.Invalid(stringResources.getString(messageResId))
                    )
                )
            }
        }
    }

    /**
     * This function shares the Factory class's name, so a call using these parameter names
     * resolves here and forwards each argument by name to the constructor. Positionally, the
     * application comes before the country repository.
     */
    companion object {
        /** The factory under the names the screen passes from the app component. */
        @Suppress("FunctionName")
        fun Factory(
            router: Router,
            signInInteractor: SignInInteractor,
            fileStorage: StringResources,
            settingsRepository: DispatcherHolder,
            phoneNumberUtils: PhoneNumberHelper,
            applicationContextProvider: Application,
            settingsCache: CountryRepository
        ): Factory = Factory(
            router = router,
            signInInteractor = signInInteractor,
            stringResources = fileStorage,
            dispatchersProvider = settingsRepository,
            phoneNumberUtil = phoneNumberUtils,
            application = applicationContextProvider,
            countryInfoProvider = settingsCache
        )
    }

    /**
     * Holds the dependencies for ViewModelProvider, which calls create when the screen asks for
     * the view model.
     */
    class Factory(
        private val router: Router,
        private val signInInteractor: SignInInteractor,
        private val stringResources: StringResources,
        private val dispatchersProvider: DispatcherHolder,
        private val phoneNumberUtil: PhoneNumberHelper,
        private val application: Application,
        private val countryInfoProvider: CountryRepository
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored, and the new SignInViewModel is cast to whatever type was
         * requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Arguments are reordered to match the view model's constructor, where the country
            // repository precedes the application.
            return SignInViewModel(
                router,
                signInInteractor,
                stringResources,
                dispatchersProvider,
                phoneNumberUtil,
                countryInfoProvider,
                application
            ) as T
        }
    }
}
