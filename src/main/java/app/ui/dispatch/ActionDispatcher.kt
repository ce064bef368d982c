/*
 * Routes callbacks from several screens through one class: the integer kind chosen at construction
 * selects which branch of onChanged runs, and target is cast to the type that branch expects. The
 * other interface methods (fragment creation, IME content commit, swipe refresh and a database
 * step) ignore kind and cast target directly. Callers must pair each kind with the matching target
 * and value types, because a mismatch fails with ClassCastException at the first cast rather than
 * at construction.
 */
package app.ui.dispatch

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bankcards.BankCardsFragment
import app.qrcode.QRCodeFragment as BarcodeFragment
import app.qrcode.QrCode
import app.favorites.FavoriteRequest as DialogSlot
import app.deliverydetails.DeliveryDetailsFragment as ProductDetailBottomSheet
import app.cart.OptionClickListener
import app.flow2.CommitCallback
import app.feedback.FeedbackFragment as StatefulComponentImpl
import app.main2.MainEvent as MainEntryEvent
import app.main2.MainFragment
import app.navigation.FragmentManagerHelper
import app.navigation.NavigationHelper
import app.order.OrderDetailedFragment
import ralvefen.RalveFenFragment
import ralvefen.RalveFenItem
import app.search2.ClickHandler
import app.search2.BaseSearchFragment as DetailedProductFragment
import productlist.ProductListFragment
import profile.ProfileFragment
import app.rip.RipFragment
import app.signin.SignInFragment
import ui.sizechooser.SizeChooserFragment
import app.checkout.DataState
import app.checkout.Outcome as Failure
import app.checkout.Outcome
import app.checkout.Sentinel
import app.util2.MaskTextWatcher as MaskedTextField
import app.util2.ValidationResult
import app.util2.showSnackbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melrovio.il.R
import com.melrovio.il.screens.main.activity.MainActivity
import com.melrovio.il.screens.order.OrderModel
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.sqlite.db.SupportSQLiteDatabase
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** Shared listener; the behaviour of [onChanged] is selected by [kind], [target] is the captured object. */
class ActionDispatcher(val target: Any, val kind: Int) :
    InputConnectionCompat.OnCommitContentListener, androidx.arch.core.util.Function<SupportSQLiteDatabase, Any?>, Creator<FragmentFactory, Fragment>, Observer<Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    /** The reviews screen observes its list state with kind 6. */
    constructor(fragment: StatefulComponentImpl) : this(fragment, 6)

    /**
     * Builds the order detail screen for navigation from an OrderModel target, passed as the
     * "arg_order" argument. The factory parameter is not used, and each call returns a new
     * fragment instance.
     */
    override fun create(factory: FragmentFactory): Fragment {
        val orderModel = target as OrderModel
        val detailFragment: Fragment = OrderDetailedFragment()
        val args = Bundle()
        args.putParcelable("arg_order", orderModel)
        detailFragment.arguments = args
        return detailFragment
    }

    /**
     * The kind decides how t is read: Boolean for 3, a Sentinel for 5, 6, 7 and 10, a screen,
     * event, pair, QrCode or String for the others. Any kind without its own branch, including 1,
     * 2 and 4, falls to the final size-selection branch.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            3 -> {
                val fragment = target as DetailedProductFragment
                // Here t says whether the search results panel is open.
                val opened = t as Boolean
                if (opened) {
                    val lp = fragment.suggestsContainer.layoutParams as AppBarLayout.LayoutParams
                    // Flags of 0 keep the suggestions container from scrolling away while results
                    // show; closing restores scroll plus snap, so the container collapses with the
                    // content and settles either fully shown or fully hidden.
                    lp.scrollFlags = 0
                    fragment.showSearchResults()
                } else {
                    val lp = fragment.suggestsContainer.layoutParams as AppBarLayout.LayoutParams
                    lp.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                    fragment.hideSearchResults()
                }
            }
            5 -> {
                val fragment = target as SignInFragment
                // Data must carry a ValidationResult; the other Sentinel subtypes below only
                // toggle the controls.
                when (val state = t as Sentinel<*>) {
                    is Outcome.Data<*> -> {
                        val result = state.value as ValidationResult
                        fragment.binding.progress.visibility = View.GONE
                        fragment.binding.submitButton.isEnabled = true
                        fragment.binding.inputField.isEnabled = true
                        // Only Valid clears the field error and leaves the screen; Invalid keeps
                        // the user here with its message shown on the input layout.
                        if (result is ValidationResult.Valid) {
                            fragment.binding.inputLayout.error = null
                            NavigationHelper.goBack(fragment)
                        } else if (result is ValidationResult.Invalid) {
                            fragment.binding.inputLayout.error = result.message
                        }
                    }
                    is Failure, Outcome.EmptyData -> {
                        fragment.binding.progress.visibility = View.GONE
                        fragment.binding.submitButton.isEnabled = true
                        fragment.binding.inputField.isEnabled = true
                        showSnackbar(fragment.binding.root, R.string.somethingWentWrong)
                    }
                    is DataState.Progress -> {
                        // Disabling the submit button and input while in progress stops a second
                        // submission from starting before the first result arrives.
                        fragment.binding.progress.visibility = View.VISIBLE
                        fragment.binding.submitButton.isEnabled = false
                        fragment.binding.inputField.isEnabled = false
                    }
                    else -> {}
                }
            }
            6 -> {
                val fragment = target as StatefulComponentImpl
                when (val dataState = t as Sentinel<*>) {
                    is Outcome.Data<*> -> {
                        // The list cast is unchecked, so element types are not verified here. Data
                        // and EmptyData pass CommitCallback kinds 6 and 5 respectively, so each
                        // runs its own follow-up once the adapter has applied the list.
                        fragment.adapter.submitList(dataState.value as List<Any>, CommitCallback(fragment, 6))
                    }
                    is Outcome.EmptyData -> {
                        fragment.adapter.submitList(emptyList(), CommitCallback(fragment, 5))
                    }
                    is DataState.Progress -> {
                        fragment.binding.emptyPlaceholder.errorContainer.visibility = View.GONE
                        fragment.binding.progress.visibility = View.VISIBLE
                        // The central progress indicator takes over, so the swipe-refresh spinner
                        // is stopped to avoid showing two loaders.
                        fragment.binding.fmSwipeToRefresh.isRefreshing = false
                    }
                    is Failure.DefaultError -> {
                        fragment.binding.progress.visibility = View.GONE
                        fragment.binding.fmSwipeToRefresh.isRefreshing = false
                        showSnackbar(fragment.binding.root, R.string.somethingWentWrong)
                    }
                    is Failure.NetworkError -> {
                        // Differs from DefaultError only in the snackbar message.
                        fragment.binding.progress.visibility = View.GONE
                        fragment.binding.fmSwipeToRefresh.isRefreshing = false
                        showSnackbar(fragment.binding.root, R.string.failedToUpdate)
                    }
                    else -> {}
                }
            }
            7 -> {
                val fragment = target as ProductDetailBottomSheet
                when (val state = t as Sentinel<*>) {
                    is DataState.Progress -> {
                        // errorContainer is reached through a nested binding, so the view whose
                        // visibility changes is the inner one.
                        fragment.binding.errorContainer.errorContainer.visibility = View.GONE
                        fragment.binding.progress.visibility = View.VISIBLE
                    }
                    is Outcome.Data<*> -> {
                        fragment.binding.progress.visibility = View.GONE
                        fragment.adapter.submitList(state.value as List<Any>)
                    }
                    is Failure, is Outcome.EmptyData -> {
                        fragment.binding.errorContainer.errorContainer.visibility = View.VISIBLE
                        fragment.binding.progress.visibility = View.GONE
                    }
                    else -> {}
                }
            }
            8 -> {
                val activity = target as MainActivity
                val screen = t as FragmentScreen
                val fragments = activity.supportFragmentManager.fragments
                // Only the activity's top-level fragments are searched. If no MainFragment exists
                // or its router is null, the screen is dropped without any error.
                val mainFragment = fragments.firstOrNull { it is MainFragment } as MainFragment?
                mainFragment?.let { mf ->
                    mf.router?.showScreen(screen)
                }
            }
            9 -> {
                val fragment = target as MainFragment
                val event = t as MainEntryEvent
                // A Visibility event shows the dialog under the tag "RIPFragmentDialog". Every
                // other event first dismisses it by that same tag, searched in the child fragment
                // manager.
                if (event is MainEntryEvent.Visibility) {
                    val dialog = RipFragment.newInstance(event.visible)
                    FragmentManagerHelper.show(fragment, dialog, "RIPFragmentDialog")
                } else {
                    // Dismiss existing dialog
                    val existingDialog = fragment.childFragmentManager
                        .findFragmentByTag("RIPFragmentDialog") as DialogFragment?
                    if (existingDialog?.isAdded == true) {
                        existingDialog?.dismiss()
                    }

                    // Dismiss only closes the dialog. Empty means a forced update: the dialog
                    // cannot be cancelled and gets no cancel button. Any other event gives an
                    // optional update that can be cancelled.
                    if (event != MainEntryEvent.Dismiss.INSTANCE) {
                        val isForcedUpdate = event == MainEntryEvent.Empty.INSTANCE
                        val context = fragment.requireContext()
                        val builder = MaterialAlertDialogBuilder(context)
                        builder.setTitle(R.string.pleaseUpdateApp)
                        builder.setMessage(R.string.toUseUpdate)
                        builder.setCancelable(!isForcedUpdate)
                        builder.setPositiveButton(R.string.update, null)
                        if (!isForcedUpdate) {
                            builder.setNegativeButton(R.string.cancel, null)
                        }
                        // -1 is the positive button. Setting its listener directly after show()
                        // replaces the dialog's default handling, so tapping Update does not
                        // dismiss the dialog by itself.
                        builder.show().getButton(-1).setOnClickListener(ClickHandler(context, 7))
                    }
                }
            }
            10 -> {
                val fragment = target as RalveFenFragment
                when (val state = t as Sentinel<*>) {
                    is DataState.Progress -> {
                        // Progress only hides the empty-result label; the previous list stays
                        // visible until a result arrives.
                        fragment.binding.searchFieldRedMessageLabel.visibility = View.GONE
                    }
                    is Outcome.Data<*> -> {
                        fragment.binding.searchFieldRedMessageLabel.visibility = View.GONE
                        fragment.adapter.submitList(state.value as List<RalveFenItem>)
                    }
                    is Outcome.EmptyData -> {
                        // An empty result clears the list and shows the red label; both error
                        // cases below also clear the list but report through a snackbar instead.
                        fragment.adapter.submitList(emptyList())
                        fragment.binding.searchFieldRedMessageLabel.visibility = View.VISIBLE
                    }
                    is Failure.DefaultError -> {
                        fragment.adapter.submitList(emptyList())
                        showSnackbar(fragment.binding.root, R.string.somethingWentWrong)
                    }
                    is Failure.NetworkError -> {
                        fragment.adapter.submitList(emptyList())
                        showSnackbar(fragment.binding.root, R.string.error_network)
                    }
                    else -> {}
                }
            }
            11 -> {
                val fragment = target as ProductListFragment
                // The pair is destructured without checking its element types, so a wrong payload
                // fails at first use, not here.
                val (product, slot) = t as Pair<Product, DialogSlot>
                val sizeChooser = SizeChooserFragment.newInstance(
                    product, ArrayList(product.sortedSizes()), slot
                )
                FragmentManagerHelper.show(fragment, sizeChooser, "SizeChooserBottomSheet")
            }
            12 -> {
                val fragment = target as ProfileFragment
                val faqItems = arrayOf(
                    fragment.getString(R.string.delivery),
                    fragment.getString(R.string.purchaseReturns),
                    fragment.getString(R.string.termsAndConditions)
                )
                val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.faq)
                // The listener gets the same array as the dialog, so a tapped index maps to the
                // same entry; changing the order here changes which item each index means.
                val listener = OptionClickListener(fragment, faqItems, 2)
                builder.setItems(faqItems, listener)
                builder.show()
            }
            13 -> {
                val fragment = target as BarcodeFragment
                val qr = t as QrCode
                // The bitmap and the printed code come from the same QrCode value, so the image
                // and the text always match.
                fragment.binding.ivQrCode.setImageBitmap(qr.bitmap)
                fragment.binding.tvCode.text = qr.code
            }
            14 -> {
                val textWatcher = target as MaskedTextField
                val text = t as String
                // A non-empty pattern is applied with filling enabled. An empty one resets the
                // pattern, previous text, fill flag and mask together, so no stale mask keeps
                // formatting later input.
                if (text.isNotEmpty()) {
                    textWatcher.setMask(text, true)
                } else {
                    textWatcher.maskPattern = ""
                    textWatcher.previousText = ""
                    textWatcher.fillMask = false
                    textWatcher.mask = null
                }
            }
            else -> {
                val fragment = target as SizeChooserFragment
                // The triple is destructured without type checks. The listener is told first and
                // the sheet is dismissed afterwards; with no listener the sheet only closes.
                val (product, size, slot) = t as Triple<Product, Size, DialogSlot>
                fragment.listener?.onProductSizeSelected(product, size, slot)
                fragment.dismiss()
            }
        }
    }

    /**
     * Turns content committed by a keyboard, such as an image, into a receive-content call on the
     * target view.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // From API 25, when the read-permission grant bit is set, temporary access to the content
        // URI is requested first. If that fails, returning false tells the input method the
        // content was not accepted.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val unwrapped = inputContentInfo.unwrap() as InputContentInfo
            // The caller's bundle is copied rather than changed. The platform InputContentInfo is
            // stored under the known extra key so the receiver can reach it and release the
            // granted permission.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrapped)
        }
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        // Source 2 marks the content as coming from an input method, so receivers can tell it
        // apart from paste or drag and drop.
        val builder = ContentInfoCompat.Builder(clip, 2)
        builder.setLinkUri(inputContentInfo.linkUri)
        builder.setExtras(extras)
        // performReceiveContent returns whatever part was not consumed; null means the view took
        // all of it, which is reported as true.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    override fun onRefresh() {
        val fragment = target as BankCardsFragment
        // Delegates the pull-to-refresh gesture to the bank cards view model; no loading state is
        // changed here.
        fragment.viewModel.onSwipeToRefresh()
    }

    override fun apply(db: SupportSQLiteDatabase): Any? {
        // The statement is run as given, and any exception from execSQL reaches the caller; the
        // result is always null.
        val sql = target as String
        db.execSQL(sql)
        return null
    }
}
