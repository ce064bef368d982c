/*
 * Sign-in screen where the user types a phone or email: the mask watcher reports each edit to
 * viewModel.validateContact, Next sends the text to onNextClick, and LiveData observers feed back
 * field errors, mask settings and the captcha outcome. A captcha outcome either opens
 * ShowCaptchaDialog, whose answer goes to enterCode with the current field text, or shows a toast.
 * The view model is built lazily and needs the parent fragment to be a RouterProvider.
 */
package app.signin

import android.os.Bundle
import android.text.InputType
import android.view.View
import app.dialog.BaseFragment
import app.dialog.RouterProvider
import app.util.createViewBindingHolder
import app.util.hideKeyboardFromFragment
import android.widget.Toast
import app.signin.SignInOutcome.Message
import app.util2.FragmentManagerProvider
import app.util2.MaskTextWatcher
import app.util2.ValidationResult
import app.util2.ViewModelStoreProvider
import app.util2.lazyFragmentViewModel
import auth.ConfirmationChannel
import com.melrovio.il.App
import com.melrovio.il.R
import ui.binding.FragmentSignInBinding

class SignInFragment : BaseFragment(R.layout.fragment_sign_in) {

    companion object {
        /** The companion under the name Java callers read. */
        @JvmField
        val companion: Companion = this
    }

    val binding by createViewBindingHolder(FragmentSignInBinding::bind)
    val viewModel: SignInViewModel by lazyFragmentViewModel(
        SignInViewModel::class,
        ViewModelStoreProvider(FragmentManagerProvider(this))
    ) {
        // Runs on first access of viewModel; the cast throws if the parent fragment is not a
        // RouterProvider, and requireActivity throws if the fragment is not attached.
        val router = (parentFragment as RouterProvider).router
        val application = requireActivity().application
        val component = App.appComponent()
        SignInViewModel.Factory(
            router = router,
            signInInteractor = component.signInInteractor,
            fileStorage = component.fileStorage,
            settingsRepository = component.settingsRepository,
            phoneNumberUtils = component.phoneNumberUtils,
            applicationContextProvider = application,
            settingsCache = component.settingsCache
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val maskWatcher = MaskTextWatcher(binding.etPhoneEmail) {
            viewModel.validateContact(it.toString())
        }
        with(binding) {
            toolbar.setNavigationOnClickListener { onBackPressed() }
            tilEmail.setHint(getString(viewModel.contactLabelResId))
            // SMS gets the phone keypad; every other channel gets an email text keyboard.
            etPhoneEmail.setInputType(
                when (viewModel.authMethod) {
                    ConfirmationChannel.SMS -> InputType.TYPE_CLASS_PHONE
                    else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
            )

            etPhoneEmail.addTextChangedListener(maskWatcher)
            btnNext.setOnClickListener { viewModel.onNextClick(etPhoneEmail.text.toString()) }
        }

        viewModel.errorEvents.observe(viewLifecycleOwner) { showEmailError(it) }
        // Any non-null request state turns sanitizing on in the mask watcher; null turns it off.
        viewModel.requestState.observe(viewLifecycleOwner) { maskWatcher.setNeedSanitize(it != null) }
        viewModel.contactHint.observe(viewLifecycleOwner) { maskWatcher.setHint(it) }
        viewModel.contactDefault.observe(viewLifecycleOwner) {
            // Clears the allowed-character limit before applying each new default mask.
            maskWatcher.setAllowedChars(null)
            maskWatcher.setMask(it)
        }

        viewModel.captchaResult.observe(viewLifecycleOwner) {
            // Message carries the captcha URL in data, and the dialog's onDismiss clears the
            // contact field; any other outcome goes to showToast.
            when (it) {
                is Message -> ShowCaptchaDialog(
                    captchaUrl = it.data,
                    onSendCode = { captchaCode -> viewModel.enterCode(phoneNumber = binding.etPhoneEmail.text.toString(), code = captchaCode) },
                    onDismiss = { binding.etPhoneEmail.text?.clear() }
                ).show(childFragmentManager, "")

                else -> showToast()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Hides the keyboard before leaving; returning true marks the back press as handled.
        hideKeyboardFromFragment()
        (parentFragment as RouterProvider).router.exit()
        return true
    }

    /**
     * The captcha dialog as the request observer shows it: [onEnter] gets the answer, [onConfirm]
     * asks for a new captcha, [onCancel] runs when it is cancelled.
     */
    fun showCaptchaDialog(captchaUrl: String, onEnter: (String) -> Any?, onConfirm: () -> Any?, onCancel: () -> Any?) {
        ShowCaptchaDialog(captchaUrl, { onEnter(it) }, { onCancel() }, { onConfirm() }).show(childFragmentManager, "")
    }

    /** A failed captcha request: its message, or the general error. */
    fun showToast() {
        // Reads the LiveData's current value, not the observed one; if it is not Failed with an
        // Invalid response, for example a null value, the generic R.string.error text is shown.
        val failed = viewModel.captchaResult.value as? SignInOutcome.Failed
        val message = (failed?.response as? ValidationResult.Invalid)?.errorMessage ?: getString(R.string.error)
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun showEmailError(it: ValidationResult) {
        // Проверяем, нужно ли показывать ошибку
        binding.tilEmail.error = if (it is ValidationResult.Invalid) {
            it.errorMessage
        } else {
            null // Убираем ошибку, если валидация прошла
        }
    }
}
