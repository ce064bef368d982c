/*
 * Holds one generated QrCode for the dialog. On creation it starts generation in viewModelScope
 * and publishes the result through qrCode, which the fragment observes.
 */
package app.qrcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class QRCodeViewModel(
    private val qrGenerator: QRGenerator
) : ViewModel() {

    val qrCode = MutableLiveData<QrCode>()

    init {
        viewModelScope.launch {
            qrCode.value = qrGenerator.generate(QrCodeSize.FULL)
        }
    }

    class QRCodeViewModelFactory(
        private val qrGenerator: QRGenerator
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a QRCodeViewModel, so the unchecked cast holds only
         * when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return QRCodeViewModel(qrGenerator) as T
        }

    }
}
