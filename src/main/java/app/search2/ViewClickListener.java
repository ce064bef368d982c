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
import app.holder.Router;
import app.pickup.OnPickUpTabClicked;
import app.pickup.PickUpPointsFragment;
import app.pickup.PickUpViewModel;
import app.qrcode.QRCodeFragment;
import app.rip.RipFragment;
import app.rip.RipViewModel;
import app.util.ViewModelScopeKt;

import categories.CategoriesFragment;
import categories.CategoriesViewModel;

import com.melrovio.il.screens.cart.ui.CountView;
import com.melrovio.il.screens.categories.Category;

import request.FavoriteRequest;
import request.UrlType;

import slots.DialogSlot;

import events.SingleLiveEvent;

import actions.Action;

import lang.Unit;

import profile.ProfileFragment;

import coroutines.ResultsKt;

import jvm.Intrinsics;

/**
 * One click listener shared by several screens. kind selects the action, and target must be of the
 * type that case casts to, or the click throws ClassCastException.
 */
public final class ViewClickListener
        implements View.OnClickListener {
    public final int kind;
    public final Object target;

    
    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Clear button of a search screen, registered from BaseSearchFragment.
            case 0:
                BaseSearchFragment this$0 = (BaseSearchFragment) this.target;
                Intrinsics.d(this$0, "this$0");
                this$0.getViewModel().onClearClicked();
                return;
            case 1:
                AboutAppFragment this$02 = (AboutAppFragment) this.target;
                int defaultIndex = AboutAppFragment.DEFAULT_INDEX;
                Intrinsics.d(this$02, "this$0");
                this$02.l();
                return;
            case 2:
                // Decrease button. Above 1 the count drops by one. At 1 the remove listener fires
                // instead and the count stays 1. Either way the text, buttons and count listener
                // are updated, so count 3 reports 2 and count 1 reports 1.
                CountView this$03 = (CountView) this.target;
                int defaultZero = CountView.DEFAULT_ZERO;
                Intrinsics.d(this$03, "this$0");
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
                CategoriesFragment.Companion companion = CategoriesFragment.companion;
                Intrinsics.d(this$04, "this$0");
                CategoriesViewModel viewModel = this$04.getViewModel();
                Category category = viewModel.selectedCategory;
                // Throws if no category is selected when the button is clicked.
                Intrinsics.checkNotNull(category);
                viewModel.openCategory(category, new FavoriteRequest(UrlType.CATEGORY, 0, 14), false);
                return;
            case 4:
                DeliveryDetailsFragment this$05 = (DeliveryDetailsFragment) this.target;
                DeliveryDetailsFragment.Companion companion2 = DeliveryDetailsFragment.companion;
                Intrinsics.d(this$05, "this$0");
                this$05.getViewModel().onButtonClick();
                return;
            case 5:
                FeedbackFragment this$06 = (FeedbackFragment) this.target;
                FeedbackFragment.Companion companion3 = FeedbackFragment.Companion;
                Intrinsics.d(this$06, "this$0");
                this$06.l();
                return;
            case 6:
                FilterOptionsFragment this$07 = (FilterOptionsFragment) this.target;
                FilterOptionsFragment.Companion companion4 = FilterOptionsFragment.companion;
                Intrinsics.d(this$07, "this$0");
                // Reset hides its own button (8 is View.GONE), clears the chosen options,
                // re-filters by the current query and refreshes the state.
                View buttonReset = this$07.getBinding().buttonReset;
                Intrinsics.c(buttonReset, "binding.buttonReset");
                buttonReset.setVisibility(8);
                FilterValueViewModel viewModel2 = this$07.getViewModel();
                viewModel2.selectedOptions.clear();
                viewModel2.filterByQuery(viewModel2.query);
                viewModel2.updateState();
                this$07.getAdapter().e();
                return;
            case 7:
                DeliveryListFragment this$08 = (DeliveryListFragment) this.target;
                DeliveryListFragment.Companion companion5 = DeliveryListFragment.Companion;
                Intrinsics.d(this$08, "this$0");
                this$08.l();
                return;
            case 8:
                PickUpPointsFragment this$09 = (PickUpPointsFragment) this.target;
                PickUpPointsFragment.Companion companion6 = PickUpPointsFragment.Companion;
                Intrinsics.d(this$09, "this$0");
                PickUpViewModel viewModel3 = this$09.getViewModel();
                // The pick-up tab action runs as a coroutine on the main dispatcher within the
                // view model's scope.
                ResultsKt.launch(ViewModelScopeKt.getViewModelScope(viewModel3), viewModel3.dispatchersProvider.main(), 0, new OnPickUpTabClicked(viewModel3, null), 2);
                return;
            case 9:
                ProfileFragment this$010 = (ProfileFragment) this.target;
                DialogSlot<Object>[] bindingPropertyDelegateArr = ProfileFragment.bindingProperties;
                Intrinsics.d(this$010, "this$0");
                Router router = this$010.getViewModel().router;
                TargetScreen targetScreen = TargetScreen.INSTANCE;
                // Opens TargetScreen through the view model's router.
                router.navigate(new Action(null, targetScreen, true));
                return;
            case 10:
                QRCodeFragment this$011 = (QRCodeFragment) this.target;
                QRCodeFragment.Companion companion7 = QRCodeFragment.Companion;
                Intrinsics.d(this$011, "this$0");
                this$011.E0();
                return;
            // Any kind above 10 lands here and needs a RipFragment target.
            default:
                RipFragment this$012 = (RipFragment) this.target;
                RipFragment.Companion companion8 = RipFragment.Companion;
                Intrinsics.d(this$012, "this$0");
                RipViewModel viewModel4 = this$012.getViewModel();
                // The store URL depends on the country. The screen closes afterwards unless
                // stayOnScreen is set.
                if (viewModel4.country == Country.ISRAEL) {
                    SingleLiveEvent<String> singleLiveEvent = viewModel4.openUrlEvent;
                    singleLiveEvent.j("https://store-il.example/");
                } else {
                    SingleLiveEvent<String> singleLiveEvent2 = viewModel4.openUrlEvent;
                    singleLiveEvent2.j("https://store-intl.example");
                }
                if (!viewModel4.stayOnScreen) {
                    viewModel4.finishEvent.j(null);
                    return;
                }
                return;
        }
    }
}
