/*
 * Reacts to a selected OrderModel by opening a screen for it: a ScreenCommand wraps the model,
 * FragmentScreen wraps the command, and the fragment view model's router navigates there.
 */
package app.delivery2;

import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.commands.Screens;

import com.github.terrakok.cicerone.Router;

import app.screens.ScreenCommand;

import com.melrovio.il.screens.order.OrderModel;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderSelectedHandler extends Lambda implements Function1 {
   public final DeliveryListFragment $tmp0;

   public OrderSelectedHandler(DeliveryListFragment fragment) {
      super(1);
      this.$tmp0 = fragment;
   }

   @Override
   public final Object invoke(Object item) {
      // The cast comes before the null check, so a wrong type throws ClassCastException and only
      // then is null rejected.
      OrderModel model = (OrderModel) item;
      Intrinsics.checkNotNullParameter(model, "it");
      DeliveryListFragment fragment = this.$tmp0;
      // triggers DeliveryListFragment's static initialization
      DeliveryListFragment.Companion companion = DeliveryListFragment.Companion;
      DeliveryListViewModel viewModel = fragment.getViewModel();
      // Fails with NullPointerException if getViewModel returned null, before router is read.
      Objects.requireNonNull(viewModel);
      Router router = viewModel.router;
      // triggers Screens' static initialization
      int screensInit = Screens.INIT;
      // The model goes to ScreenCommand with the fixed value 2, as given.
      ScreenCommand command = new ScreenCommand(model, 2);
      router.navigateTo(FragmentScreen.Companion.invoke(null, true, command));
      return Unit.INSTANCE;
   }
}
