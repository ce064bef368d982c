/*
 * Orders delivery list items by a long time read from Order and Shipment items, comparing the pair
 * with arguments swapped so larger values come first.
 */
package app.delivery2;

import app.orders.adapter.DeliveryItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;

public final class EventTimeComparator<T> implements Comparator {
   // descending by timestamp; status items count as Long.MAX_VALUE
   @Override
   public final int compare(Object first, Object second) {
      DeliveryItem secondItem = (DeliveryItem) second;
      boolean isOrder = secondItem instanceof DeliveryItem.Order;
      // Starting at Long.MAX_VALUE lets a Status first item keep that value, since only the Order
      // and Shipment branches below overwrite it.
      long firstTime = Long.MAX_VALUE;
      long secondTime;
      if (isOrder) {
         secondTime = ((DeliveryItem.Order) secondItem).timestamp;
      } else if (secondItem instanceof DeliveryItem.Shipment) {
         secondTime = ((DeliveryItem.Shipment) secondItem).timestamp;
      } else {
         if (!(secondItem instanceof DeliveryItem.Status)) {
            // Any other DeliveryItem subtype, or null, throws here; the second item is classified
            // before the first.
            throw new NoWhenBranchMatchedException();
         }
         secondTime = Long.MAX_VALUE;
      }

      Long boxedSecondTime = secondTime;
      DeliveryItem firstItem = (DeliveryItem) first;
      if (firstItem instanceof DeliveryItem.Order) {
         firstTime = ((DeliveryItem.Order) firstItem).timestamp;
      } else if (firstItem instanceof DeliveryItem.Shipment) {
         firstTime = ((DeliveryItem.Shipment) firstItem).timestamp;
      } else if (!(firstItem instanceof DeliveryItem.Status)) {
         throw new NoWhenBranchMatchedException();
      }

      // Example: first at 100 and second at 200 gives compareValues(200, 100) > 0, so first sorts
      // after second; two Status items compare as 0.
      return ComparisonsKt.compareValues(boxedSecondTime, firstTime);
   }
}
