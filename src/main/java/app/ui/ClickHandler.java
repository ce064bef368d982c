/*
 * One View.OnClickListener type serves many screens. The constructor stores a target object and an
 * integer kind, and onClick casts the target to the class tied to that kind and runs that screen's
 * action: submitting search text, opening a web page, closing screens, stepping a counter or
 * updating filter state. The kind and the target's runtime class must match, or the cast throws
 * ClassCastException on click. Kinds outside 0 to 15 treat the target as a Kotlin Function0. The
 * filter cases write straight into the repository cache map, then emit reset-visibility and
 * refresh events so observers react.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import app.filters.FilterCache;

import app.about.AboutAppFragment;
import app.about.RouterViewModel;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.bankcards.BankCardsFragment;
import app.cart.PaymentType;
import app.checkout2.CardDataRecyclerItem;
import app.entercode.EnterCodeFragment;
import app.favorites.FavoritesFragment;
import app.feedback.FeedbackFragment;
import app.filter.values.FilterOptionsFragment;
import app.filter.values.FilterValueViewModel;
import app.filters.FilterInteractor;
import app.filters.FilterRepository;
import app.flow2.WebPage;
import app.main2.Tab;
import app.seldevo.SeldeVoFragment;
import app.productdetail.ProductDetailFragment;
import app.productdetail.ProductDetailViewModel;
import app.qrcode.QRCodeFragment;
import app.recentlyviewed.RecentlyViewedFragment;

import categories.CategoriesFragment;

import com.melrovio.il.R;
import com.melrovio.il.global.customview.SearchView;
import com.melrovio.il.screens.cart.ui.CountView;
import com.melrovio.il.screens.filters.FilterFragment;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.binding.RadioRowBinding;

import java.util.Map;

// Shared click listener; kind selects which screen action the target receives.
public final class ClickHandler implements View.OnClickListener {
	/**
	 * Picks the switch branch in onClick; it is fixed at construction.
	 */
	public final int kind;
	/**
	 * Object that the chosen branch casts and acts on; its class must match kind.
	 */
	public final Object target;
	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0: {
				// Submits the current input text to the search listener; nothing happens when no
				// listener is set.
				SearchView this_ = (SearchView) target;
				Function1 it = this_.searchClickListener;
				if (it != null) {
					it.invoke((this_.getInput().getText().toString()));
				}
				return;
			}
			case 1: {
				AboutAppFragment rec = (AboutAppFragment) target;
				RouterViewModel vm = rec.getViewModel();
				// Prefixes the country's policy URL with the Google Docs viewer address, so the
				// web page shows the document embedded rather than as a raw file.
				String url = "https://docs.google.com/gview?embedded=true&url=" + vm.country.getPolicyUrl();
				String title = vm.stringResources.getString(R.string.privacyPolicy);
				// Pushes a WebPage screen, titled with the privacy policy string, onto the router.
				vm.router.navigateTo(FragmentScreen.Companion.invoke(null, true, new WebPage(title, url)));
				return;
			}
			case 2: {
				BankCardsFragment rec = (BankCardsFragment) target;
				rec.close();
				return;
			} case 3: {
				CardDataRecyclerItem rec = (CardDataRecyclerItem) target;
				rec.onPaymentWayChange.invoke(PaymentType.GOOGLE_PAY);
				return;
			} case 4: {
				CountView rec = (CountView) target;
				// Increments but clamps at maxCount: with count 5 and maxCount 5 it stays 5, yet
				// the text, buttons, listener and description are still refreshed below.
				rec.count = Math.min(rec.count + 1, rec.maxCount);
				rec.refreshCountText();
				rec.updateButtonStates();
				// The listener always receives the clamped value, not count + 1.
				rec.updateCountListener.invoke((rec.count));
				rec.updateAddDescription();
				return;
			} case 5: {
				CategoriesFragment rec = (CategoriesFragment) target;
				rec.getViewModel().reload();
				return;
			}case 6: {
				EnterCodeFragment rec = (EnterCodeFragment) target;
				rec.getViewModel2().sendCode(null);
				return;
			} case 7: {
				FavoritesFragment rec = (FavoritesFragment) target;
				rec.getViewModel().getTabNavigator().selectTab(Tab.SHOP);
				return;
			} case 8: {
				FeedbackFragment rec = (FeedbackFragment) target;
				rec.getViewModel().submit();
				return;
			} case 9: {
				FilterFragment rec = (FilterFragment) target;
				// Reset: hides the reset button and clears every stored filter selection from the
				// cache map. It then signals observers and redraws the whole list, because any row
				// may have changed.
				rec.getBinding().buttonReset.setVisibility(View.GONE);
				FilterInteractor it = rec.getViewModel().filter;
				((Map) it.repository.cache.b).clear();
				it.emitResetVisibility();
				it.emitRefresh();
				rec.getAdapter().notifyDataSetChanged();
				return;
			} case 10: {
				FilterOptionsFragment rec = (FilterOptionsFragment) target;
				FilterValueViewModel vm = rec.getViewModel();
				FilterInteractor filterInteractor = vm.filterInteractor;
				String key = vm.filter.key;
				Map<String, String> map = vm.selectedOptions;
				FilterRepository repository = filterInteractor.repository;
				FilterCache cache = repository.cache;
				// An empty selection removes the filter's key rather than storing an empty map, so
				// this branch never leaves an empty entry behind.
				if (map.isEmpty()) {
					((Map) cache.b).remove(key);
				} else {
					((Map) cache.b).put(key, MapsKt.toMutableMap(map));
				}
				filterInteractor.emitResetVisibility();
				filterInteractor.emitRefresh();
				// Closes only after the events are emitted, so the filter screen sees the updated
				// cache.
				rec.close();
				return;
			} case 11: {
				RadioRowBinding rec = (RadioRowBinding) target;
				CompoundButton button = rec.radioButton;
				// Toggles the radio button so a click anywhere on the row acts like a click on the
				// button; a checked button becomes unchecked here.
				button.setChecked(!button.isChecked());
				return;
			} case 12: {
				SeldeVoFragment rec = (SeldeVoFragment) target;
				rec.dismiss();
				return;
			} case 13: {
				ProductDetailFragment rec = (ProductDetailFragment) target;
				ProductDetailViewModel vm = rec.getViewModel();
				// Builds the share link from the base URL and the card id, e.g. card 42 gives the
				// base URL followed by /product?card=42, and publishes it through productLink.
				vm.productLink.setValue(vm.baseUrlProvider.getBaseUrl() + "/product?card=" + vm.cardId);
				return;
			} case 14: {
				QRCodeFragment rec = (QRCodeFragment) target;
				rec.dismiss();
				return;
			} case 15: {
				RecentlyViewedFragment rec = (RecentlyViewedFragment) target;
				rec.close();
				return;
			} default: {
				// Any other kind treats target as a no-argument Kotlin function and invokes it.
				Function0<Unit> rec = (Function0<Unit>) target;
				rec.invoke();
				return;
			}
		}
	}
	/**
	 * No check ties target to kind; a mismatch only shows up as a ClassCastException when the view
	 * is clicked.
	 */
	public ClickHandler(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/** The retry button of the reviews screen (kind 8). */
	public ClickHandler(FeedbackFragment target) {
		// Kind 8 makes onClick call submit() on the feedback view model.
		this(target, 8);
	}
}
