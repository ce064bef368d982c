/*
 * Two-argument function bound to a DeliveryListFragment that builds a DeliveryDetailsFragment from
 * an rid and a name and shows it through ViewModelScopeKt.showFragment.
 */
package app.delivery2;

import app.deliverydetails.DeliveryDetailsFragment;

import app.util.ViewModelScopeKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowDeliveryDetailsHandler extends Lambda implements Function2 {
   public final DeliveryListFragment $tmp0;

   public ShowDeliveryDetailsHandler(DeliveryListFragment fragment) {
      super(2);
      this.$tmp0 = fragment;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      String rid = (String) first;
      String name = (String) second;
      Intrinsics.checkNotNullParameter(rid, "rid");
      Intrinsics.checkNotNullParameter(name, "name");
      // Both strings must be non-null; newInstance always gets the fixed string "1" between rid
      // and name, and showFragment is passed the string DeliveryDetailsFragment.
      DeliveryDetailsFragment details = DeliveryDetailsFragment.Companion.newInstance(rid, "1", name);
      ViewModelScopeKt.showFragment(this.$tmp0, details, "DeliveryDetailsFragment");
      return Unit.INSTANCE;
   }
}
