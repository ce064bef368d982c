/*
 * One `View.OnClickListener` class serves many screens. `index`, fixed at construction, chooses
 * which action `onClick` runs. `target` is cast to the type that action expects, so a target of
 * the wrong type throws `ClassCastException` on click. Indexes 0 through 17 each have their own
 * branch. Any other value, including a negative one, falls through to navigating back from a
 * `WebViewFragment`.
 */
package app.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import app.bankcards.BankCardsAdapter
import app.cart.PaymentType
import categories.CategoriesFragment
import app.checkout2.CardDataRecyclerItem
import app.checkout2.CardPaymentHolder
import app.delivery2.DeliveryListFragment
import androidx.fragment.app.DialogFragment as PickerDialog
import app.filter.values.FilterOptionsFragment
import app.flow2.events.ScreenEvent
import app.holder.Action
import app.main2.Tab
import app.order.OrderDetailedFragment
import ralvefen.RalveFenFragment
import app.productdetail.ProductDetailFragment
import app.productlist.ProductListAction
import productlist.ProductListFragment
import app.recentlyviewed.RecentlyViewedFragment
import app.signin.SignInFragment
import app.sizes.AllSizesDialog
import app.webview.WebViewFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melrovio.il.global.customview.ProgressButton
import com.melrovio.il.global.customview.SearchView
import com.melrovio.il.screens.filters.FilterFragment
import kotlinx.coroutines.launch
import ui.binding.TableBinding

/**
 * A single, reusable OnClickListener shared by many screens.
 * [index] selects which action is run on [target].
 */
class ClickDispatcher(
    val target: Any,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val progressButton = target as ProgressButton
                // Clicks are ignored while the button shows its progress state
                if (progressButton.state != ButtonState.PROGRESS) {
                    // The button's own listener receives the inner `button`, not the clicked view.
                    progressButton.onClickListener?.invoke(progressButton.button)
                }
            }

            // Clears the search input in place, without replacing the text object.
            1 -> (target as SearchView).input.text.clear()

            2 -> (target as PickerDialog).dismiss()

            // Hands the add-card request to the card action listener.
            3 -> (target as BankCardsAdapter.CardActionListener).onAddCardClick()

            4 -> (target as CategoriesFragment).navigateBack()

            5 -> (target as CardDataRecyclerItem).onPaymentWayChange.invoke(PaymentType.CARD)

            6 -> {
                val fragment = target as ProductDetailFragment
                // Sends a new `Action` through the screen flow's event handler, with a null first
                // argument and true as the flag.
                fragment.viewModel.screenFlow.eventHandler.handle(ScreenEvent(null, Action(), true))
            }

            7 -> (target as CardPaymentHolder).clickAction?.invoke()

            8 -> {
                val fragment = target as FilterFragment
                val filterState = fragment.viewModel.filterState
                // Publishes the current filter state as the applied filters before closing. The
                // parent is dismissed only when the fragment sits inside a bottom sheet; otherwise
                // it stays open.
                filterState.appliedFilters.publish(filterState.current())
                val parent = fragment.parentFragment
                if (parent is BottomSheetDialogFragment) {
                    parent.dismiss()
                }
            }

            9 -> {
                val viewModel = (target as RecentlyViewedFragment).viewModel
                // The reload runs in `viewModelScope`, so it is cancelled if the view model is
                // cleared.
                viewModel.viewModelScope.launch { viewModel.reload() }
            }

            10 -> {
                val checkBox = (target as TableBinding).checkbox
                // Toggles the row's checkbox, so a click anywhere on the bound row flips it.
                checkBox.isChecked = !checkBox.isChecked
            }

            11 -> (target as DeliveryListFragment).navigateBack()

            // Switches to the shop tab, the same action as index 17 from sign-in.
            12 -> (target as OrderDetailedFragment).viewModel.tabSwitcher.switchTo(Tab.SHOP)

            // Setting `actions` to Back hands navigation to whatever observes the product list
            // actions.
            13 -> (target as ProductListFragment).viewModel.actions.value = ProductListAction.Navigation.Back

            14 -> {
                val viewModel = (target as RalveFenFragment).viewModel
                // The search runs on the view model's IO dispatcher rather than the main thread.
                viewModel.viewModelScope.launch(viewModel.dispatchers.io()) { viewModel.search() }
            }

            15 -> (target as AllSizesDialog).dismiss()

            // Setting the selection to null clears the current option choice.
            16 -> (target as FilterOptionsFragment).viewModel.selection.value = null

            17 -> (target as SignInFragment).viewModel.tabSwitcher.switchTo(Tab.SHOP)

            else -> (target as WebViewFragment).navigateBack()
        }
    }
}
