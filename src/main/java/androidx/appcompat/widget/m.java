package androidx.appcompat.widget;

import com.melrovio.il.R;

import com.melrovio.il.screens.order.DeliveryModel;
import com.melrovio.il.screens.order.OrderModel;
import com.melrovio.il.storages.Option;
import com.melrovio.il.storages.OrderItem;
import com.melrovio.il.storages.StorageDelivery;
import com.melrovio.il.storages.StorageOrderItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * An app class under a library name: several small app helpers that share one shape, two values
 * a and b. As the filter selection cache (no arguments) b is the map of selected values by filter
 * key. As the delivery formatter a is the CountryRepository and b the DateFormatter, and d/b give a
 * delivery service's icon and title. As the cart helper b is the CountryRepository.
 */
public class m {
    public final Object a;
    public final Object b;

    public m() {
        this.a = null;
        this.b = new LinkedHashMap<Object, Object>();
    }

    public m(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    /** Icon of a delivery service id ("wb_pvz" is a pick-up point, every other service a courier). */
    public final int d(String service) {
        return "wb_pvz".equals(service) ? R.drawable.ic_order_pick_up : R.drawable.ic_order_courier;
    }

    /** Title of a delivery service id. */
    public final int b(String service) {
        if ("wb_pvz".equals(service)) return R.string.order_delivery_pick_up;
        if ("wb_courier".equals(service)) return R.string.order_delivery_courier;
        if ("dhl".equals(service)) return R.string.order_delivery_dhl;
        if ("meest".equals(service)) return R.string.order_delivery_meest;
        return R.string.order_delivery_courier;
    }

    /** An order as stored in a remote session; the recipient name goes into first_name. */
    public final StorageOrderItem h(OrderModel order) {
        List<OrderItem> items = new ArrayList<>();
        for (OrderModel.OrderItem item : order.getItems()) {
            items.add(new OrderItem(item.getProductId(), item.getName(), item.getBrand(),
                    new Option(item.getOptionId(), item.getSize()), item.getPrice(), item.getSalePrice(),
                    item.getSale(), item.getIdsInOrder().size(), item.getIdsInOrder()));
        }
        DeliveryModel delivery = order.getDelivery();
        StorageDelivery storageDelivery = new StorageDelivery(delivery.getAddress(), delivery.getCity(),
                delivery.getCountry(), delivery.getEmail(), delivery.getName(), delivery.getPhone(),
                delivery.getRegion(), delivery.getService(), "", delivery.getZip());
        return new StorageOrderItem(order.getUid(), order.getUser(), order.getTimestamp(), storageDelivery,
                order.getPayment(), items, order.getLang(), order.getLocale(), order.getTracking(), order.getSticker());
    }
}
