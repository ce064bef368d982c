package app.rip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkout.Country
import app.livedata.SingleLiveEvent

/** What the update screen asks its fragment to do once. */
sealed class ScreenEvent {
    class OpenUrl(val url: String) : ScreenEvent()
    object Finish : ScreenEvent()
}

/** A forced screen can't be left; an optional one can. */
data class ViewState(val isForced: Boolean)

/**
 * Update ("RIP") screen: the app's version is no longer served, so the button opens the store's
 * website for the country. A forced screen stays after that; an optional one closes.
 */
class RipViewModel(
    @JvmField val country: Country,
    isForced: Boolean,
) : ViewModel() {
    @JvmField val openUrlEvent = SingleLiveEvent<String>()
    @JvmField val finishEvent = SingleLiveEvent<Unit>()
    @JvmField val stayOnScreen: Boolean = isForced

    val screenEvents: LiveData<ScreenEvent> = MediatorLiveData<ScreenEvent>().apply {
        addSource(openUrlEvent) { url -> if (url != null) value = ScreenEvent.OpenUrl(url) }
        addSource(finishEvent) { value = ScreenEvent.Finish }
    }
    val viewStates: LiveData<ViewState> = MutableLiveData(ViewState(isForced))

    fun onOpenWebsiteClick() {
        openUrlEvent.value = if (country == Country.ISRAEL) "https://store-il.example/" else "https://store-intl.example"
        if (!stayOnScreen) finishEvent.value = null
    }

    class Factory(private val country: Country, private val isForced: Boolean) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RipViewModel(country, isForced) as T
    }
}
