/*
 * Shows a full-screen dialog whose website button forwards taps to the view model. The view model
 * answers with events that open a URL in a browser or dismiss the dialog. Its view states decide
 * whether the user may cancel the dialog.
 */
package app.rip

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.dialog.FullScreenDialogFragment
import app.util.createViewBindingHolder
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentRipBinding

class RipFragment : FullScreenDialogFragment(R.layout.fragment_rip) {

    private val binding by createViewBindingHolder(FragmentRipBinding::bind)

    /**
     * Built lazily on first access; requireArguments throws if the fragment was not created
     * through newInstance, which stores the forced flag.
     */
    val viewModel: RipViewModel by viewModels {
        val isForced = requireArguments().getBoolean(ARG_IS_FORCED)
        RipViewModel.Factory(App.appComponent.settingsCache.currentCountry, isForced)
    }

    companion object {
        private const val ARG_IS_FORCED = "is_forced"

        fun newInstance(isForced: Boolean): RipFragment = RipFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_IS_FORCED, isForced) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = RipDialog(this, requireActivity(), theme)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            // Observing with the view lifecycle owner stops delivery once the view is destroyed.
            screenEvents.observe(viewLifecycleOwner, this@RipFragment::handleScreenEvent)
            viewStates.observe(viewLifecycleOwner, ::handleViewState)
        }
        with(binding) {
            btnOpenWebsite.setOnClickListener { onActionButtonClick() }
        }
    }

    private fun handleScreenEvent(event: ScreenEvent) {
        when (event) {
            is ScreenEvent.OpenUrl -> try {
                // The browsable category limits matches to activities that accept links opened
                // from a browser.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)).addCategory(Intent.CATEGORY_BROWSABLE))
            } catch (e: ActivityNotFoundException) {
                // no browser: the screen stays as it is
            }
            ScreenEvent.Finish -> dismiss()
        }
    }

    private fun handleViewState(state: ViewState) {
        // A forced state blocks dismissal by the back press and by touching outside the dialog.
        isCancelable = !state.isForced
    }

    private fun onActionButtonClick() {
        viewModel.onOpenWebsiteClick()
    }
}
