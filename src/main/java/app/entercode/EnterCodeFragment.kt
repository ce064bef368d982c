/*
 * Screen for entering a sign-in code. The view model is built from three arguments and from the
 * router of the parent fragment, which must implement RouterProvider. onViewCreated sends each
 * masked code edit and each retry to the view model. It then renders four streams from it: content
 * texts, the check state, the resend timer and sign-in outcomes. A Message outcome opens a captcha
 * dialog whose callbacks resend the code, ask for a new captcha, or leave the screen.
 */
package app.entercode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.dialog.RouterProvider
import android.widget.Toast
import androidx.core.view.isVisible
import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import app.signin.CaptchaDialogFragment
import app.signin.SignInOutcome
import app.signin.signInInteractor
import app.util.getColorCompat
import app.util2.ValidationResult
import app.util.createViewBindingHolder
import app.util.hideKeyboardFromFragment
import app.util2.MaskTextWatcher
import auth.AuthMethod
import com.melrovio.il.App
import com.melrovio.il.R
import ui.binding.FragmentEnterCodeBinding

class EnterCodeFragment : CaptchaDialogFragment(R.layout.fragment_enter_code) {

    val binding by createViewBindingHolder(FragmentEnterCodeBinding::bind)
    /**
     * Built lazily on first access. A missing argument throws through the !!, and so does a parent
     * that is not a RouterProvider, through the cast.
     */
    val viewModel: EnterCodeViewModel by viewModels {
        val phoneEmail = requireArguments().getString(ARG_PHONE_EMAIL)!!
        val contact = requireArguments().getString(ARG_CONTACT)!!
        val authMethod = requireArguments().getSerializable(ARG_AUTH_METHOD) as AuthMethod
        val router = (parentFragment as RouterProvider).provideComponent()
        val component = App.appComponent
        EnterCodeViewModel.Factory(
            phoneEmail,
            contact,
            authMethod,
            component.signInInteractor,
            router,
            component.fileStorage,
            component.settingsRepository
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar back exits without hiding the keyboard, unlike onBackPressed.
        binding.toolbar.setNavigationOnClickListener { BackNavigationAction(this).invoke() }
        viewModel.content.observe(viewLifecycleOwner) { content -> binding.applyContent(content) }
        // Each edit passes the watcher's current text to the view model.
        binding.etCode.addTextChangedListener(
            MaskTextWatcher(binding.etCode) { text ->
                viewModel.handleCodeChange(text.toString())
            }.apply { setMask("• • • •", false) }
        )
        binding.btnRetry.setOnClickListener { viewModel.sendCode() }
        viewModel.uiState.observe(viewLifecycleOwner) { state -> uiState.dispatch(state) }
        viewModel.timerState.observe(viewLifecycleOwner) { state -> run { dispatchHelpState(state) } }
        viewModel.events.observe(viewLifecycleOwner, this::handleEvent)
    }

    override fun onBackPressed(): Boolean {
        // The keyboard is hidden before exiting, and returning true marks the press as handled.
        hideKeyboardFromFragment()
        (parentFragment as RouterProvider).provideComponent().exit()
        return true
    }

    /** The view model under the name the click handlers read. */
    val viewModel2: EnterCodeViewModel
        get() = viewModel

    /** Leaves the code screen, as the toolbar's back does. */
    fun close() = BackNavigationAction(this).invoke()

    /** The message, and the e-mail hints shown only when they have text. */
    private fun FragmentEnterCodeBinding.applyContent(content: EnterCodeContent) {
        tvMessage.text = content.messageText
        tvCodeHelp.text = content.codeHelpText
        // Both null and empty help text hide the view, so no blank line is left.
        tvCodeHelp.isVisible = !content.codeHelpText.isNullOrEmpty()
        tvHelp.text = content.helpText
        tvHelp.isVisible = !content.helpText.isNullOrEmpty()
    }

    /** The resend countdown: its text and colour; resending is possible once it has run out. */
    fun dispatchHelpState(state: CountDownTimeModel) {
        binding.timerText.text = state.message
        binding.timerText.setTextColor(requireContext().getColorCompat(state.textColor))
        // The label and the retry button share one flag, so resending can only be clicked while
        // the timer state allows it.
        binding.timerText.isEnabled = state.isEnabled
        binding.btnRetry.isEnabled = state.isEnabled
    }

    /** The check of an entered code: progress while it runs, then its error or none. */
    private val uiState = object {
        fun dispatch(state: Sentinel<ValidationResult>) {
            // Only SentinelImpl counts as loading, and it locks the input and the sign-in button.
            // Data shows the Invalid message and clears the error for any other result. An Outcome
            // shows a generic error. Any other state leaves the error as it was.
            val loading = state is Sentinel.SentinelImpl
            binding.progress.isVisible = loading
            binding.etCode.isEnabled = !loading
            binding.btnSignIn.isEnabled = !loading
            when (state) {
                is DataState.Data -> binding.layoutSignInCode.error =
                    (state.value as? ValidationResult.Invalid)?.errorMessage
                is Outcome -> binding.layoutSignInCode.error = getString(R.string.error)
                else -> {}
            }
        }
    }

    /** A resend's result: the captcha to answer, or its error. */
    fun handleEvent(outcome: SignInOutcome) {
        // Every outcome ends the loading state that uiState.dispatch set.
        binding.progress.isVisible = false
        binding.etCode.isEnabled = true
        binding.btnSignIn.isEnabled = true
        when (outcome) {
            is SignInOutcome.Failed -> {
                val response = outcome.response
                // A failed response that is not Invalid clears the error; only an Invalid response
                // also shows a toast.
                binding.layoutSignInCode.error = (response as? ValidationResult.Invalid)?.errorMessage
                if (response is ValidationResult.Invalid) {
                    Toast.makeText(requireContext(), response.errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
            is SignInOutcome.Message -> {
                binding.layoutSignInCode.error = null
                // The outcome's message is passed on as the captcha URL.
                showCodeResult(
                    outcome.message,
                    onRetry = CodeChangeHandler(this),
                    onResendCode = ResendCodeHandler(this),
                    onBackNavigation = BackNavigationAction(this)
                )
            }
        }
    }

    /**
     * The captcha of a resend: its answer sends the code again ([onRetry]), its refresh button
     * asks for a new captcha ([onResendCode]), cancel leaves the screen ([onBackNavigation]).
     */
    fun showCodeResult(
        captchaUrl: String,
        onRetry: (String) -> Any?,
        onResendCode: () -> Any?,
        onBackNavigation: () -> Unit
    ) {
        showCaptchaDialog(captchaUrl, { onRetry(it) }, { onResendCode() }, onBackNavigation)
    }

    companion object {
        /** The companion under the name Java callers read. */
        @JvmField
        val companion: Companion = this

        private const val ARG_PHONE_EMAIL = "arg_phone_email"
        private const val ARG_CONTACT = "arg_contact"
        private const val ARG_AUTH_METHOD = "arg_auth_method"
    }
}
