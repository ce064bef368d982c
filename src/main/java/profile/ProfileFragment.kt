/*
 * Shows the profile screen: a sign-in prompt or the account email, a progress indicator, and a
 * list of profile items, all redrawn from the view model's state. The view model is built from app
 * component services and the router of the parent fragment. One-off events from it open the FAQ
 * page, a support contact dialog, a language picker or a QR code dialog. A back press first
 * scrolls the list to the top.
 */
package profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseFragment
import app.util.createViewBindingHolder
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentProfileBinding
import com.melrovio.il.global.RouterProvider
import app.qrcode.QRCodeFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

class ProfileFragment : BaseFragment(R.layout.fragment_profile) {
    val binding by createViewBindingHolder(FragmentProfileBinding::bind)

    @JvmField
    val adapter: Lazy<ProfileAdapter> = lazy(LazyThreadSafetyMode.NONE) {
        ProfileAdapter().apply {
            onItemClick = { ProfileActionHandler(this@ProfileFragment).invoke(it) }
        }
    }

    val viewModel: ProfileViewModel by viewModels {
        // The parent fragment must implement RouterProvider, or this cast throws when the view
        // model is first created.
        val router = (parentFragment as RouterProvider).router
        val component = App.appComponent
        ProfileViewModel.ProfileViewModelFactory(
            component.sessionUpdater.value as ProfileInteractor,
            router,
            component.settingsCache.currentCountry,
            component.preferences,
            component.fileStorage,
            component.settingsRepository
        )
    }

    override fun allowsBackNavigation(): Boolean {
        binding.recyclerView.apply {
            val layoutManager = layoutManager
            // Stopping any fling first keeps it from moving the list after the jump.
            stopScroll()
            // While the list is scrolled down, back first returns it to the top
            if (layoutManager is LinearLayoutManager && layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                // For example, with item 4 as the first fully visible one, the list jumps to 0 and
                // false keeps the screen open. At position 0, or with another layout manager, true
                // lets back proceed.
                scrollToPosition(0)
                return false
            }
            return true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProfileFragment.adapter.value
        }

        binding.btnSignIn.setOnClickListener { viewModel.onSignInClick() }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.progress.isVisible = state.isLoading
            // A null email means signed out, so the sign-in layout shows and the account layout
            // hides; the reverse happens once an email is present.
            binding.accountLayout.isVisible = state.email != null
            binding.signInLayout.isVisible = state.email == null
            binding.tvEmail.text = state.email
            adapter.value.submitList(state.items)
        }

        // The FAQ address is the country's base URL plus /services/faq, opened with the localized
        // FAQ title.
        viewModel.faqEvent.observe(viewLifecycleOwner) { viewModel.openWebPage(viewModel.country.baseUrl + "/services/faq", getString(R.string.faq)) }

        viewModel.contactEvent.observe(viewLifecycleOwner) { contact -> showContactDialog(contact) }

        // The chosen language is saved and the app restarts in it (LanguageSelectListener).
        viewModel.languageEvent.observe(viewLifecycleOwner) { showLanguageDialog() }

        viewModel.qrCodeEvent.observe(viewLifecycleOwner) { QRCodeFragment().show(childFragmentManager, "QRCodeFragment") }
    }

    /** The support contact of the country. */
    private fun showContactDialog(contact: String) {
        // OK has no listener, so the button only dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.contactSupport)
            .setMessage(contact)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * The country's languages, the saved one checked; confirming another one saves it and restarts
     * the app in it.
     */
    private fun showLanguageDialog() {
        val languages = viewModel.country.availableLanguages()
        // Stays 0 when no language matches the saved code, so the first language is checked. If
        // several languages match, the last one wins.
        var preSelected = 0
        val names = languages.mapIndexed { index, language ->
            if (language.code == viewModel.appPreferences.languageCode) preSelected = index
            viewModel.stringResources.getString(language.languageNameRes)
        }.toTypedArray()
        // The item clicks and the confirm button share one selected position.
        val selected = Ref.IntRef().apply { element = preSelected }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.language)
            .setSingleChoiceItems(names, selected.element, DialogClickListener(selected, 0))
            .setPositiveButton(R.string.ok, LanguageSelectListener(selected, Pair(names, preSelected), this))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
