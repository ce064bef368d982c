/*
 * Shows a list of countries to pick from and saves the pick in preferences. onViewCreated fills
 * the adapter from the view model's countries, marks the stored country as selected, and sets up
 * the toolbar and the list. A tap saves the country code, may change the app language, and then
 * fires the view model's events, which this fragment observes.
 */
package app.chooseCountry

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.Language
import app.decoration.DividerItemDecoration
import app.imaging.LiveDataObserver
import app.search2.ClickHandler
import app.util.createViewBindingHolder
import app.util2.FragmentManagerProvider
import app.util2.ViewModelStoreProvider
import app.util2.lazyFragmentViewModel
import com.melrovio.il.R
import app.dialog.BaseFragment
import com.melrovio.il.global.RouterProvider
import java.util.Locale

class ChooseCountryFragment : BaseFragment(R.layout.fragment_choose_country) {

    companion object {}

    /**
     * The view model is built lazily through ChooseCountryModelFactory. It is first built when
     * onViewCreated runs or when a row is tapped.
     */
    private val viewModelHolder =
        lazyFragmentViewModel(this, CountryViewModel::class, ViewModelStoreProvider(FragmentManagerProvider(this)), ChooseCountryModelFactory)

    private val viewModel
        get() = viewModelHolder.value

    private val adapter = CountryAdapter(
        { country ->
            viewModel.preferences.setCountryCode(country.code)
            // The country code is saved first, so the language check below runs against the newly
            // chosen country.
            val appLanguage = Language.findByCode(viewModel.preferences.getLanguage2())
            // The current language is not spoken in the chosen country: use the device language if it is, else English
            if (!country.languages.contains(appLanguage)) {
                val systemLanguage = Locale.getDefault().language
                // For example, if the app is in German and the chosen country lists French and
                // English, the app switches to French on a French device and to English on a
                // Spanish one.
                val newAppLanguage = if (country.languages.contains(Language.findByCode(systemLanguage))) {
                    systemLanguage
                } else {
                    Language.English.getCode()
                }
                viewModel.preferences.setLanguage(newAppLanguage)
            }
            // This fires only after the preferences are updated, so the observer set up in
            // onViewCreated sees the new country and language.
            viewModel.events.setValue(null)
        }
    )

    private val binding by createViewBindingHolder(this, ChooseCountryBinder)

    override fun onBackPressed(): Boolean {
        // If the host activity is not a RouterProvider, the press is not consumed.
        val routerProvider = activity as? RouterProvider ?: return false
        routerProvider.provideComponent().exit()
        return true
    }

    /** Leaves the screen, as the back press does (the toolbar's back arrow). */
    fun close() {
        onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.apply {
            // selectedCountry stays null when no country matches the stored code.
            adapter.selectedCountry = countries.find { it.code == preferences.getCountryCode() }
            adapter.setItems(countries)
        }

        // The toolbar is set up only while the fragment is attached to an activity.
        if (activity != null) {
            binding.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(ClickHandler(this@ChooseCountryFragment, 2))
            }
        }
        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChooseCountryFragment.adapter
            addItemDecoration(DividerItemDecoration(context, 0))
        }
        viewModel.events.observe(viewLifecycleOwner, LiveDataObserver(this, 3))
    }
}
