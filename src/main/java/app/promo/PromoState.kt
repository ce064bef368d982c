package app.promo

import android.database.DataSetObservable
import androidx.lifecycle.MutableLiveData

/**
 * The promo code of the checkout: [code] holds the text the user entered, and [changes] tells its
 * registered observers that it changed.
 */
class PromoState {
    @JvmField
    val code = MutableLiveData<String>()

    @JvmField
    val changes = DataSetObservable()
}
