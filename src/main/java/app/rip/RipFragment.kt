package app.rip

import android.app.Dialog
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
     * The factory runs on first access to viewModel, so that access must happen once the fragment
     * is attached.
     */
    val viewModel: RipViewModel by viewModels {
        // requireArguments throws if the fragment has no arguments bundle; a missing flag reads as
        // false.
        val isForced = requireArguments().getBoolean(ARG_IS_FORCED)
        RipViewModel.Factory(App.appComponent.settingsCache.settings, isForced)
    }

    companion object {
        private const val ARG_IS_FORCED = "is_forced"
    }

    override fun onCreateDialog(): Dialog = RipDialog(this, requireActivity(), theme)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            // viewLifecycleOwner removes these observers when the view is destroyed, so a
            // recreated view does not get duplicate callbacks.
            screenEvents.observe(viewLifecycleOwner, this@RipFragment::handleScreenEvent)
            viewStates.observe(viewLifecycleOwner, ::handleViewState)
        }
        with(binding) {
            btnOpenWebsite.setOnClickListener { onActionButtonClick() }
        }
    }

    private fun handleScreenEvent(event: ScreenEvent) {
    }

    private fun handleViewState(state: ViewState) {
    }

    private fun onActionButtonClick() {
    }
}
