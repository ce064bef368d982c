package app.entercode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.dialog.RouterProvider
import app.signin.CaptchaDialogFragment
import app.util.createViewBindingHolder
import app.util.hideKeyboardFromFragment
import app.util2.MaskTextWatcher
import auth.AuthMethod
import com.melrovio.il.App
import com.melrovio.il.R
import ui.binding.FragmentEnterCodeBinding

class EnterCodeFragment : CaptchaDialogFragment(R.layout.fragment_enter_code) {

    val binding by createViewBindingHolder(FragmentEnterCodeBinding::bind)
    val viewModel: EnterCodeViewModel by viewModels {
        // All three arguments are required; a missing one throws on first access to viewModel.
        val phoneEmail = requireArguments().getString(ARG_PHONE_EMAIL)!!
        val contact = requireArguments().getString(ARG_CONTACT)!!
        val authMethod = requireArguments().getSerializable(ARG_AUTH_METHOD) as AuthMethod
        // The parent must implement RouterProvider, or the cast throws.
        val router = (parentFragment as RouterProvider).provideComponent()
        val component = App.appComponent
        EnterCodeViewModel.Factory(
            phoneEmail,
            contact,
            authMethod,
            component.sessionResolver.value,
            router,
            component.fileStorage,
            component.settingsRepository
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Unlike onBackPressed, this path navigates back without hiding the keyboard first.
        binding.toolbar.setNavigationOnClickListener { BackNavigationAction(this).invoke() }
        viewModel.content.observe(viewLifecycleOwner) { content -> binding.applyContent(content) }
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
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        hideKeyboardFromFragment()
        (parentFragment as RouterProvider).provideComponent().exit()
        // Always consumed; back never reaches the container from this screen.
        return true
    }

    companion object {
        private const val ARG_PHONE_EMAIL = "arg_phone_email"
        private const val ARG_CONTACT = "arg_contact"
        private const val ARG_AUTH_METHOD = "arg_auth_method"
    }
}
