/*
 * Hosts a web page inside a full-screen dialog and waits for the view model to report a redirect.
 * The view model, built from the create arguments, supplies the URL, title, web client, loading
 * flag and redirect events. The fragment loads the page with JavaScript and DOM storage on and
 * mirrors the loading flag in a progress bar. When a redirect event arrives, its location goes to
 * the Listener found in onAttach and the dialog closes.
 */
package app.webauth

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.dialog.FullScreenDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.createViewBindingHolder
import androidx.fragment.app.viewModels
import com.melrovio.il.R
import ui.binding.FragmentPaymentBinding

class PaymentFragment : FullScreenDialogFragment(R.layout.fragment_payment) {

    val binding by createViewBindingHolder(FragmentPaymentBinder)

    /**
     * ARG_LINK and ARG_SUCCESS_REDIRECT_LINK must be present or !! throws; id and title fall back
     * to EMPTY, so create(title = null) gives an empty toolbar title.
     */
    val viewModel: WebAuthViewModel by viewModels {
        val args = requireArguments()
        WebAuthViewModel.WebAuthViewModelFactory(
            args.getString(ARG_ID, EMPTY),
            args.getString(ARG_LINK)!!,
            args.getString(ARG_SUCCESS_REDIRECT_LINK)!!,
            args.getString(ARG_FAIL_REDIRECT_LINK),
            args.getString(ARG_TITLE, EMPTY),
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        return BackPressDialog(this, activity, theme)
    }

    @JvmField
    var listener: Listener? = null

    /**
     * The parent fragment takes precedence over the host. The context is used only when the parent
     * does not implement Listener, and otherwise listener keeps its current value.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent is Listener) listener = parent
        else if (context is Listener) listener = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed only when this fragment is shown as a dialog.
        if (showsDialog) binding.webView.destroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.title = viewModel.title
        binding.toolbar.setNavigationOnClickListener { showExitWarning() }
        binding.webView.apply {
            webViewClient = viewModel.webClient.value
            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            loadUrl(viewModel.requestUrl)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { binding.progress.isVisible = it }
        // Only the second element of the event pair, the location, is used here.
        viewModel.redirectEvents.observe(viewLifecycleOwner) { finishRedirect(it.second) }
    }

    /**
     * Notifies the listener before dismissing; with no listener the dialog still closes.
     */
    private fun finishRedirect(location: String) {
        listener?.onRedirectRequested(location)
        dismiss()
    }

    /** Closes the page dialog; with allowStateLoss it may also close after the state was saved. */
    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // A call coming from a dismiss callback returns without dismissing again.
        if (fromOnDismiss) return
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /** Closes the page dialog. */
    fun close() = dismiss()

    /**
     * Asks before leaving: the yes button closes the page dialog, and the no button only closes
     * this warning.
     */
    fun showExitWarning() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.exitWarning)
            .setNegativeButton(R.string.yes) { _, _ -> dismiss() }
            .setPositiveButton(R.string.no) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    interface Listener {

        fun onRedirectRequested(location: String)
        fun onPaymentFinished(paymentId: String, result: String)

        /** The page finished with this result, under the name the result observer calls. */
        fun onResult(paymentId: String, result: String) = onPaymentFinished(paymentId, result)
    }

    private object FragmentPaymentBinder : (View) -> FragmentPaymentBinding {

        override fun invoke(view: View): FragmentPaymentBinding {
            return FragmentPaymentBinding.bind(view)
        }
    }

    companion object {

        /** The companion under the name the Java callers use. */
        @JvmField
        val companion: Companion = this

        private const val ARG_ID = "arg_id"
        private const val ARG_LINK = "arg_link"
        private const val ARG_SUCCESS_REDIRECT_LINK = "arg_success_redirect_link"
        private const val ARG_FAIL_REDIRECT_LINK = "arg_fail_redirect_link"
        private const val ARG_TITLE = "arg_title"
        private const val EMPTY = ""

        fun create(
            id: String,
            url: String,
            successRedirect: String,
            failRedirect: String?,
            title: String?,
        ): PaymentFragment {
            // Both link strings are non-null here, matching the !! reads in the view model
            // factory; a null failRedirect or title is stored as null.
            val fragment = PaymentFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_ID, id)
                putString(ARG_LINK, url)
                putString(ARG_SUCCESS_REDIRECT_LINK, successRedirect)
                putString(ARG_FAIL_REDIRECT_LINK, failRedirect)
                putString(ARG_TITLE, title)
            }
            return fragment
        }
    }
}
