/*
 * Shows the selectable options of one filter, passed in as a FilterSelection argument, as a list
 * with search, reset and apply controls. The fragment forwards user input (query changes, reset,
 * apply, retry) to FilterValueViewModel and renders three LiveData streams from it: the options
 * state, whether any option is selected, and whether there are unapplied changes. The back arrow,
 * close() and the system back all hide the keyboard and pop the fragment from the parent back
 * stack.
 */
package app.filter.values

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.DataState
import app.checkout.LoadingState
import app.checkout.Outcome
import app.decoration.DividerItemDecoration
import app.dialog.BaseFragment
import app.util.createViewBindingHolder
import app.util.getThemeColor
import app.util.hideKeyboardFromFragment
import app.util2.addFocusClearingListener
import app.util2.lazyFragmentViewModel
import com.melrovio.il.App
import com.melrovio.il.R
import filter2.FilterAdapter
import filters.FilterSelection
import ui.binding.FragmentFilterOptionsBinding

class FilterOptionsFragment : BaseFragment(R.layout.fragment_filter_options) {

    val binding by createViewBindingHolder(FilterOptionsBinder)
    /**
     * Created on first access in onViewCreated and kept as a fragment field, so the same adapter
     * and listener are reused if the view is recreated.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        FilterAdapter().apply {
            listener = FilterValueListener(this@FilterOptionsFragment)
        }
    }

    /**
     * Built from the FilterSelection that newInstance stores; requireNotNull throws if the
     * fragment was created without that argument.
     */
    val viewModel: FilterValueViewModel by lazyFragmentViewModel {
        FilterValueViewModel.FilterValueViewModelFactory(
            requireNotNull(arguments?.getParcelable(ARG_FILTER)),
            App.component.filterInteractor()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { back() }
        binding.title.text = viewModel.filter.name
        binding.buttonReset.setOnClickListener { viewModel.reset() }

        // Each text change goes to the view model with no debounce, so every keystroke calls
        // filterByQuery.
        binding.searchView.nonDebounceSearchViewChangeListener = {
            viewModel.filterByQuery(it)
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // Qualified because inside apply a bare adapter would name the RecyclerView's own
            // property.
            adapter = this@FilterOptionsFragment.adapter
            addItemDecoration(DividerItemDecoration(context, 0))

            setBubbleColor(context.getThemeColor(R.color.colorAccent))
            setHandleColor(context.getThemeColor(R.color.black_30))
            addFocusClearingListener()
        }
        binding.buttonApply.setOnClickListener { viewModel.apply() }

        // Retry reruns the options request, which first puts the state back to loading.
        binding.errorContainer.retry.setOnClickListener { viewModel.getOptions() }

        viewModel.options.observe(viewLifecycleOwner, this::handleData)
        viewModel.hasSelectedOptions.observe(viewLifecycleOwner) { binding.buttonReset.isVisible = it }
        viewModel.hasChanges.observe(viewLifecycleOwner, binding.buttonApply::setEnabled)
    }

    /**
     * Shows the progress only for Loading and the error container only for GeneralError, and
     * submits the list for Data; any other state hides both and leaves the list as it was.
     */
    private fun handleData(state: Any?) {
        binding.progress.isVisible = state is LoadingState.Loading
        binding.errorContainer.root.isVisible = state is Outcome.GeneralError
        if (state is DataState.Data<*>) adapter.submitList(state.data)
    }

    private fun back() {
        hideKeyboardFromFragment()
        parentFragmentManager.popBackStack()
    }

    /** Leaves the option list (its close button): back to the filter list. */
    fun close() {
        back()
    }

    /**
     * Pops this fragment itself and returns true.
     */
    override fun onBackPressed(): Boolean {
        back()
        return true
    }

    private object FilterOptionsBinder : (View) -> FragmentFilterOptionsBinding {
        override fun invoke(view: View): FragmentFilterOptionsBinding {
            return FragmentFilterOptionsBinding.bind(view)
        }
    }

    companion object {
        private const val ARG_FILTER = "arg_filter"

        /** The option list of [filter]. */
        fun newInstance(filter: FilterSelection): FilterOptionsFragment = FilterOptionsFragment().apply {
            arguments = android.os.Bundle().apply { putParcelable(ARG_FILTER, filter) }
        }
    }
}
