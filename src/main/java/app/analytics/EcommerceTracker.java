/*
 * Declares the analytics callbacks: cart, wishlist, item view and purchase events built from
 * FavoriteEvent data, plus deep-link opens, screen views, session starts and engagement pings.
 */
package app.analytics;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.analytics.FavoriteEvent;

import java.math.BigDecimal;
import java.util.List;

public interface EcommerceTracker {
    void onAddToCart(FavoriteEvent event);

    void onAddToWishlist(FavoriteEvent event);

    void onDynamicLinkOpen(Uri uri);

    void onPurchase(String transactionId, BigDecimal total, String details, String deliveryService, List<FavoriteEvent> events);

    void onRemoveFromCart(FavoriteEvent event);

    void onScreenView(Fragment fragment);

    void onSessionStart();

    void onUserEngagement();

    void onViewItem(FavoriteEvent event);
}
