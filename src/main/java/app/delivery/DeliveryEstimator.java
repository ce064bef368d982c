/*
 * Computes delivery pricing and delivery time for a cart from the remote configuration.
 * calculateDeliveryCost looks up the conditions whose id matches the delivery. From a minimum
 * purchase, the free-delivery threshold and an optional progressive price of item ranges plus
 * per-step surcharges, it builds a DeliveryCost. getDeliveryHours, when catalog delivery days are
 * on, prefers hour pairs from the first-ranked stock or the product itself. Otherwise it falls
 * back to the minimum day count of the conditions matching the delivery type. The no-argument
 * constructor fills both fields with single-slot shared flows instead of formatter dependencies.
 */
package app.delivery;

import app.cart.DeliveryCost;
import app.cart.WarehouseComparator;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import app.pickup.DeliveryType;
import kotlin.jvm.internal.Intrinsics;
import app.resources.StringResources;
import app.util2.DateFormatter;

import com.melrovio.il.global.model.DaysInterval;
import com.melrovio.il.global.model.RemoteConfiguration;
import com.melrovio.il.screens.cart.model.DeliveryConditions;
import com.melrovio.il.screens.cart.model.ItemsRange;
import com.melrovio.il.screens.cart.model.ProductInOrder;
import com.melrovio.il.screens.cart.model.ProgressivePrice;
import com.melrovio.il.screens.productlist.Product;
import com.melrovio.il.screens.productlist.Stock;

import java.util.Iterator;
import java.util.List;

public final class DeliveryEstimator {
    /**
     * Declared as Object so it can hold either the StringResources dependency or a
     * MutableSharedFlow; neither method in this class reads these fields.
     */
    public final Object stringResources;
    public final Object timeFormatter;

    public DeliveryEstimator(StringResources stringResources, DateFormatter timeFormatter) {
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(timeFormatter, "timeFormatter");
        this.stringResources = stringResources;
        this.timeFormatter = timeFormatter;
    }

    // In this form both fields hold event flows instead of the formatter dependencies.
    public DeliveryEstimator() {
        BufferOverflow overflow = BufferOverflow.DROP_OLDEST;
        // A replay of 1 with no extra buffer and DROP_OLDEST keeps only the latest value, so
        // emitting never suspends.
        this.stringResources = SharedFlowKt.MutableSharedFlow(1, 0, overflow);
        this.timeFormatter = SharedFlowKt.MutableSharedFlow(1, 0, overflow);
    }

    /**
     * Returns DeliveryCost(price, remainingToFreeDelivery, itemsInStep, stepPrice). A null
     * configuration or an unknown deliveryId leaves no conditions, which always gives (0, 0, null,
     * null).
     */
    public final DeliveryCost calculateDeliveryCost(int itemCount, int totalPrice, String deliveryId, RemoteConfiguration configuration) {
        Intrinsics.checkNotNullParameter(deliveryId, "deliveryId");
        Integer itemsInStep = null;
        DeliveryConditions conditions = null;
        if (configuration != null) {
            List<DeliveryConditions> list = configuration.getDelivery();
            if (list != null) {
                for (DeliveryConditions d : list) {
                    if (Intrinsics.areEqual(d.id, deliveryId)) {
                        conditions = d;
                        break;
                    }
                }
            }
        }

        // The threshold comes from the custom fee, not from the matched conditions, and is 0 when
        // there is no custom fee.
        int defaultFreeDeliveryThreshold = configuration != null && configuration.getCustomFee() != null ? configuration.getCustomFee().getFreeDeliveryThreshold() : 0;

        ProgressivePrice progressivePrice = conditions != null ? conditions.progressivePrice : null;

        Integer minimumPurchaseValue = conditions != null ? conditions.minimumPurchaseValue : null;
        int minimumPurchase = 0;
        if (minimumPurchaseValue != null) minimumPurchase = minimumPurchaseValue;

        // Find delivery conditions for deliveryId
        DeliveryConditions conditions2 = null;
        if (configuration != null) {
            List<DeliveryConditions> list2 = configuration.getDelivery();
            if (list2 != null) {
                for (DeliveryConditions c : list2) {
                    if (Intrinsics.areEqual(c.id, deliveryId)) {
                        conditions2 = c;
                        break;
                    }
                }
            }
        }

        // Without a totalItemsMaxCount the count is used as is. With a cap of 10, for example, 14
        // items are priced as 10.
        int totalItemsMax = Integer.MAX_VALUE;
        if (conditions2 != null) {
            Integer maxCount = conditions2.totalItemsMaxCount;
            if (maxCount != null) totalItemsMax = maxCount;
        }
        int adjustedItemCount = Math.min(totalItemsMax, itemCount);

        int remainingToFreeDelivery = 0;
        Integer stepPrice;

        // A total at or below the threshold skips progressive pricing. The amount left to reach
        // the threshold is reported only when the minimum purchase is positive: threshold 3000,
        // total 2500 and minimum 500 give price 500 and remaining 500.
        if (defaultFreeDeliveryThreshold >= totalPrice) {
            if (minimumPurchase > 0) {
                remainingToFreeDelivery = defaultFreeDeliveryThreshold - totalPrice;
            }
            stepPrice = null;
        } else if (progressivePrice != null && progressivePrice.baseItemsCount < adjustedItemCount) {
            Iterable<ItemsRange> ranges = progressivePrice.ranges;

            // range with the largest item bound
            ItemsRange max = null;
            if (ranges != null) {
                Iterator<ItemsRange> it = ranges.iterator();
                if (it.hasNext()) {
                    max = it.next();
                    int maxItems = max.itemsCount;
                    while (it.hasNext()) {
                        ItemsRange candidate = it.next();
                        int candItems = candidate.itemsCount;
                        if (maxItems < candItems) {
                            max = candidate;
                            maxItems = candItems;
                        }
                    }
                }
            }

            // With no ranges, the base item count and the minimum purchase take the place of the
            // largest range's count and price.
            int coveredItems = max == null ? progressivePrice.baseItemsCount : max.itemsCount;
            int maxRangePrice = max == null ? minimumPurchase : max.price;

            // Within the ranges, the price is that of the smallest range holding the count.
            // stepPrice is its difference from the next lower range, and itemsInStep is the number
            // of items above that lower range. For example, base 2, ranges {4:300, 6:450} and 5
            // items pick 6:450 and 4:300, giving price 450, stepPrice 150 and itemsInStep 1.
            if (coveredItems >= adjustedItemCount) {
                // nearest ranges at or above and below the item count
                ItemsRange upperRange = null;
                ItemsRange lowerRange = null;
                if (ranges != null) {
                    for (ItemsRange range : ranges) {
                        int count = range.itemsCount;
                        if (count >= adjustedItemCount) {
                            // The strict comparison keeps the earlier of two ranges with equal
                            // counts.
                            if (upperRange == null || upperRange.itemsCount > count) {
                                upperRange = range;
                            }
                        } else if (lowerRange == null || lowerRange.itemsCount < count) {
                            lowerRange = range;
                        }
                    }
                }

                int upperPrice = upperRange == null ? minimumPurchase : upperRange.price;
                if (lowerRange != null) {
                    minimumPurchase = lowerRange.price;
                }
                Integer lowerCount = lowerRange != null ? lowerRange.itemsCount : null;
                itemsInStep = adjustedItemCount - (lowerCount == null ? progressivePrice.baseItemsCount : lowerCount.intValue());
                stepPrice = upperPrice - minimumPurchase;
                minimumPurchase = upperPrice;
            } else {
                // items beyond all ranges are charged per started step
                int extra = adjustedItemCount - coveredItems;
                int stepItems = progressivePrice.stepItems;
                int remainder = extra % stepItems;
                minimumPurchase = (extra / stepItems + (remainder > 0 ? 1 : 0)) * progressivePrice.stepPrice + maxRangePrice;
                itemsInStep = remainder == 0 ? Integer.valueOf(stepItems) : Integer.valueOf(remainder);
                stepPrice = progressivePrice.stepPrice;
            }
        } else {
            stepPrice = null;
        }

        return new DeliveryCost(minimumPurchase, remainingToFreeDelivery, itemsInStep, stepPrice);
    }

    /**
     * Dereferences order, type and configuration directly, and iterates
     * configuration.getDelivery() without a null check. The result is either a summed pair of
     * hours or the minimum interval days times 24.
     */
    public final int getDeliveryHours(ProductInOrder order, DeliveryType type, RemoteConfiguration configuration) {
        int deliveryMinDays = 0;
        DaysInterval interval = null;

        if (Intrinsics.areEqual(configuration.getShowCatalogDeliveryDays(), Boolean.TRUE)) {
            Product product = order.getProduct();
            List<Stock> stocks = order.getSize().getStocks();
            if (stocks == null) stocks = CollectionsKt.emptyList();
            // Only the first stock after sorting is consulted, so WarehouseComparator decides
            // whose hours are used.
            List<Stock> sortedStocks = CollectionsKt.sortedWith(stocks, new WarehouseComparator<>());
            Stock firstStock = CollectionsKt.firstOrNull(sortedStocks);
            Integer productDeliveryHours = product.deliveryHours;
            Integer productHoursToStock = product.deliveryHoursToStock;
            Integer stockDeliveryHours = firstStock != null ? firstStock.getDeliveryHours() : null;
            Integer stockHoursToStock = firstStock != null ? firstStock.getDeliveryHoursToStock() : null;

            // hours of the first warehouse take precedence over the product's own
            if (stockHoursToStock != null && stockDeliveryHours != null) {
                // Stock hours-to-stock 12 and delivery hours 24 give 36, even when the product has
                // its own values.
                return stockHoursToStock + stockDeliveryHours;
            }
            if (productHoursToStock != null && productDeliveryHours != null) {
                return productHoursToStock + productDeliveryHours;
            }

            // When neither source has both values, this uses the first conditions whose type
            // equals type.getValue(), the same lookup as the branch without catalog days.
            Iterator<DeliveryConditions> it = configuration.getDelivery().iterator();
            DeliveryConditions conditions = null;
            while (it.hasNext()) {
                DeliveryConditions dc = it.next();
                if (Intrinsics.areEqual(dc.type, type.getValue())) {
                    conditions = dc; break;
                }
            }
            if (conditions != null) interval = conditions.daysInterval;
            if (interval != null) deliveryMinDays = interval.getMin();
        } else {
            Iterator<DeliveryConditions> it2 = configuration.getDelivery().iterator();
            DeliveryConditions conditions = null;
            while (it2.hasNext()) {
                DeliveryConditions dc = it2.next();
                if (Intrinsics.areEqual(dc.type, type.getValue())) {
                    conditions = dc; break;
                }
            }
            if (conditions != null) interval = conditions.daysInterval;
            if (interval != null) deliveryMinDays = interval.getMin();
        }
        // No matching conditions or no interval gives 0; an interval minimum of 2 days gives 48.
        return deliveryMinDays * 24;
    }
}
