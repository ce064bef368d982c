package app.delivery2

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.m
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import app.chooseCountry.CountryRepository
import app.orders.adapter.DeliveryItem
import app.orders.adapter.ProductItem
import app.product.SourceLink
import app.util.showDialog
import app.util2.DateFormatter
import app.util2.DispatcherHolder
import com.melrovio.il.R
import com.melrovio.il.common.auth.AccountData
import com.melrovio.il.screens.order.OrderModel
import kotlin.coroutines.CoroutineContext

/** The io dispatcher under the name the view model reads. */
val DispatcherHolder.io: CoroutineContext get() = io()

/** Formats delivery rows: a is the country repository, b the date formatter. */
class DeliveryFormatter(countryRepository: CountryRepository, dateFormatter: DateFormatter) :
    m(countryRepository, dateFormatter)

/** Looks up the countries of stored session orders: b is the country repository. */
class CartHelper(settingsRepository: Any?, settingsCache: CountryRepository) : m(settingsRepository, settingsCache)

suspend fun getAccountDataContinuation(interactor: DeliveryListInteractor): AccountData? =
    GetAccountDataContinuation(interactor).run()

/** A guest's orders come from the local file, a signed-in user's from the remote sessions. */
@Suppress("UNCHECKED_CAST")
suspend fun getOrdersRemoteContinuation(
    interactor: DeliveryListInteractor,
    accountData: AccountData?,
): List<OrderModel> =
    if (accountData == null) DeliveryListInteractor(interactor, null, emptyList())
    else GetOrdersRemoteContinuation(interactor, accountData).run() as List<OrderModel>

suspend fun orderProductsStatusTrackerLoader(orders: List<OrderModel>, interactor: DeliveryListInteractor) =
    interactor.getOrderProductsStatusTracker(orders)

suspend fun orderStatusLoader(orders: List<OrderModel>, interactor: DeliveryListInteractor, token: String?) =
    interactor.getOrderStatus(orders, token)

/** What the list screen shows for one state of the view model. */
data class DeliveryListItem(
    val listItems: List<DeliveryItem>,
    val isRequesting: Boolean,
    val isErrorVisible: Boolean,
    val id: Int?,
) {
    companion object {
        /** Loading keeps the rows already shown. */
        fun from(state: Sentinel<*>?, shown: List<DeliveryItem>): DeliveryListItem = when (state) {
            is DataState.Data<*> -> {
                @Suppress("UNCHECKED_CAST")
                DeliveryListItem(state.value as List<DeliveryItem>, false, false, null)
            }
            is DataState.EmptyData -> DeliveryListItem(emptyList(), false, true, R.string.order_list_empty)
            is Outcome -> DeliveryListItem(shown, false, shown.isEmpty(), R.string.failedToUpdateFromServer)
            else -> DeliveryListItem(shown, true, false, null)
        }
    }
}

/** One-off events of the list screen; [process] hands each to its handler. */
sealed class ViewState {
    class OpenFragment(val fragment: Fragment) : ViewState()
    object Finish : ViewState()
    class OpenUrl(val url: String) : ViewState()
    class NoCardId(val url: String) : ViewState()
    class ShowDialog(val dialog: DialogFragment) : ViewState()

    fun process(
        onFragment: (Fragment) -> Unit,
        onFinish: () -> Unit,
        onUrl: (String) -> Unit,
        onNoCardId: (String) -> Unit,
        onDialog: (DialogFragment) -> Unit,
    ) = when (this) {
        is OpenFragment -> onFragment(fragment)
        Finish -> onFinish()
        is OpenUrl -> onUrl(url)
        is NoCardId -> onNoCardId(url)
        is ShowDialog -> onDialog(dialog)
    }
}

fun FragmentManager.transit(fragment: Fragment, allowStateLoss: Boolean = false) {
    val transaction = beginTransaction()
        .replace(R.id.container, fragment)
        .addToBackStack(fragment.javaClass.name)
    if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}

fun Fragment.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** A link without a card id is opened in the browser as it is. */
fun Fragment.noCardId(url: String) = openUrl(url)

fun Fragment.showDialog(dialog: DialogFragment) = showDialog(dialog, dialog.javaClass.simpleName)

fun getVisibleFor(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

/**
 * Builds a [ProductItem] with Kotlin argument names: orderProductId is the rid, payStateText the
 * pay-state string resource, product the name and statusName the delivery status.
 */
fun ProductItem(
    productId: Int,
    photo: SourceLink,
    orderProductId: String,
    payStateText: Int?,
    payStateColor: Int?,
    payState: Int?,
    size: String?,
    product: String,
    statusName: String,
    price: String,
): ProductItem = ProductItem(productId, photo, orderProductId, payStateText, payStateColor, payState, size, product, statusName, price)
