/*
 * Shows the status history for one rid, given by the arguments newInstance puts in the bundle. A
 * lazily built factory wires the repository, the use case and the mapper from App.appComponent
 * into the view model. onViewCreated sets up the buttons, the list and a scroll listener that
 * toggles the toolbar's selected state, then observes viewModel.statuses. A loading state shows
 * the progress bar, an error shows the error container, and data hides both and goes to the
 * adapter. Tapping the error text loads again.
 */
package app.deliverydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.checkout.DataState
import app.checkout.Outcome
import app.util.createViewBindingHolder
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentDeliveryDetailsBinding

class DeliveryDetailsFragment : BaseFragment() {
    val binding by createViewBindingHolder(this, FragmentDeliveryDetailsBinding::bind)

    @JvmField val adapter = ConfirmationDialog()

    /**
     * The viewModels delegate runs this producer only when the view model is first created;
     * requireNotNull throws IllegalArgumentException if the fragment was built without newInstance
     * and an argument is missing.
     */
    val viewModel by viewModels<DeliveryDetailsViewModel> {
        val rid = requireNotNull(arguments?.getString(ARG_RID))
        val shardKey = requireNotNull(arguments?.getString(ARG_SHARD_KEY))
        val name = requireNotNull(arguments?.getString(ARG_NAME))

        val appComponent = App.appComponent
        val repository = DeliveryDetailsRepository(
            client = appComponent.httpClient,
            moshi = appComponent.requestConfig
        )
        val useCase = DeliveryDetailsUseCase(
            repository = repository,
            dispatchers = appComponent.settingsRepository,
            mapper = DeliveryStatusesMapper(appComponent.profileLoader)
        )
        DeliveryDetailsViewModel.Factory(rid, shardKey, name, useCase)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar(view)

        with(binding) {
            buttonClose.setOnClickListener { close() }
            buttonOk.setOnClickListener { close() }
            tvName.text = viewModel.name

            with(recyclerView) {
                val linearLayoutManager = LinearLayoutManager(context)
                layoutManager = linearLayoutManager
                setHasFixedSize(true)
                adapter = this@DeliveryDetailsFragment.adapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // The toolbar is marked selected once item 0 is no longer fully visible;
                        // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION
                        // (-1) when no item is fully visible, which also counts as selected.
                        val isToolbarSelected = linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0

                        // onScrolled fires for every scroll step, so the view is written only when
                        // the state actually changes.
                        if (toolbarContainer.isSelected != isToolbarSelected)
                            toolbarContainer.isSelected = isToolbarSelected
                    }
                })
            }

            errorContainer.tvError.setOnClickListener {
                viewModel.load()
            }
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and a
        // recreated view gets the latest value again.
        viewModel.statuses.observe(viewLifecycleOwner) { outcome ->
            with(binding) {
                when (outcome) {
                    // The adapter is not cleared here, so a retry keeps showing the old rows under
                    // the progress bar.
                    Outcome.Sentinel -> {
                        progress.isVisible = true
                        errorContainer.root.isVisible = false
                    }
                    is Outcome.GeneralError -> {
                        progress.isVisible = false
                        errorContainer.root.isVisible = true
                    }
                    is DataState.Data -> {
                        progress.isVisible = false
                        errorContainer.root.isVisible = false
                        // Only this branch updates the list.
                        adapter.setData(outcome.data)
                    }
                }
            }
        }
    }

    /**
     * Only inflation happens here; the binding delegate binds the returned view when binding is
     * first read.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_delivery_details, container, false)

    companion object {
        /** The companion under the name Java callers read it by. */
        @JvmField
        val companion = this

        private const val ARG_RID = "arg_rid"
        private const val ARG_SHARD_KEY = "arg_shard_key"
        private const val ARG_NAME = "arg_name"

        // This is the only place the three arguments are set, so the viewModel factory depends on
        // fragments being created through it.
        fun newInstance(rid: String, shardKey: String, name: String) = DeliveryDetailsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_RID, rid)
                putString(ARG_SHARD_KEY, shardKey)
                putString(ARG_NAME, name)
            }
        }
    }
}
