/*
 * Navigates from the delivery list to a product: the product id passed in becomes a
 * ProductIdFragmentFactory, paired with a PAST_ORDERS FavoriteRequest, and is opened through the
 * view model's Cicerone router.
 */
package app.delivery2;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import app.delivery.ProductIdFragmentFactory;

import com.github.terrakok.cicerone.Router;

import app.favorites.FavoriteRequest;
import app.favorites.UrlType;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class OrderListRequestHandler extends Lambda implements Function1 {
   public final DeliveryListFragment $tmp0;

   public OrderListRequestHandler(DeliveryListFragment fragment) {
      super(1);
      this.$tmp0 = fragment;
   }

   @Override
   public final Object invoke(Object productId) {
      // Any Number is narrowed with intValue, so a long id loses its high bits; null or a
      // non-Number throws.
      int id = ((Number) productId).intValue();
      DeliveryListFragment fragment = this.$tmp0;
      // triggers DeliveryListFragment's static initialization
      DeliveryListFragment.Companion companion = DeliveryListFragment.Companion;
      Router router = fragment.getViewModel().router;
      router.navigateTo(FragmentScreen.Companion.invoke(null, true, new ProductIdFragmentFactory(id, new FavoriteRequest(UrlType.PAST_ORDERS, 0, 14))));
      return Unit.INSTANCE;
   }
}
