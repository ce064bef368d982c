/*
 * Shows the user's QR code in a dialog at full screen brightness. onCreateView inflates the
 * layout. onViewCreated then prepares the window and binding, forces brightness, makes both close
 * buttons dismiss, and observes the view model's qrCode to fill the image and the text. The view
 * model is built from the app component through QRCodeViewModelFactoryProvider and lives in this
 * fragment's own store.
 */
package app.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseDialogFragment
import app.util.createViewBindingHolder
import app.util2.FragmentManagerProvider
import app.util2.ViewModelStoreProvider
import app.util2.lazyFragmentViewModel
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentQrCodeBinding

class QRCodeFragment : BaseDialogFragment() {

    /**
     * Bound-view accessor built with QRCodeBindingFactory. It is first read after
     * setupViewBinding(view) has run in onViewCreated.
     */
    val binding by createViewBindingHolder(this, QRCodeBindingFactory)
    /**
     * Kept in this fragment's own viewModelStore rather than the activity's, so the code that the
     * view model generates in its init belongs to this dialog alone.
     */
    private val viewModel: QRCodeViewModel by lazyFragmentViewModel(
        viewModelClass = QRCodeViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = QRCodeViewModelFactoryProvider
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qr_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupWindow(view)
        setupViewBinding(view)
        // Show the code at full screen brightness
        dialog?.window?.let {
            // Changing the LayoutParams alone does not update the window. Assigning them back
            // through attributes below makes the window apply the new brightness.
            val lp = dialog?.window?.getAttributes()
            if (lp != null) {
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            }
            it.attributes = lp
        }

        binding.apply {

            buttonClose.setOnClickListener {
                dismiss()
            }

            btnBigClose.setOnClickListener {
                dismiss()
            }
        }

        // Fires once the view model's init coroutine has set a code, and again for any later value
        // while the view exists. The bitmap fills the image, and the three-digit value is shown as
        // text.
        viewModel.qrCode.observe(viewLifecycleOwner) {
            binding.apply {
                ivQrCode.setImageBitmap(it!!.bitmap)
                tvCode.text = it.code
            }
        }
    }

    companion object {

        /** A new QR code dialog; it takes no arguments. */
        fun createInstance(): QRCodeFragment = QRCodeFragment()

        /**
         * Turns the fragment's root view into its generated binding.
         */
        object QRCodeBindingFactory : (View) -> FragmentQrCodeBinding {
            override fun invoke(p1: View): FragmentQrCodeBinding {
                return FragmentQrCodeBinding.bind(p1)
            }

        }

        /**
         * Supplies the factory for the viewModel delegate, taking its dependency from
         * App.component().
         */
        object QRCodeViewModelFactoryProvider : () -> ViewModelProvider.Factory {
            override fun invoke(): ViewModelProvider.Factory {
                val component = App.component()
                return QRCodeViewModel.QRCodeViewModelFactory(
                    component.vendorTracker
                )
            }

        }
    }
}
