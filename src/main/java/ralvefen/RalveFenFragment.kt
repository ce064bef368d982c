/*
 * Shows a search field and a result list for choosing a pick-up point or an address. Each text
 * change is sent into the view model's searchChannel and marks loading when the text is non-empty.
 * The results LiveData fills the adapter. The selection LiveData reports the chosen target to the
 * listener, hides the keyboard and pops this fragment from its parent's back stack. The listener
 * is taken on attach from the parent fragment first, then from the host context. While the screen
 * is resumed the window resizes for the keyboard, and on pause it goes back to pan mode.
 */
package ralvefen

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseFragment
import app.pickup.DeliveryType
import app.checkout.DataState
import app.util.createViewBindingHolder
import app.util.hideKeyboardFromFragment
import app.util2.lazyFragmentViewModel
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentAddressSelectorBinding
import com.melrovio.il.screens.pickupPoints.AddressPoint
import com.melrovio.il.screens.pickupPoints.PickUpPoint

class RalveFenFragment : BaseFragment() {

    /**
     * Implemented by the parent fragment or the host activity; onAttach picks whichever it finds
     * first.
     */
    interface Listener {
        fun onPickUpSelected(point: PickUpPoint)
        fun onAddressSelected(point: AddressPoint)
    }

    companion object {
        /**
         * Must hold the name of a DeliveryType constant: a missing value fails requireNotNull, and
         * an unknown name makes valueOf throw.
         */
        const val ARG_DELIVERY_TYPE = "arg_delivery_type"
    }

    @JvmField
    var listener: Listener? = null

    /**
     * The factory runs on first access, so the arguments must be set before the view model is
     * first used.
     */
    internal val viewModel: RalveFenViewModel by lazyFragmentViewModel {
        val arguments = requireArguments()
        val deliveryTypeName = requireNotNull(arguments.getString(ARG_DELIVERY_TYPE))

        val deliveryType = DeliveryType.valueOf(deliveryTypeName)

        val component = App.appComponent
        // The cast fails at runtime if priceCalculator.value is not a RalveFenInteractor.
        RalveFenViewModel.RalveFenViewModelFactory(
            dispatchersProvider = component.settingsRepository,
            deliveryType = deliveryType,
            interactor = component.priceCalculator.value as RalveFenInteractor
        )
    }

    val binding: FragmentAddressSelectorBinding by createViewBindingHolder(
        FragmentAddressSelectorBinding::bind
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // The parent fragment wins over the activity when both implement Listener.
        if (parent is Listener) {
            listener = parent
        } else if (context is Listener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_address_selector, container, false)
    }

    override fun onPause() {
        // Switches back to pan mode before the fragment pauses, so other screens do not keep the
        // resize mode.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Also set here as well as in onResume, so the mode already applies while the views are
        // being laid out.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // setupViews hides the clear button and the error label, and setupListeners ties their
        // visibility to isLoading, before the search watchers are added.
        setupViews(view)
        setupListeners(view)
        with(binding) {
            tvTitle.text = requireContext().getString(
                if (viewModel.deliveryType == DeliveryType.PickupPoint) R.string.search_pick_up
                else R.string.search_courier
            )

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(text: Editable?) {
                    if (text == null) return
                    val string = text.toString()
                    // trySend does not suspend, so it can be called from this UI callback; the
                    // view model's channel consumer runs the search.
                    viewModel.searchChannel.trySend(string)
                    // A non-empty text turns on loading, which the observer in setupListeners uses
                    // to show the clear button in place of the search icon.
                    viewModel.isLoading.value = string.isNotEmpty()
                }
            })

            rvAddressList.apply {
                adapter = this@RalveFenFragment.adapter
                layoutManager = LinearLayoutManager(context)
            }

            viewModel.results.observe(viewLifecycleOwner) {
                // Any state other than Data, loading or error, empties the list.
                adapter.submitList((it as? DataState.Data)?.value.orEmpty())
            }

            btnClear.setOnClickListener {
                // Empties the text field; the text watcher then sends the empty query.
                etSearch.setText("")
            }

            etSearch.setOnEditorActionListener(SearchEditorActionListener(this@RalveFenFragment))

            viewModel.isLoading.observe(viewLifecycleOwner) {
            }

            viewModel.selection.observe(viewLifecycleOwner) { target ->
                // Pick-up rows go to onPickUpSelected, geocoded addresses to onAddressSelected;
                // either way the keyboard is hidden and the screen closes.
                when (target) {
                    is RalveFenViewModel.SuggestTarget.PickUpPointTarget -> listener?.onPickUpSelected(target.pickUpPoint)
                    is RalveFenViewModel.SuggestTarget.AddressTarget -> listener?.onAddressSelected(target.addressPoint)
                    else -> Unit
                }
                hideKeyboardFromFragment()
                dismiss()
            }

            // Back navigation is handled the same way as the system back button.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        }
    }

    /**
     * Created on first access and kept by the fragment instance, so the same adapter is reattached
     * if the view is recreated.
     */
    val adapter: RalveFenAdapter by lazy {
        AddressAdapter().apply {
            listener = AddressAdapterListener(this@RalveFenFragment)
        }
    }

    /** Closes this screen: it was added to its parent's back stack when shown. */
    fun dismiss() {
        // Without the isAdded check, parentFragmentManager would throw once the fragment is
        // detached.
        if (isAdded) parentFragmentManager.popBackStack()
    }

    /** Sets the views up before the search field, the list and the observers are bound. */
    private fun setupViews(view: View) {
        binding.searchFieldRedMessageLabel.visibility = View.GONE
        binding.btnClear.visibility = View.GONE
    }

    /** The clear button also empties the field; the search button runs the typed query at once. */
    private fun setupListeners(view: View) {
        binding.btnClear.setOnClickListener {
            binding.etSearch.setText("")
        }
        // Shows the clear button while there is text, and the search icon otherwise.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.btnClear.visibility = if (loading) View.VISIBLE else View.GONE
            binding.ivSearch.visibility = if (loading) View.GONE else View.VISIBLE
        }
    }
}
