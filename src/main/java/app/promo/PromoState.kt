package app.promo

import android.database.DataSetObservable
import androidx.lifecycle.MutableLiveData

/**
 * The checkout's choice handed on by PromoApplyAction (the chosen delivery company's id): [code]
 * holds it, and [changes] tells its registered observers that it changed.
 */
class PromoState {
    @JvmField
    val code = MutableLiveData<String>()

    @JvmField
    val changes = DataSetObservable()
}
