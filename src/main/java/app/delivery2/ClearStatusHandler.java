/*
 * Bound to one DeliveryListFragment, this one-argument function takes a DeliveryItem.Status and
 * sets the events value of the fragment's view model to null, returning Unit.
 */
package app.delivery2;

import app.orders.adapter.DeliveryItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearStatusHandler extends Lambda implements Function1 {
   public final DeliveryListFragment $tmp0;

   public ClearStatusHandler(DeliveryListFragment fragment) {
      super(1);
      this.$tmp0 = fragment;
   }

   @Override
   public final Object invoke(Object item) {
      // A non-Status argument fails the cast and null fails the check; the status itself is not
      // read any further.
      Intrinsics.checkNotNullParameter((DeliveryItem.Status) item, "it");
      DeliveryListFragment fragment = this.$tmp0;
      // triggers DeliveryListFragment's static initialization
      DeliveryListFragment.Companion companion = DeliveryListFragment.Companion;
      fragment.getViewModel().events.setValue(null);
      return Unit.INSTANCE;
   }
}
