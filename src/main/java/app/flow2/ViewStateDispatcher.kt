/*
 * One class implements four callback interfaces: a Room function, a Cicerone fragment creator, a
 * lifecycle observer and a bottom-bar item listener. Each method casts the receiver to the type it
 * expects. onChanged branches on caseId to update one screen: loading, error and data states
 * toggle progress and error views and refill adapters, while event values open fragments, dialogs
 * or a browser. Callers must pair each receiver with its matching caseId, because a mismatch
 * throws ClassCastException at the cast. The two private helpers at the end refill list adapters
 * and redraw every row.
 */
package app.flow2

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import app.bankcards.CardListItem as CardItem
import categories.CategoriesListItem as CategoryItem
import filter.FilterAdapter
import filter.FilterItem as Item
import app.main2.MainFragment
import app.main2.Tab
import com.melrovio.il.App
import androidx.arch.core.util.Function
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Observer
import androidx.room.RoomDatabase
import app.bankcards.BankCardsFragment
import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import app.delivery2.DeliveryListFragment
import app.deliverydetails.DeliveryDetailsFragment
import app.ui.dialog.MaterialAlertDialogBuilder
import app.entercode.BackNavigationAction
import app.entercode.CodeChangeHandler
import app.entercode.EnterCodeFragment
import app.entercode.ResendCodeHandler
import app.favorites.FavoritesFragment
import app.filter.values.FilterOptionsFragment
import app.seldevo.SeldeVoFragment
import app.order.OrderDetailedFragment
import app.payment.PaymentResult
import app.qrcode.QRCodeFragment
import app.recentlyviewed.RecentlyViewedFragment
import app.rip.RipFragment
import app.signin.SignInFragment
import app.signin.SignInOutcome
import app.util.showFragment
import app.util2.ValidationResult
import app.util2.showDialogSnackbar
import app.webauth.PaymentFragment
import categories.CategoriesFragment
import com.github.terrakok.cicerone.androidx.Creator
import com.google.android.material.navigation.NavigationBarView
import com.melrovio.il.R
import com.melrovio.il.screens.categories.Category
import com.melrovio.il.screens.filters.FilterFragment
import com.melrovio.il.screens.productlist.Product
import app.favorites.FavoriteRequest
import kotlin.jvm.internal.Ref
import profile.DialogClickListener
import profile.LanguageSelectListener
import profile.ProfileFragment
import ui.sizechooser.SizeChooserFragment

// Shared callback implementation; caseId selects which receiver and handler are used.
internal class ViewStateDispatcher(
    private val receiver: Any,
    private val caseId: Int
) : Function<Any?, Any?>, Creator<FragmentFactory, Fragment>, Observer<Any?>, NavigationBarView.OnItemSelectedListener {

    /**
     * Ignores caseId and the factory argument; the receiver must be a Category, which is passed to
     * CategoriesFragment.createInstance.
     */
    override fun create(args: FragmentFactory): Fragment {
        val category = receiver as Category
        return CategoriesFragment.createInstance(category)
    }

    /**
     * Each branch casts data to the type its screen sends. Branches that match on data's type with
     * no else skip unmatched values, while direct casts throw on a wrong type.
     */
    override fun onChanged(data: Any?) {
        when (caseId) {
            2 -> {
                val fragment = receiver as BankCardsFragment
                // Only Outcome counts as an error. For the loading sentinel, the list stays
                // visible, the error is hidden, refreshing is on and the adapter keeps its rows.
                val isError = data is Outcome
                fragment.binding.cardsList.isVisible = !isError
                fragment.binding.errorContainer.root.isVisible = isError
                fragment.binding.refreshContainer.isRefreshing = data is Sentinel.SentinelImpl
                if (data is DataState.Data<*>) {
                    val adapter = fragment.adapter
                    // The adapter's list is replaced whole, then every row is rebound.
                    adapter.items = data.value as List<CardItem>
                    adapter.notifyDataChanged()
                }
            }
            3 -> {
                val fragment = receiver as CategoriesFragment
                when (data) {
                    is DataState.Data<*> -> {
                        // Data hides the progress but leaves the error container as it was.
                        fragment.binding.progress.isVisible = false

                        with(fragment.adapter) {
                            // Clearing and refilling keeps the list instance the adapter already
                            // holds.
                            items.clear()
                            items.addAll(data.value as List<CategoryItem>)
                            notifyDataChanged()
                        }
                    }
                    is Sentinel.SentinelImpl -> {
                        fragment.binding.progress.isVisible = true
                        fragment.binding.errorContainer.root.isVisible = false
                    }
                    is Outcome, DataState.EmptyData -> {
                        fragment.binding.progress.isVisible = false
                        fragment.binding.errorContainer.root.isVisible = true
                    }
                }
            }
            4 -> {
                val fragment = receiver as EnterCodeFragment
                val outcome = data as SignInOutcome
                // Every outcome first ends the waiting state, with progress hidden and input and
                // button enabled again, before its own handling.
                with(fragment.binding) {
                    progress.isVisible = false

                    editCode.isEnabled = true
                    btnSignIn.isEnabled = true
                }
                when (outcome) {
                    is SignInOutcome.Failed -> {
                        // A Valid response clears the field error, and an Invalid one shows its
                        // message under the code field.
                        when (val response = outcome.response) {
                            is ValidationResult.Valid -> {
                                fragment.binding.layoutSignInCode.error = null
                            }

                            is ValidationResult.Invalid -> {
                                fragment.binding.layoutSignInCode.error = response.errorMessage
                            }
                        }
                    }
                    is SignInOutcome.Message -> {
                        fragment.binding.layoutSignInCode.error = null
                        // The retry, resend and back handlers are each built around this fragment.
                        fragment.showCodeResult(
                            outcome.message,
                            onRetry = CodeChangeHandler(fragment),
                            onResendCode = ResendCodeHandler(fragment),
                            onBackNavigation = BackNavigationAction(fragment)
                        )
                    }
                }
            }
            5 -> {
                val fragment = receiver as RecentlyViewedFragment
                // Data is a Pair of product and favorite request, and the size chooser gets the
                // product's sorted sizes copied into an ArrayList.
                val pair = data as Pair<*, *>
                val product = pair.first as Product
                val request = pair.second as FavoriteRequest
                fragment.showFragment(SizeChooserFragment.newInstance(product, ArrayList(product.sortedSizes()), request), "SizeChooserBottomSheet")
            }
            6 -> {
                val fragment = receiver as FilterFragment
                when (data) {
                    is DataState.Data<*> -> {
                        val binding = fragment.binding
                        binding.progress.isVisible = false
                        binding.errorContainer.root.isVisible = false
                        // Data clears both progress and error before the rows are replaced.
                        fragment.adapter.submitItems(data.value as List<Item>)
                    }

                    is Outcome, is DataState.EmptyData -> { // failure
                        val binding = fragment.binding
                        binding.errorContainer.root.isVisible = true
                        binding.progress.isVisible = false
                        // On failure the list is emptied, so stale rows never sit under the error
                        // view.
                        fragment.adapter.submitItems(arrayListOf())
                    }
                    is Sentinel.SentinelImpl -> { // loading
                        val binding = fragment.binding
                        binding.errorContainer.root.isVisible = false
                        binding.progress.isVisible = true
                    }
                }
            }
            7 -> {
                val fragment = receiver as FilterOptionsFragment
                // The reset button is shown exactly when data is true; data must be a non-null
                // Boolean.
                fragment.binding.buttonReset.isVisible = data as Boolean
            }
            9 -> {
                val fragment = receiver as SeldeVoFragment
                // Data may be null; null and any result with no branch fall to else and change
                // nothing.
                when (val result = data as PaymentResult?) {
                    is PaymentResult.Redirect -> {
                        // The payment screen gets the redirect URL and both success and fail
                        // redirects, with the add-new-card string as its last argument.
                        fragment.showFragment(
                            PaymentFragment.create(
                                "",
                                result.url,
                                result.successRedirect,
                                result.failRedirect,
                                fragment.getString(R.string.addNewCard)
                            ), "PaymentFragment"
                        )
                    }
                    is PaymentResult.Error -> {
                        fragment.showDialogSnackbar(result.error)
                    }
                    is PaymentResult.Idle -> {
                        // The listener is told only if one is set; back navigation is allowed
                        // either way.
                        fragment.listener?.onSeldeVoClosed()
                        fragment.allowsBackNavigation()
                    }
                    is PaymentResult.Finished -> {
                        fragment.showDialogSnackbar(fragment.getString(R.string.threeDSCheckingError))
                    }
                    else -> {}
                }
            }
            10 -> {
                val fragment = receiver as OrderDetailedFragment

                // The three strings are read in order as order id, code and title.
                val (orderId, orderCode, orderTitle) = data as Triple<String, String, String>
                fragment.showFragment(
                    DeliveryDetailsFragment.newInstance(orderId, orderCode, orderTitle),
                    "DeliveryDetail"
                )
            }
            11 -> {
                val fragment = receiver as DeliveryListFragment
                // Asserts the event carries Unit; any other value throws before the QR screen
                // opens.
                data as Unit
                fragment.showFragment(QRCodeFragment.createInstance(), "QRCodeFragment")
            }
            12 -> {
                val fragment = receiver as ProfileFragment
                data as Unit
                val viewModel = fragment.viewModel
                val languages = viewModel.country.availableLanguages()

                // Holds the index of the language whose code matches the stored one. It stays 0 if
                // none matches, and if several match the last wins. For example, with two
                // languages where the second matches, the array has two names and the preselection
                // is 1.
                var preSelectedLanguage = 0
                val languageArray = languages.mapIndexed { index, it ->
                    if (it.code == viewModel.appPreferences.languageCode)
                        preSelectedLanguage = index

                    return@mapIndexed viewModel.stringResources.getString(it.languageNameRes)
                }.toTypedArray()

                val languageInfo = Pair(languageArray, preSelectedLanguage)
                // This one mutable holder is shared by the item-click listener and the OK
                // listener, so the row tapped last is what OK applies.
                val selectedPosition = Ref.IntRef()
                selectedPosition.element = languageInfo.second

                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.changeLanguage)
                    .setSingleChoiceItems(
                        languageArray,
                        selectedPosition.element,
                        DialogClickListener(selectedPosition, 0)
                    )
                    .setPositiveButton(
                        R.string.ok,
                        LanguageSelectListener(
                            selectedPosition,
                            languageInfo,
                            fragment
                        )
                    )
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            13 -> {
                val fragment = receiver as FavoritesFragment
                val pair = data as Pair<*, *>
                val product = pair.first as Product
                val request = pair.second as FavoriteRequest
                fragment.showFragment(SizeChooserFragment.newInstance(product, ArrayList(product.sortedSizes()), request), "SizeChooserBottomSheet")
            }
            14 -> {
                val fragment = receiver as PaymentFragment
                // The progress is visible exactly while data is true.
                fragment.binding.progress.isVisible = data as Boolean
            }
            15 -> {
                val fragment = receiver as RipFragment
                // Any exception while parsing or starting the view intent, such as no activity
                // able to open the URL, is caught and shown as a generic error snackbar.
                val url = data as String?
                try {
                    fragment.startActivity(
                        Intent(Intent.ACTION_VIEW)
                            .addCategory(Intent.CATEGORY_BROWSABLE)
                            .setData(Uri.parse(url))
                    )
                } catch (e: Exception) {
                    fragment.showDialogSnackbar(fragment.getString(R.string.error))
                }
            }
            16 -> {
                val fragment = receiver as SignInFragment
                val result = data as ValidationResult
                // The email error is only re-evaluated while one is already displayed, and the
                // button is enabled only for a Valid result.
                if (fragment.binding.emailTextInputLayout.error != null) {
                    fragment.showEmailError(result)
                }
                fragment.binding.btnSignIn.isEnabled = result is ValidationResult.Valid
            }
            else -> {
                // Every caseId without its own branch ends here, so the receiver must be a
                // SizeChooserFragment and data a nullable String.
                val fragment = receiver as SizeChooserFragment
                fragment.binding.purchaseInfo.text = data as String?
            }
        }
    }

    /**
     * caseId 8: the bottom bar of [MainFragment]. The tab whose menu item was chosen is shown and
     * kept as the selected tab, so a recreated bar starts on it. An item that is no tab is refused.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val fragment = receiver as MainFragment
        // The first tab whose menuItemId equals the item's id is used; returning false tells the
        // bar not to mark the item selected.
        val tab = Tab.values().firstOrNull { it.menuItemId == item.itemId } ?: return false
        // The tab is stored even when the router is null; then nothing is switched, yet true is
        // still returned.
        App.appComponent.getNetworkTransport().selectedTabValue = tab
        fragment.router?.switchTab(tab)
        return true
    }

    override fun apply(data: Any?): Any? {
        // The input is ignored. The receiver must be a RoomDatabase, the transaction is only begun
        // here, and the matching endTransaction is left to other code.
        val database = receiver as RoomDatabase
        database.beginTransaction()
        return null
    }
}

/** The list was changed in place, so every row is rebound. */
private fun RecyclerView.Adapter<*>.notifyDataChanged() = notifyDataSetChanged()

/** Replaces the filter rows with [list]. */
private fun FilterAdapter.submitItems(list: List<Item>) {
    // Clearing and refilling keeps the adapter's own list instance, and the full redraw follows
    // because rows are not diffed.
    items.clear()
    items.addAll(list)
    notifyDataSetChanged()
}
