/*
 * Shows an about screen with the app version, OS release, device maker and model, and the current
 * region, and routes privacy-policy taps to a router-backed view model. Both the view model and
 * back navigation get their router from the parent fragment, which must implement
 * ComponentProvider.
 */
package app.about

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.dialog.BaseFragment
import app.dialog.ComponentProvider
import com.melrovio.il.App
import com.melrovio.il.databinding.FragmentAboutAppBinding

class AboutAppFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The factory lambda runs only when viewModel is first read, here in onCreateView, so a parent
     * that is not a ComponentProvider fails with ClassCastException at that point.
     */
    val viewModel: RouterViewModel by viewModels {
        val router = (parentFragment as ComponentProvider).provideComponent()
        val appComponent = App.appComponent
        RouterViewModel.RouterViewModelFactory(
            router,
            appComponent.settingsCache.getCurrentCountry(),
            appComponent.fileStorage
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binder = FragmentAboutAppBinding.inflate(inflater, container, false)

        binder.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binder.tvVersionApp.text = "1.3.93"
        binder.tvVersionOS.text = Build.VERSION.RELEASE
        binder.tvModelDevice.text = "${Build.MANUFACTURER} ${Build.MODEL}"
        binder.tvRegion.text = viewModel.country.name

        binder.tvPrivacyPolicy.setOnClickListener {
            viewModel.onPrivacyPolicyClick()
        }

        return binder.root
    }

    override fun onBackPressed(): Boolean {
        (parentFragment as ComponentProvider).provideComponent().exit()
        // Returning true marks the back press as handled once the router has exited.
        return true
    }
}
