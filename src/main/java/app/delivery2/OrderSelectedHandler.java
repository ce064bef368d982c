package app.delivery2;

import app.commands.Action;
import app.commands.Screens;

import app.holder.Router;

import app.screens.ScreenCommand;

import com.melrovio.il.screens.order.OrderModel;

import java.util.Objects;

import n8.Unit;

import y8.Function1;

import z8.Intrinsics;
import z8.Lambda;

/**
 * Opens the order screen for the selected OrderModel through the view model's router.
 */
public final class OrderSelectedHandler extends Lambda implements Function1 {
   public final DeliveryListFragment $tmp0;

   public OrderSelectedHandler(DeliveryListFragment fragment) {
      super(1);
      this.$tmp0 = fragment;
   }

   @Override
   public final Object invoke(Object item) {
      OrderModel model = (OrderModel) item;
      Intrinsics.d(model, "it");
      DeliveryListFragment fragment = this.$tmp0;
      // triggers DeliveryListFragment's static initialization
      DeliveryListFragment.Companion companion = DeliveryListFragment.Companion;
      DeliveryListViewModel viewModel = fragment.getViewModel();
      // Fails immediately with NullPointerException if the fragment has no view model yet.
      Objects.requireNonNull(viewModel);
      Router router = viewModel.router;
      // triggers Screens' static initialization
      int screensInit = Screens.INIT;
      // The model is passed as is; the 2 is a fixed argument for every selection.
      ScreenCommand command = new ScreenCommand(model, 2);
      router.execute(new Action(null, command, true));
      return Unit.a;
   }
}
