/*
 * Shows a size picker sheet for one product. newInstance stores the product, its sizes and a
 * favorites request in the arguments, and the view model factory reads them back. Grid clicks
 * update the selected size and the price text in the view model. The view only observes view model
 * state and forwards button clicks. Confirmed sizes go out to the listener found in onAttach, and
 * the close event dismisses the sheet.
 */
package ui.sizechooser

import adapters.SizeAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import app.util.formatPrice
import app.util.viewBinding
import databinding.LayoutSizeChooserBinding
import app.ui.SpacingItemDecoration
import app.util.dpToPx
import app.favorites.FavoriteRequest as Tail
import sizechooser.SizeChooserViewModel
import sizechooser.SizeSelectionListener

class SizeChooserFragment : BaseFragment() {

    companion object {
        private const val SIZE_CHOOSER_BUNDLE_PRODUCT = "arg_product"
        private const val SIZE_CHOOSER_BUNDLE_SIZES = "arg_sizes"
        private const val SIZE_CHOOSER_BUNDLE_TAIL = "arg_tail"
        private const val SIZE_CHOOSER_COLUMNS_COUNT_PHONE = 4
        private const val SIZE_CHOOSER_COLUMNS_COUNT_TABLET = 6

        /**
         * The fragment must be created here because the view model factory and onViewCreated read
         * these three argument keys, and requireArguments throws when no arguments are set.
         */
        fun newInstance(
                product: Product,
                sizes: ArrayList<Size>?,
                tail: Tail
        ): SizeChooserFragment {
            return SizeChooserFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(SIZE_CHOOSER_BUNDLE_PRODUCT, product)
                    putParcelableArrayList(SIZE_CHOOSER_BUNDLE_SIZES, sizes)
                    putParcelable(SIZE_CHOOSER_BUNDLE_TAIL, tail)
                }
            }
        }

    }

    /**
     * Public, so a caller may set it. onAttach overwrites it only when one of its cases matches
     * and otherwise leaves any earlier value.
     */
    var listener: Listener? = null

    /**
     * Built lazily on first access, so the arguments are read then. A missing product, size list
     * or tail fails the non-null assertions with an exception.
     */
    val viewModel: SizeChooserViewModel by viewModels {
        val bundle = requireArguments()
        val product = bundle.getParcelable<Product>(SIZE_CHOOSER_BUNDLE_PRODUCT)!!
        val sizes = bundle.getParcelableArrayList<Size>(SIZE_CHOOSER_BUNDLE_SIZES)!!
        val tail = requireArguments().getParcelable<Tail>(SIZE_CHOOSER_BUNDLE_TAIL)!!
        SizeChooserViewModel.Factory(App.component.settingsRepository().getSettings(), product, sizes, tail)
    }

    val binding by viewBinding(LayoutSizeChooserBinding::bind)

    @JvmField val adapter = SizeAdapter().apply {
        onSizeClick = { size ->
            val model = viewModel
            model.selectedSize = size
            val product = model.product
            val sizePrice = size.price
            // A size's own price is used only when the product is priced per size
            val price = if (product.hasSizePrices && sizePrice != null) sizePrice else product.price
            model.priceText.value = formatPrice(price, model.settings.currency)
            model.sizeSelected.value = size
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks run in order and the first match wins: a listening parent fragment, then a
        // listening host context, then a parent implementing SizeSelectionListener, adapted
        // through asSizeChooserListener.
        when {
            parentFragment is Listener -> listener = parentFragment as Listener
            context is Listener -> listener = context
            parentFragment is SizeSelectionListener -> listener = (parentFragment as SizeSelectionListener).asSizeChooserListener()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.layout_size_chooser, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView(view)
        val sizeHorizontal = requireContext().dpToPx(8)
        val sizeVertical = requireContext().dpToPx(10)
        val sizeCount = when {
            resources.getBoolean(R.bool.isTablet) -> SIZE_CHOOSER_COLUMNS_COUNT_TABLET
            else -> SIZE_CHOOSER_COLUMNS_COUNT_PHONE
        }
        // With four phone columns, three sizes give a three-column grid. A null, empty or full
        // list keeps the device column count.
        val sizes = requireArguments().getParcelableArrayList<Size>(SIZE_CHOOSER_BUNDLE_SIZES)
        // Fewer columns when the sizes don't fill a whole row
        val layoutManager = GridLayoutManager(context, sizes?.takeIf { it.isNotEmpty() && it.size < sizeCount }?.size ?: sizeCount)
        with(binding) {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(SpacingItemDecoration(sizeVertical, sizeHorizontal, sizeVertical, sizeHorizontal))
        }
        with(viewModel) {
            // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
            // even while the fragment lives on.
            priceText.observe(viewLifecycleOwner) { price ->
                binding.buttonMoveTo.text = price
            }
            items.observe(viewLifecycleOwner) { sizeItems ->
                adapter.submitList(sizeItems)
            }
            sizeSelected.observe(viewLifecycleOwner) { size ->
                adapter.setSelectedSize(size)
            }
            // With no listener, the chosen size is not delivered anywhere.
            sizeChosen.observe(viewLifecycleOwner) { size ->
                listener?.onSizeChosen(size)
            }
            // The sheet closes on the close button and once a size is confirmed.
            closeEvent.observe(viewLifecycleOwner) {
                dismiss()
            }
        }
        with(binding) {
            // Both buttons only call into the view model. The resulting sizeChosen and closeEvent
            // updates come back through the observers above.
            buttonClose.setOnClickListener {
                viewModel.setClose()
            }
            buttonMoveTo.setOnClickListener {
                viewModel.setMoveToCart()
            }
        }
    }

}
