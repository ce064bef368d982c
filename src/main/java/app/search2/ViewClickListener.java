/*
 * One click listener shared by many screens. kind selects the action and target is the object it
 * acts on, cast to the type that kind expects, so a kind paired with the wrong target type throws
 * ClassCastException on click. Each branch calls into its screen or view model: clearing search,
 * going back, stepping a cart count down, reopening a category, resetting filter options,
 * switching pickup tabs, navigating, dismissing, or opening a store address. Any kind above 10
 * falls to the default branch, which treats the target as a RipFragment.
 */
package app.search2;

import android.view.View;

import app.about.AboutAppFragment;
import app.checkout.Country;
import app.delivery2.DeliveryListFragment;
import app.deliverydetails.DeliveryDetailsFragment;
import app.feedback.FeedbackFragment;
import app.filter.values.FilterOptionsFragment;
import app.filter.values.FilterValueViewModel;
import app.flow2.TargetScreen;
import com.github.terrakok.cicerone.Router;
import app.pickup.OnPickUpTabClicked;
import app.pickup.PickUpPointsFragment;
import app.pickup.PickUpViewModel;
import app.qrcode.QRCodeFragment;
import app.rip.RipFragment;
import app.rip.RipViewModel;
import androidx.lifecycle.ViewModelKt;

import categories.CategoriesFragment;
import categories.CategoriesViewModel;

import com.melrovio.il.screens.cart.ui.CountView;
import com.melrovio.il.screens.categories.Category;

import app.favorites.FavoriteRequest;
import app.favorites.UrlType;


import app.livedata.SingleLiveEvent;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import kotlin.Unit;

import profile.ProfileFragment;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener
        implements View.OnClickListener {
    /**
     * Selects the switch branch and is fixed at construction.
     */
    public final int kind;
    /**
     * Must be of the type the kind expects, e.g. a BaseSearchFragment for kind 0.
     */
    public final Object target;

    
    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseSearchFragment this$0 = (BaseSearchFragment) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getViewModel().onClearClicked();
                return;
            case 1:
                AboutAppFragment this$02 = (AboutAppFragment) this.target;
                int defaultIndex = AboutAppFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.onBackPressed();
                return;
            case 2:
                CountView this$03 = (CountView) this.target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Counts above one step down; at one the removeListener is called instead and the
                // count stays 1. Either way the text, buttons, count listener and description are
                // then refreshed; e.g. count 3 becomes 2 and the listener receives 2.
                if (this$03.count > 1) {
                    this$03.count--;
                } else {
                    this$03.removeListener.invoke(Unit.INSTANCE);
                }
                this$03.refreshCountText();
                this$03.updateButtonStates();
                this$03.updateCountListener.invoke(Integer.valueOf(this$03.count));
                this$03.updateReduceDescription();
                return;
            case 3:
                CategoriesFragment this$04 = (CategoriesFragment) this.target;
                CategoriesFragment.Companion companion = CategoriesFragment.Companion;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                CategoriesViewModel viewModel = this$04.getViewModel();
                Category category = viewModel.getCategory();
                // Throws if the view model holds no category.
                Intrinsics.checkNotNull(category);
                // Opens a fresh category request with the current category, passing false through
                // to openCategory.
                viewModel.openCategory(category, new FavoriteRequest(UrlType.CATEGORY, 0, 14), false);
                return;
            case 4:
                DeliveryDetailsFragment this$05 = (DeliveryDetailsFragment) this.target;
                DeliveryDetailsFragment.Companion companion2 = DeliveryDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                this$05.getViewModel().onButtonClick();
                return;
            case 5:
                FeedbackFragment this$06 = (FeedbackFragment) this.target;
                FeedbackFragment.Companion companion3 = FeedbackFragment.Companion;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                this$06.onBackPressed();
                return;
            case 6:
                FilterOptionsFragment this$07 = (FilterOptionsFragment) this.target;
                FilterOptionsFragment.Companion companion4 = FilterOptionsFragment.Companion;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // Reset hides its own button, clears the chosen options,
                // re-filters by the current query and refreshes the state.
                View buttonReset = this$07.getBinding().buttonReset;
                Intrinsics.checkNotNullExpressionValue(buttonReset, "binding.buttonReset");
                buttonReset.setVisibility(View.GONE);
                FilterValueViewModel viewModel2 = this$07.getViewModel();
                viewModel2.selectedOptions.clear();
                viewModel2.filterByQuery(viewModel2.query);
                viewModel2.updateState();
                // The whole adapter is redrawn because any option's selection may have changed.
                this$07.getAdapter().notifyDataSetChanged();
                return;
            case 7:
                DeliveryListFragment this$08 = (DeliveryListFragment) this.target;
                DeliveryListFragment.Companion companion5 = DeliveryListFragment.Companion;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                this$08.navigateBack();
                return;
            case 8:
                PickUpPointsFragment this$09 = (PickUpPointsFragment) this.target;
                PickUpPointsFragment.Companion companion6 = PickUpPointsFragment.Companion;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                PickUpViewModel viewModel3 = this$09.getViewModel();
                // Runs OnPickUpTabClicked on the main dispatcher within the view model scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), viewModel3.dispatchersProvider.main(), kotlinx.coroutines.CoroutineStart.DEFAULT, new OnPickUpTabClicked(viewModel3, null));
                return;
            case 9:
                ProfileFragment this$010 = (ProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                Router router = this$010.getViewModel().router;
                TargetScreen targetScreen = TargetScreen.INSTANCE;
                // Navigates to TargetScreen through the profile view model's router.
                router.navigateTo(FragmentScreen.Companion.invoke(null, true, targetScreen));
                return;
            case 10:
                QRCodeFragment this$011 = (QRCodeFragment) this.target;
                QRCodeFragment.Companion companion7 = QRCodeFragment.Companion;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                this$011.dismiss();
                return;
            default:
                RipFragment this$012 = (RipFragment) this.target;
                RipFragment.Companion companion8 = RipFragment.Companion;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                RipViewModel viewModel4 = this$012.getViewModel();
                // Israel gets one store address and every other country gets the other.
                if (viewModel4.country == Country.ISRAEL) {
                    SingleLiveEvent<String> singleLiveEvent = viewModel4.openUrlEvent;
                    singleLiveEvent.setValue("https://store-il.example/");
                } else {
                    SingleLiveEvent<String> singleLiveEvent2 = viewModel4.openUrlEvent;
                    singleLiveEvent2.setValue("https://store-intl.example");
                }
                // openUrlEvent is always set first; finishEvent fires only when the screen is not
                // meant to stay open.
                if (!viewModel4.stayOnScreen) {
                    viewModel4.finishEvent.setValue(null);
                    return;
                }
                return;
        }
    }
}
