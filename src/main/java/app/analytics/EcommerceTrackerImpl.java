/*
 * Turns shopping and navigation callbacks into named analytics events and passes them to an
 * AnalyticsSink. Each product event converts a FavoriteEvent with toProduct and wraps it with the
 * country's currency in a serializable params object. That object is encoded with the default Json
 * instance and sent as a JsonObject, while navigation events send plain string maps. The
 * constructor registers the country once as a common property. onScreenView stores its properties
 * in a shared field that onUserEngagement later resends.
 */
package app.analytics;

import app.analytics2.Analytics2Impl;
import app.analytics2.AnalyticsSink;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.checkout.Country;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.analytics.FavoriteEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlinx.serialization.json.Json;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.JsonObject;

import ru.melrovio.analytics.ecommerce.WBAnalytics2AddToCartParams;
import ru.melrovio.analytics.ecommerce.WBAnalytics2Product;
import ru.melrovio.analytics.ecommerce.WBAnalytics2PurchaseParams;
import ru.melrovio.analytics.ecommerce.WBAnalytics2ViewItemParams;

import kotlinx.serialization.SerializersKt;

import kotlin.Pair;

import kotlin.text.StringsKt;

public final class EcommerceTrackerImpl implements EcommerceTracker {
    public final Country country;
    /**
     * Holds the last screen_view properties and is null until the first onScreenView. It is
     * volatile so a screen view recorded on one thread is seen by an engagement ping on another.
     */
    public volatile Map<String, String> cachedUserProperties;
    public final AnalyticsSink tracker;

    public EcommerceTrackerImpl(Country country, AnalyticsSink analyticsSink) {
        Intrinsics.checkNotNullParameter(country, "currentCountry");
        this.country = country;
        this.tracker = analyticsSink;
        // Locale.ROOT keeps the lowercasing the same whatever the device locale. The sink must be
        // an Analytics2Impl, or the cast that sets the common property throws ClassCastException.
        String lowerCase = country.getCode().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        ((Analytics2Impl) analyticsSink).setCommonProperty("country", lowerCase);
    }

    /**
     * The id becomes a string, and the zero-based index becomes a one-based position, so an event
     * at index 0 is reported at position 1.
     */
    public final WBAnalytics2Product toProduct(FavoriteEvent event) {
        WBAnalytics2Product.Companion companion = WBAnalytics2Product.Companion;
        String valueOf = String.valueOf(event.id);
        String name = event.name;
        String brand = event.brand;
        String variant = event.variant;
        BigDecimal price = event.price;
        Integer quantity = event.quantity;
        return companion.createSanitized(valueOf, name, brand, variant, price, quantity, event.index + 1, event.listId);
    }

    @Override 
    public final void onAddToCart(FavoriteEvent event) {
        Json json = Json.Default;
        String currency = this.country.getSettings().currency;
        List products = CollectionsKt.listOf(toProduct(event));
        sendJsonEvent("add_to_cart", (JsonObject) json.encodeToJsonElement(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(WBAnalytics2AddToCartParams.class)), new WBAnalytics2AddToCartParams(currency, products)));
    }

    @Override 
    public final void onAddToWishlist(FavoriteEvent event) {
        Json json = Json.Default;
        String currency = this.country.getSettings().currency;
        List products = CollectionsKt.listOf(toProduct(event));
        // This uses the add-to-cart params type, so a wishlist event carries the same
        // currency-plus-products payload as add_to_cart and differs only in its event name.
        sendJsonEvent("add_to_wishlist", (JsonObject) json.encodeToJsonElement(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(WBAnalytics2AddToCartParams.class)), new WBAnalytics2AddToCartParams(currency, products)));
    }

    @Override 
    public final void onDynamicLinkOpen(Uri uri) {
        sendEvent("dynamic_link_app_open", MapsKt.mapOf(new Pair("link", uri.toString())));
    }

    @Override 
    public final void onPurchase(String transactionId, BigDecimal total, String details, String deliveryService, List<FavoriteEvent> events) {
        // Only transactionId and deliveryService are null-checked here; total and details go into
        // the params as given.
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(deliveryService, "deliveryService");
        Json json = Json.Default;
        String currency = this.country.getSettings().currency;
        // The list is presized to the number of events and filled in order. Each product's
        // position still comes from its event's own index, not from its place in this list.
        ArrayList products = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
        Iterator it = events.iterator();
        while (it.hasNext()) {
            products.add(toProduct((FavoriteEvent) it.next()));
        }
        // The encoded params are copied into a mutable map so that delivery_service can be added
        // as an extra JSON string key next to the serialized fields.
        Map map = MapsKt.toMutableMap((JsonObject) json.encodeToJsonElement(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(WBAnalytics2PurchaseParams.class)), new WBAnalytics2PurchaseParams(currency, transactionId, details, products, total)));
        Json json2 = Json.Default;
        map.put("delivery_service", json2.encodeToJsonElement(SerializersKt.serializer(json2.getSerializersModule(), Reflection.typeOf(String.class)), deliveryService));
        sendJsonEvent("purchase", new JsonObject(map));
    }

    @Override 
    public final void onRemoveFromCart(FavoriteEvent event) {
        Json json = Json.Default;
        String currency = this.country.getSettings().currency;
        List products = CollectionsKt.listOf(toProduct(event));
        sendJsonEvent("remove_from_cart", (JsonObject) json.encodeToJsonElement(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(WBAnalytics2AddToCartParams.class)), new WBAnalytics2AddToCartParams(currency, products)));
    }

    @Override 
    public final void onScreenView(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        String simpleName = fragment.getClass().getSimpleName();
        // Every case-sensitive occurrence of Fragment is removed for the screen name. For example,
        // CartFragment gives screen_class CartFragment and screen_name Cart, and a class name
        // without Fragment is used unchanged.
        String screenName = StringsKt.contains(simpleName, "Fragment", false) ? StringsKt.replace(simpleName, "Fragment", "", false) : simpleName;
        Map<String, String> properties = MapsKt.mapOf(new Pair<>("screen_class", simpleName), new Pair<>("screen_name", screenName));
        // The properties are cached before sending so that later engagement pings repeat the most
        // recent screen's class and name.
        this.cachedUserProperties = properties;
        sendEvent("screen_view", properties);
    }

    @Override 
    public final void onSessionStart() {
        sendEvent("session_start", MapsKt.emptyMap());
    }

    @Override 
    public final void onUserEngagement() {
        Map<String, String> map = this.cachedUserProperties;
        // Without a prior screen view there is nothing to attach, so the ping is dropped rather
        // than sent empty.
        if (map == null) {
            return;
        }
        sendEvent("user_engagement", map);
    }

    @Override 
    public final void onViewItem(FavoriteEvent event) {
        Json json = Json.Default;
        String currency = this.country.getSettings().currency;
        List products = CollectionsKt.listOf(toProduct(event));
        sendJsonEvent("view_item", (JsonObject) json.encodeToJsonElement(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(WBAnalytics2ViewItemParams.class)), new WBAnalytics2ViewItemParams(currency, products)));
    }

    /**
     * Both senders pass straight through to the sink, and the argument type picks the map or
     * JsonObject overload of track.
     */
    public final void sendEvent(String name, Map<String, String> map) {
        this.tracker.track(name, map);
    }

    public final void sendJsonEvent(String name, JsonObject jsonObject) {
        this.tracker.track(name, jsonObject);
    }
}
