/*
 * Shows filters in a RecyclerView and forwards user actions to FilterViewModel. onViewCreated
 * wires the buttons and the list, then observes the view model's state and loading flag with the
 * view's lifecycle, so updates stop once the view is destroyed.
 */
package com.melrovio.il.screens.filters

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.DividerItemDecoration as ListDividerDecoration
import app.dialog.BaseFragment
import app.util.createViewBindingHolder
import app.ui.ClickDispatcher
import com.melrovio.il.App
import com.melrovio.il.R
import filter.FilterAdapter
import filters.FilterEventHandler
import filters.FilterViewModel
import filters.FilterViewModelFactory
import ui.binding.FragmentFilterBinding

class FilterFragment : BaseFragment(R.layout.fragment_filter) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the adapter must first be read from a single
     * thread. Its listener receives this fragment through FilterEventHandler.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        FilterAdapter().apply { listener = FilterEventHandler(this@FilterFragment) }
    }

    /**
     * The factory passes the app-wide recommendationEngine into the view model, which is scoped to
     * this fragment.
     */
    val viewModel: FilterViewModel by viewModels { FilterViewModelFactory(App.appComponent.recommendationEngine) }
    val binding: FragmentFilterBinding by createViewBindingHolder(FragmentFilterBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            buttonReset.setOnClickListener { viewModel.onResetClicked() }
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = this@FilterFragment.adapter
                addItemDecoration(ListDividerDecoration(context, 0))
            }
            buttonShowProducts.setOnClickListener(ClickDispatcher(this@FilterFragment, 8))
            errorContainer.buttonRetry.setOnClickListener { viewModel.onErrorRetry() }
        }
        // Each state emission replaces the whole adapter list through submitList.
        viewModel.state.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.loadingEvent.observe(viewLifecycleOwner) { binding.progress.isVisible = it }
    }

}
