/*
 * Runs a card-linking form whose three fields validate themselves on every edit, each writing a
 * copied SeldeVoStateModel into the view model and republishing it through stateLiveData.
 * handleState turns that state into enabled fields, the add button and the progress view, while
 * createCard starts the link and its outcome comes back as PaymentResult events. A Redirect opens
 * a PaymentFragment whose Listener callbacks feed success or failure back here, and success leads
 * to a status check. The close button and a finished link report to a Listener found on the parent
 * fragment or the host context.
 */
package app.seldevo

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.base.BaseScreenFragment
import app.payment.PaymentResult
import app.ui.LoadingMode
import app.util.createViewBindingHolder
import app.util.digitsOnly
import app.util2.GroupingTextWatcher
import app.util2.MaskTextWatcher
import app.util2.isValidCardDate
import app.util2.isValidCardNumber
import app.webauth.PaymentFragment
import com.google.android.material.textfield.TextInputEditText
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentSeldeVoBinding
import kotlinx.coroutines.launch
import androidx.core.view.isVisible
import app.seldevo.builders.SeldeVoRepository
import app.seldevo.builders.SeldeVoUseCase
import app.util.showFragment
import app.util2.showDialogSnackbar

class SeldeVoFragment : BaseScreenFragment(), PaymentFragment.Listener {

    companion object {
        /** The companion under the name Java callers read. */
        @JvmField
        val companion: Companion = this
    }

    val binding by createViewBindingHolder(FragmentSeldeVoBinding::bind)

    /**
     * Built only on first access: the use case wraps a repository that shares the app-wide request
     * config, HTTP client, session store and key repository with settings and file storage.
     */
    val viewModel: SeldeVoViewModel by viewModels {
        val appComponent = App.appComponent
        val seldeVoUseCase = SeldeVoUseCase(
            seldeVoRepository = SeldeVoRepository(
                requestConfig = appComponent.requestConfig,
                httpClient = appComponent.httpClient,
                sessionStore = appComponent.sessionStore,
                publicKeyRepository = appComponent.publicKeyRepository
            ),
            settingsRepository = appComponent.settingsRepository,
            settingsCache = appComponent.settingsCache,
            fileStorage = appComponent.fileStorage
        )
        SeldeVoViewModel.SeldeVoViewModelFactory(
            seldeVoUseCase
        )
    }

    var listener: Listener? = null

    /**
     * The parent fragment wins over the host context; if neither implements Listener, listener
     * stays null and closing goes unreported.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent is Listener) {
            listener = parent
        } else if (context is Listener) {
            listener = context
        }
    }

    @Suppress("DuplicatedCode")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view)
        initActions(view)

        binding.buttonClose.setOnClickListener {
            listener?.onSeldeVoClosed()
        }

        (binding.cardView.etCardNumber as TextInputEditText).apply {
            // Setting viewModel.state alone would not refresh the screen; republishing to
            // stateLiveData is what makes the observer call handleState.
            val cardNumberWatcher = GroupingTextWatcher(this) {
                val valid = isValidCardNumber(it)
                viewModel.state = viewModel.state.copy(
                    isValidCardNumber = valid
                )
                viewModel.stateLiveData.value = viewModel.state
            }
            cardNumberWatcher.cursorPosition = 19
            addTextChangedListener(cardNumberWatcher)
        }

        (binding.cardView.etDate as TextInputEditText).apply {
            val mask = "•• / ••"
            val watcher = MaskTextWatcher(this) { changedText: CharSequence ->
                val text = changedText.toString()
                var valid = false
                // Validity is checked only once four digits are typed; for "12 / 27", splitting on
                // '/' gives "12 " and " 27", whose digits become month "12" and year "27", and
                // anything shorter stays invalid.
                if (text.digitsOnly().length == 4) {
                    val list = text.split('/')
                    val expMonth = list.firstOrNull()?.digitsOnly() ?: ""
                    val expYear = list.lastOrNull()?.digitsOnly() ?: ""
                    valid = isValidCardDate(expMonth, expYear)
                }
                viewModel.state = viewModel.state.copy(
                    isValidCardDate = valid
                )
                viewModel.stateLiveData.value = viewModel.state
                // Once the date is complete, focus jumps to the CVC field.
                if (changedText.toString().digitsOnly().length == 4) {
                    (binding.cardView.etCVC as TextInputEditText).requestFocus()
                }
            }
            watcher.setMask(mask, false)
            addTextChangedListener(watcher)
        }

        (binding.cardView.etCVC as TextInputEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Exactly three characters count as valid, so four-character codes are rejected.
                val valid = s.toString().length == 3
                viewModel.state = viewModel.state.copy(
                    isValidCardCVC = valid
                )
                viewModel.stateLiveData.value = viewModel.state
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // The button is enabled only when all three fields are valid; the month is the digits
        // before the slash and the year the digits after it.
        binding.btnAdd.setOnClickListener {
            viewModel.createCard(
                cardNumber = (binding.cardView.etCardNumber as TextInputEditText).text.toString().digitsOnly(),
                expiryMonth = (binding.cardView.etDate as TextInputEditText).text.toString().split("/").get(0).digitsOnly(),
                expiryYear = (binding.cardView.etDate as TextInputEditText).text.toString().split("/").get(1).digitsOnly(),
                cvc = (binding.cardView.etCVC as TextInputEditText).text.toString()
            )
        }

        // Bound to viewLifecycleOwner, so both observers are removed when the view is destroyed
        // and re-added when it is recreated.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            handleState(it)
        }
        viewModel.events.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    /**
     * Success starts a status check in the view model's scope without an action id; failure shows
     * the use case's default error and unlocks the form. Any other result string is ignored.
     */
    override fun onPaymentFinished(id: String, result: String) {
        if (result == "payment://success") {
            viewModel.viewModelScope.launch {
                viewModel.checkStatus(actionId = null, expectResult = false)
            }
        } else if (result == "payment://failed") {
            viewModel.events.value = PaymentResult.Error(viewModel.seldeVoUseCase.getErrorMessage(null))
            viewModel.state = viewModel.state.copy(
                buttonState = LoadingMode.BUTTON,
                isCheckingTransaction = false
            )
            viewModel.stateLiveData.value = viewModel.state
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_native_card, container, false)
    }

    /**
     * Any other id leaves the form without a result, so only the loading and checking flags are
     * cleared, letting the user try again.
     */
    override fun onRedirectRequested(id: String) {
        // The page was sent to the form's success or fail address (or left, which leads to the fail one): the link's result.
        if (id == "payment://success" || id == "payment://failed") return onPaymentFinished("", id)
        viewModel.state = viewModel.state.copy(
            buttonState = LoadingMode.BUTTON,
            isCheckingTransaction = false
        )
        viewModel.stateLiveData.value = viewModel.state
    }

    /** The form starts with its add button off until all three fields are valid. */
    private fun initViews(view: View) {
        // Renders the current state before the observer is attached, so a recreated view shows the
        // stored field and button state at once.
        handleState(viewModel.state)
    }

    /** A toolbar, if the form has one, closes it from its back button. */
    private fun initActions(view: View) {
        setupToolbar(view)
    }

    /**
     * The form's state: the add button needs all three fields valid and no request running; the
     * fields are locked and the progress shows while the card is linked or its transaction checked.
     */
    fun handleState(state: SeldeVoStateModel) {
        // With all fields valid and idle but a transaction still being checked, the button stays
        // off and the progress shows while the fields remain editable.
        val idle = state.buttonState == LoadingMode.BUTTON
        val cardValid = state.isValidCardNumber && state.isValidCardDate && state.isValidCardCVC
        binding.btnAdd.isEnabled = cardValid && idle && !state.isCheckingTransaction
        binding.checkingTransaction.isVisible = !idle || state.isCheckingTransaction
        binding.cardView.etCardNumber.isEnabled = idle
        binding.cardView.etDate.isEnabled = idle
        binding.cardView.etCVC.isEnabled = idle
    }

    /**
     * A link's outcome: the 3-D Secure page, an error, the card linked (the listener is told and
     * the form closes) or an unfinished check.
     */
    fun handleEvent(result: PaymentResult?) {
        // Redirect opens the 3-D Secure page under the tag "PaymentFragment", with an empty id;
        // Idle tells the listener before closing, Finished is shown as a generic failure, and null
        // does nothing.
        when (result) {
            is PaymentResult.Redirect -> showFragment(
                PaymentFragment.create(
                    "",
                    result.url,
                    result.successRedirect,
                    result.failRedirect,
                    getString(R.string.addNewCard)
                ), "PaymentFragment"
            )
            is PaymentResult.Error -> showDialogSnackbar(result.error)
            is PaymentResult.Idle -> {
                listener?.onSeldeVoClosed()
                close()
            }
            is PaymentResult.Finished -> showDialogSnackbar(getString(R.string.somethingWentWrong))
            null -> {}
        }
    }

    /**
     * Implemented by the parent fragment or the host context to learn that the form was closed or
     * the card was linked.
     */
    interface Listener {
        fun onSeldeVoClosed()
    }
}
