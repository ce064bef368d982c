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
import app.util2.CountDownTimerFlow
import app.util2.DispatcherHolder
import app.util2.ValidationResult
import auth.ConfirmationChannel
import com.melrovio.il.R
import com.melrovio.il.common.auth.AccountData
import com.melrovio.il.common.auth.TokenData
import app.resources.StringResources
import app.livedata.SingleLiveEvent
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
 * Backs the confirmation-code screen: phoneEmail fills the title and the saved account, while
 * contact and authMethod go to every interactor call.
 */
internal class EnterCodeViewModel(
    private val phoneEmail: String,
    private val contact: String,
    private val authMethod: ConfirmationChannel,
    private val signInInteractor: SignInInteractor,
    private val router: Router,
    private val stringResources: StringResources,
    private val dispatchersProvider: DispatcherHolder
) : ViewModel() {
    /**
     * modelClass is ignored, so this factory always builds an EnterCodeViewModel from its fixed
     * arguments and casts it to T.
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

    /**
     * Holds Sentinel.SentinelImpl while a code is being checked, then DataState.Data with the
     * result; as a single-shot event each value reaches observers once.
     */
    val uiState = SingleLiveEvent<Sentinel<ValidationResult>>()
    val timerState = SingleLiveEvent<CountDownTimeModel>()
    val content = MutableLiveData<EnterCodeContent>()
    val events = SingleLiveEvent<SignInOutcome>()
    /**
     * Kept so that a restart cancels the running countdown instead of leaving two timers writing
     * timerState.
     */
    private var timerJob: Job? = null

    init {
        // Built once per screen; only Mail adds the no-code and check-spam hints, and SMS leaves
        // both null.
        content.value = when (authMethod) {
            ConfirmationChannel.SMS -> {
                EnterCodeContent(
                    codeTitle = stringResources.getString(R.string.sendCodeTo, phoneEmail),
                    noCodeDescription = null,
                    checkSpamDescription = null
                )
            }

            ConfirmationChannel.Mail -> {
                EnterCodeContent(
                    codeTitle = stringResources.getString(R.string.sendCodeTo, phoneEmail),
                    noCodeDescription = stringResources.getString(R.string.noCode),
                    checkSpamDescription = stringResources.getString(R.string.checkSpam)
                )
            }
        }

        // The countdown starts as soon as the screen exists, from whatever
        // signInInteractor.lastUpdated holds.
        startTimer()
    }

    private suspend fun signIn(token: String, tokenData: TokenData) {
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

        // Account data is saved before navigating, so the Profile flow starts after it is stored.
        signInInteractor.saveAccountData(accountData)
        router.navigateTo(
            FragmentScreen("Profile", true, FlowType.MAIN)
        )
    }

    private fun startTimer() {
        timerJob?.cancel()
        // Ticks every 1000 ms; buffer(0, DROP_OLDEST) keeps only the newest tick when the
        // collector lags, so the screen never replays a backlog of stale times.
        timerJob = CountDownFlow(
            CountDownTimerFlow(
                signInInteractor.lastUpdated,
                1000L
            )
                .buffer(0, BufferOverflow.DROP_OLDEST)
                .onEach(CountDownTimerCollector(signInInteractor)),
            signInInteractor
        )
            .flowOn(dispatchersProvider.getIoDispatcher())
            .onEach {
                timerState.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Network failures get their own message and every other throwable the generic one; both
     * appear as an Invalid result.
     */
    private fun handleError(throwable: Throwable) {
        val errorMessage = if (throwable.isNetworkError) {
            stringResources.getString(R.string.error_network)
        } else {
            stringResources.getString(R.string.error)
        }
        uiState.value = DataState.Data(
            ValidationResult.Invalid(errorMessage)
        )
    }

    fun sendCode(captchaToken: String) {
        viewModelScope.launch(dispatchersProvider.getDefaultDispatcher()) {
            try {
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

                        // Restarting makes the countdown read the new lastUpdated, e.g. a delay of
                        // 2.6 s rounds to 3 and is stored as 3000.
                        startTimer()
                    }

                    is CodeSendState.Sent -> {
                        viewModelScope.launch {
                            requestCaptcha(
                                viewModel = this@EnterCodeViewModel
                            )
                        }
                    }

                    is CodeSendState.Error -> {
                        // The interactor's own error result is shown unchanged.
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
            // Marks the check as in progress before the interactor answers.
            uiState.value = Sentinel.SentinelImpl
            val codeNumber = code.toInt()
            try {
                val outcome = withContext(dispatchersProvider.getMainDispatcher()) {
                    signInInteractor.confirmCode(
                        contact = contact,
                        method = authMethod,
                        code = codeNumber
                    )
                }

                when (outcome) {
                    is AuthResult.Error -> {
                        val state = withContext(dispatchersProvider.getMainDispatcher()) {
                            signInInteractor.processSignIn(outcome.message)
                        }

                        when (state) {
                            is AuthOutcome.Authorized -> {
                                signIn(
                                    token = state.token,
                                    tokenData = state.tokenData
                                )

                                // Valid is posted only after the account is saved and navigation
                                // requested.
                                uiState.value = DataState.Data(ValidationResult.Valid.INSTANCE)
                            }

                            is AuthOutcome.Rejected -> {
                                uiState.value = DataState.Data(state.response)
                            }
                        }
                    }

                    is AuthResult.Success -> {
                        uiState.value = DataState.Data(outcome.session)
                    }
                }
            } catch (throwable: Throwable) {
                // Covers failures from the interactor calls and from saving the account alike.
                handleError(throwable)
            }
        }
    }
}
