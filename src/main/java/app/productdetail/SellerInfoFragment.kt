/*
 * Shows a seller's legal details in a bottom sheet, taken from a SellerLegalInfo parcel stored in
 * the arguments under "arg_seller_info". The layout is inflated in onCreateView, and the binding
 * is first read in onViewCreated.
 */
package app.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.BaseBottomSheetFragment
import app.util.createViewBindingHolder
import com.melrovio.il.R
import com.melrovio.il.screens.product.SellerLegalInfo
import ui.binding.FragmentSellerInfoBinding

class SellerInfoFragment : BaseBottomSheetFragment() {

    companion object

    val binding by createViewBindingHolder(FragmentSellerInfoBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_seller_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the arguments bundle or the parcel is missing, requireNotNull throws
        // IllegalArgumentException before any view is filled.
        val data = requireNotNull(arguments?.getParcelable<SellerLegalInfo>("arg_seller_info"))

        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        with(binding) {
            tvOgrn.text = requireContext().getString(
                R.string.ogrn,
                data.ogrn
            )
            tvSellerName.text = data.supplierName
            tvAddress.text = data.legalAddress
            // The address line is hidden when the legal address is null or empty.
            tvAddress.isVisible = data.legalAddress.orEmpty().isNotEmpty()
        }
    }
}
