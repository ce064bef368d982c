/*
 * Drives the screen where a user enters a confirmation code sent by SMS or mail. On creation it
 * fills content with the texts for the chosen channel and starts a countdown that feeds timerState
 * from the interactor's lastUpdated value. Typed text goes through handleCodeChange to
 * onCodeChanged, which asks the interactor to confirm the code and reports the result through
 * uiState. An Authorized answer from processSignIn saves the account and opens the profile screen.
 * sendCode asks for a new code and, on a cooldown answer, stores the wait and restarts the
 * countdown, while any thrown failure becomes an Invalid result with a network or generic message.
 */
package app.entercode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout.DataState
import app.checkout.Sentinel
import app.flow2.FlowType
import com.github.terrakok.cicerone.Router
import app.signin.AuthOutcome
import app.signin.CodeSendState
import app.signin.CountDownFlow
import app.signin.CountDownTimerCollector
import app.signin.SignInInteractor
import app.signin.SignInOutcome
import app.util.isNetworkError
import app.util2.countDownTimerFlow
import app.util2.DispatcherHolder
import app.util2.ValidationResult
import auth.ConfirmationChannel
import com.melrovio.il.R
import com.melrovio.il.common.auth.AccountData
import com.melrovio.il.common.auth.TokenData
import app.resources.StringResources
import app.livedata.SingleLiveEvent
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * phoneEmail appears in the screen texts and is stored as phone or email depending on the channel,
 * while contact is the value the interactor requests carry.
 */
class EnterCodeViewModel(
    private val phoneEmail: String,
    val contact: String,
    val authMethod: ConfirmationChannel,
    val signInInteractor: SignInInteractor,
    private val router: Router,
    val stringResources: StringResources,
    val dispatchersProvider: DispatcherHolder
) : ViewModel() {
    /**
     * Holds the constructor arguments so the view model can be created by a ViewModelProvider.
     */
    internal class EnterCodeViewModelFactory(
        private val phoneEmail: String,
        private val contact: String,
        private val authMethod: ConfirmationChannel,
        private val signInInteractor: SignInInteractor,
        private val router: Router,
        private val stringResources: StringResources,
        private val dispatchersProvider: DispatcherHolder
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored and the result is cast to T, so the caller always receives an
         * EnterCodeViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EnterCodeViewModel(
            phoneEmail = phoneEmail,
            contact = contact,
            authMethod = authMethod,
            signInInteractor = signInInteractor,
            router = router,
            stringResources = stringResources,
            dispatchersProvider = dispatchersProvider
        ) as T
    }

    companion object {
        /** The factory under the name the screen calls. */
        @Suppress("FunctionName")
        internal fun Factory(
            phoneEmail: String,
            contact: String,
            authMethod: ConfirmationChannel,
            signInInteractor: SignInInteractor,
            router: Router,
            stringResources: StringResources,
            dispatchersProvider: DispatcherHolder
        ): ViewModelProvider.Factory = EnterCodeViewModelFactory(
            phoneEmail, contact, authMethod, signInInteractor, router, stringResources, dispatchersProvider
        )

        /**
         * Entry of the [HandleAuthSuccessContinuation] frame: the first call signs the account in
         * with the frame as its completion; the resumed call hands back the result it was given.
         */
        @JvmStatic
        fun handleAuthSuccess(
            viewModel: EnterCodeViewModel,
            token: String?,
            tokenData: TokenData?,
            frame: HandleAuthSuccessContinuation
        ): Any? {
            // Masking with Int.MAX_VALUE drops the sign bit, so any nonzero label, which only a
            // previous call sets, selects the resume path.
            if (frame.label and Int.MAX_VALUE != 0) return auth.FrameResults.valueOf(frame.result)
            // The label and view model are stored before starting, so that when signIn suspends
            // and later resumes this frame, the next call returns at the check above.
            frame.label = 1
            frame.`L$0` = viewModel
            // requireNotNull throws IllegalArgumentException inside the block if token or
            // tokenData is null.
            val signedIn = suspend { viewModel.signIn(requireNotNull(token), requireNotNull(tokenData)) }
            // Returns COROUTINE_SUSPENDED if signIn suspends, otherwise its result at once.
            return signedIn.startCoroutineUninterceptedOrReturn(frame)
        }

        /** Digits a code has; a complete code is checked at once. */
        private const val CODE_LENGTH = 4
    }

    /**
     * The code field changed (it shows the mask "• • • •"): once it holds all four digits, the
     * code is checked.
     */
    fun handleCodeChange(text: String) {
        // Mask bullets and spaces are dropped: "1 2 • •" gives "12" and nothing happens, "1 2 3 4"
        // gives "1234" and the code is checked, and five digits are not checked either.
        val digits = text.filter { it.isDigit() }
        if (digits.length == CODE_LENGTH) onCodeChanged(digits)
    }

    /**
     * Receives Sentinel.SentinelImpl when a check starts and a DataState.Data with the outcome or
     * error when it ends.
     */
    val uiState = SingleLiveEvent<Sentinel<ValidationResult>>()
    val timerState = SingleLiveEvent<CountDownTimeModel>()
    val content = MutableLiveData<EnterCodeContent>()
    val events = SingleLiveEvent<SignInOutcome>()
    /**
     * Kept so startTimer can cancel the running countdown before starting another, leaving one
     * collector writing timerState.
     */
    private var timerJob: Job? = null

    init {
        // SMS shows only the "sent to" line, while Mail also shows the spam hint and the no-code
        // text.
        content.value = when (authMethod) {
            ConfirmationChannel.SMS -> {
                EnterCodeContent(
                    stringResources.getString(R.string.sendCodeTo, phoneEmail),
                    null,
                    null
                )
            }

            ConfirmationChannel.Mail -> {
                EnterCodeContent(
                    stringResources.getString(R.string.sendCodeTo, phoneEmail),
                    stringResources.getString(R.string.checkSpam),
                    stringResources.getString(R.string.noCode)
                )
            }
        }

        // The countdown starts as soon as the view model exists, from whatever lastUpdated holds
        // at that moment.
        startTimer()
    }

    private suspend fun signIn(token: String, tokenData: TokenData) {
        // The same phoneEmail value goes into the phone field for SMS and the email field for
        // Mail, and the other field stays null.
        val accountData = when (authMethod) {
            ConfirmationChannel.SMS -> {

                AccountData(
                    phone = phoneEmail,
                    email = null,
                    tokenData = tokenData,
                    token = token
                )
            }

            ConfirmationChannel.Mail -> {
                AccountData(
                    phone = null,
                    email = phoneEmail,
                    tokenData = tokenData,
                    token = token
                )
            }
        }

        // The account is saved before the navigation call.
        signInInteractor.saveAccountData(accountData)
        router.navigateTo(
            FragmentScreen("Profile", true, FlowType.MAIN)
        )
    }

    private fun startTimer() {
        timerJob?.cancel()
        timerJob = CountDownFlow(
            countDownTimerFlow(
                signInInteractor.lastUpdated,
                1000L
            )
                .buffer(0, BufferOverflow.DROP_OLDEST)
                .onEach(CountDownTimerCollector(signInInteractor, null) as suspend (Long) -> Unit),
            signInInteractor
        )
            .flowOn(dispatchersProvider.getIoDispatcher())
            .onEach {
                timerState.value = it
            }
            .launchIn(viewModelScope)
    }

    private fun handleError(throwable: Throwable) {
        // Network failures get their own message, and every other throwable gets the generic one.
        val errorMessage = if (throwable.isNetworkError()) {
            stringResources.getString(R.string.error_network)
        } else {
            stringResources.getString(R.string.error)
        }
        uiState.value = DataState.Data(
            ValidationResult.Invalid(errorMessage)
        )
    }

    fun sendCode(captchaToken: String? = null) {
        viewModelScope.launch(dispatchersProvider.getDefaultDispatcher()) {
            try {
                // The request runs on the main dispatcher, and any exception it throws reaches the
                // catch below.
                val state = withContext(
                    dispatchersProvider.getMainDispatcher()
                ) {
                    signInInteractor.sendCode(
                        contact = contact,
                        channel = authMethod,
                        captchaCode = captchaToken
                    )
                }

                when (state) {
                    is CodeSendState.Cooldown -> {
                        // delay comes in seconds, the timer counts milliseconds
                        signInInteractor.lastUpdated =
                            (state.delaySeconds.roundToInt() * 1000).toLong()

                        // Restarting makes the new countdown start from the lastUpdated value just
                        // stored.
                        startTimer()
                    }

                    is CodeSendState.Sent -> {
                        viewModelScope.launch {
                            requestCaptchaCoroutine()
                        }
                    }

                    is CodeSendState.Error -> {
                        // The error result from the interactor is passed to the screen as it is.
                        uiState.value = DataState.Data(state.error)
                    }
                }
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    fun onCodeChanged(code: String) {
        viewModelScope.launch {
            // Marks the start of a check before the request runs.
            uiState.value = Sentinel.SentinelImpl
            // Leading zeros are lost here: "0042" is sent as 42.
            val codeNumber = code.toInt()
            try {
                val outcome = withContext(dispatchersProvider.getMainDispatcher()) {
                    signInInteractor.confirmCode(
                        contact = contact,
                        method = authMethod,
                        code = codeNumber
                    )
                }

                // Error outcomes go on to processSignIn with their message, while Success outcomes
                // are shown directly.
                when (outcome) {
                    is AuthResult.Error -> {
                        val state = withContext(dispatchersProvider.getMainDispatcher()) {
                            signInInteractor.processSignIn(outcome.message)
                        }

                        when (state) {
                            is AuthOutcome.Authorized -> {
                                // signIn runs first, so the account is saved and navigation
                                // requested before uiState reports Valid.
                                signIn(
                                    token = state.token,
                                    tokenData = state.tokenData
                                )

                                uiState.value = DataState.Data(ValidationResult.Valid.INSTANCE)
                            }

                            is AuthOutcome.Rejected -> {
                                // A rejection's response becomes the shown validation result.
                                uiState.value = DataState.Data(state.response)
                            }
                        }
                    }

                    is AuthResult.Success -> {
                        // The session from a Success outcome is published as the validation result
                        // without signing in.
                        uiState.value = DataState.Data(outcome.session)
                    }
                }
            } catch (throwable: Throwable) {
                // Failures from confirmCode, processSignIn or signIn all end here as an Invalid
                // result.
                handleError(throwable)
            }
        }
    }
}
