/*
 * Shows the user's bank cards in a swipe-to-refresh list and sends card actions to
 * BankCardsViewModel, whose factory gets its file storage and use case from the app component.
 * Every reload goes through onSwipeToRefresh: the spinner is turned on first and turned off when
 * uiState delivers an outcome, which the adapter then renders. Adding a card opens SeldeVoFragment
 * as a dialog, either from the adapter's add button or from the view model's addCardEvents. Its
 * close callback shows a confirmation and reloads. Deleting asks first, and back and close leave
 * through the parent's router.
 */
package app.bankcards

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.dispatch
import app.dialog.BaseFragment
import app.seldevo.SeldeVoFragment
import app.util.createViewBindingHolder
import app.util.showDialogFragment
import app.util2.ViewModelStoreProvider
import androidx.fragment.app.viewModels
import app.util2.showSnackbarWithResId
import app.ui.dialog.MaterialAlertDialogBuilder
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentBankCardsBinding
import com.melrovio.il.global.RouterProvider
import com.melrovio.il.screens.bankCards.BankCard
import kotlinx.coroutines.launch

internal class BankCardsFragment :
	BaseFragment(R.layout.fragment_bank_cards),
	SeldeVoFragment.Listener
{
	val viewModel: BankCardsViewModel by viewModels(
		factoryProducer = {
			val component = App.appComponent()

			val fileStorage = component.fileStorage
			val useCase = component.tokenProvider.value as BankCardsUseCase

			BankCardsViewModelFactory(
				bankCardsUseCase = useCase,
				fileStorage = fileStorage
			)
		}
	)

	private val bindingHolder = createViewBindingHolder(FragmentBinder)
	val binding: FragmentBankCardsBinding by bindingHolder

	val adapter = BankCardsAdapter(object : BankCardsAdapter.CardActionListener {

		override fun onUseAsDefaultClick(card: BankCard) {
			// Launched in the view model's scope rather than the fragment's, so the default-card
			// request keeps running if the view goes away.
			viewModel.viewModelScope.launch {
				viewModel.selectCardAsDefault(card)
			}
		}

		override fun onDeleteCardClick(item: BankCard) {
			val dialog = MaterialAlertDialogBuilder(requireContext())
			dialog.setTitle(R.string.app_name)
			dialog.setMessage(getString(R.string.cardRemoveMessage, item.cardMask))
			// The delete runs only after the user confirms, inside the fragment's lifecycle scope.
			dialog.setPositiveButton(R.string.yes) { alertDialog, _ ->
				alertDialog.dismiss()
				lifecycleScope.launch {
					// removeCard may give a string resource for the snackbar; when it gives null,
					// no snackbar is shown but the list still reloads.
					viewModel.removeCard(item)?.let { showSnackbarWithResId(R.drawable.ic_check, it) }
					binding.refreshContainer.isRefreshing = true
					viewModel.onSwipeToRefresh()
				}
			}
			dialog.setNegativeButton(R.string.cancel) { alertDialog, _ ->
				alertDialog.dismiss()
			}
			dialog.show()
		}

		override fun onAddCardClick() {
			showDialogFragment(SeldeVoFragment(), "SeldeVoFragment")
		}
	})

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		viewModel.addCardEvents.observe(viewLifecycleOwner) {
			showDialogFragment(SeldeVoFragment(), "SeldeVoFragment")
		}
		viewModel.errorMessage.observe(viewLifecycleOwner) {
			// Empty messages are skipped, so clearing the error shows no blank toast.
			if (it.isNotEmpty()) {
				Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
			}
		}

		with(binding) {
			cardsList.run {
				setHasFixedSize(true)
				layoutManager = LinearLayoutManager(context)
				adapter = this@BankCardsFragment.adapter
			}
			toolbar.setNavigationOnClickListener {
				onBackPressed()
			}
			refreshContainer.setOnRefreshListener {
				viewModel.onSwipeToRefresh()
			}
			(errorContainer.primaryActionButton as TextView).setOnClickListener {
				refreshContainer.isRefreshing = true
				viewModel.onSwipeToRefresh()
			}
		}

		// Loading turns the spinner on; any outcome turns it off and is handed to the adapter, so
		// a failed load still stops the spinner.
		viewModel.uiState.observe(viewLifecycleOwner) { state ->
			state.dispatch(
				doOnLoading = { this.binding.refreshContainer.isRefreshing = true },
				doOnOutcome = {
					this.binding.refreshContainer.isRefreshing = false
					this.adapter.submitOutcome(it)
				}
			)
		}
		// Each new view starts with a reload, and the spinner shows until the first outcome
		// arrives.
		binding.refreshContainer.isRefreshing = true
		viewModel.onSwipeToRefresh()
	}

	// The parent fragment must implement RouterProvider. Returning true marks back as handled
	// here.
	override fun onBackPressed(): Boolean {
		(parentFragment as RouterProvider).router.exit()
		return true
	}

	/** Leaves the card list, as back does. */
	fun close() {
		onBackPressed()
	}

	// Called when SeldeVoFragment closes: it confirms the new card and reloads so the card appears
	// in the list.
	override fun onSeldeVoClosed() {
		showSnackbarWithResId(R.drawable.ic_check, R.string.cardAdded)
		binding.refreshContainer.isRefreshing = true
		viewModel.onSwipeToRefresh()
	}
}
