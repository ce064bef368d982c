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

class ProfileFragment : BaseFragment(R.layout.fragment_profile) {
    private val binding by createViewBindingHolder(FragmentProfileBinding::bind)

    /**
     * Created on first use without locking; it is only touched from main-thread callbacks.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ProfileAdapter().apply {
            onItemClick = ProfileActionHandler(this@ProfileFragment)
        }
    }

    private val viewModel: ProfileViewModel by viewModels {
        // The parent must implement RouterProvider; otherwise the first viewModel access throws
        // ClassCastException.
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
            // Halts any fling first so it cannot carry the list away again after the jump to the
            // top.
            stopScroll()
            // While the list is scrolled down, back first returns it to the top
            if (layoutManager is LinearLayoutManager && layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                scrollToPosition(0)
                return false
            }
            return true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            // Item changes do not resize the RecyclerView itself, which lets it skip relayout of
            // its parent.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProfileFragment.adapter
        }

        binding.btnSignIn.setOnClickListener { viewModel.onSignInClick() }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.progress.isVisible = state.isLoading
            // Exactly one of the account and sign-in layouts is visible, chosen by whether email
            // is null.
            binding.accountLayout.isVisible = state.email != null
            binding.signInLayout.isVisible = state.email == null
            binding.tvEmail.text = state.email
            adapter.submitList(state.items)
        }

        // Dialogs go to childFragmentManager so they belong to this fragment.
        viewModel.faqEvent.observe(viewLifecycleOwner) { dialog -> dialog.show(childFragmentManager, null) }

        viewModel.contactEvent.observe(viewLifecycleOwner) { dialog -> dialog.show(childFragmentManager, null) }

        // Recreating the activity reloads every screen after a language change.
        viewModel.languageEvent.observe(viewLifecycleOwner) { requireActivity().recreate() }

        viewModel.qrCodeEvent.observe(viewLifecycleOwner) { dialog -> dialog.show(childFragmentManager, null) }
    }
}
