/*
 * Binds the pick-up-points screen: a MapView with a pin, tab and button images, two bottom sheets
 * each with its own progress bar and text views, a deliver-here button with its container, and a
 * search container. bind looks up nineteen children in a fixed order, each in its own step, and
 * stops at the first null by calling missing, which always throws. The one-argument inflate is a
 * shortcut that inflates without a parent. Every field is set once in the constructor and marked
 * non-null, which holds because bind builds no binding unless every lookup has succeeded.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melrovio.il.R;
import com.yandex.mapkit.mapview.MapView;

/** View binding of layout/fragment_pick_up_points.xml. */
public final class FragmentPickUpPointsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Public alias of rootView: both fields hold the same CoordinatorLayout, and getRoot returns
     * the private one.
     */
    @NonNull
    public final CoordinatorLayout root;
    /**
     * Found by id like the other children. bind only stores it and does not configure the map.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final ImageView courierPin;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView pickUpTab;
    @NonNull
    public final TextView courierTab;
    @NonNull
    public final ImageView searchButton;
    @NonNull
    public final ImageView myLocationButton;
    @NonNull
    public final LinearLayout pickUpDetailsBottomSheet;
    @NonNull
    public final ProgressBar pickUpProgress;
    @NonNull
    public final TextView pickUpAddress;
    @NonNull
    public final TextView pickUpWorkTime;
    @NonNull
    public final TextView pickUpMessage;
    @NonNull
    public final LinearLayout courierAddressDetailsBottomSheet;
    @NonNull
    public final ProgressBar courierProgress;
    @NonNull
    public final TextView courierAddress;
    @NonNull
    public final TextView courierMessage;
    @NonNull
    public final FrameLayout deliverHereButtonContainer;
    /**
     * Looked up on its own id, not through deliverHereButtonContainer, so it only has to sit
     * somewhere under the root.
     */
    @NonNull
    public final Button deliverHereButton;
    @NonNull
    public final FrameLayout searchContainer;

    private FragmentPickUpPointsBinding(@NonNull CoordinatorLayout rootView, MapView mapView, ImageView courierPin, ImageView backButton, TextView pickUpTab, TextView courierTab, ImageView searchButton, ImageView myLocationButton, LinearLayout pickUpDetailsBottomSheet, ProgressBar pickUpProgress, TextView pickUpAddress, TextView pickUpWorkTime, TextView pickUpMessage, LinearLayout courierAddressDetailsBottomSheet, ProgressBar courierProgress, TextView courierAddress, TextView courierMessage, FrameLayout deliverHereButtonContainer, Button deliverHereButton, FrameLayout searchContainer) {
        this.rootView = rootView;
        this.root = rootView;
        this.mapView = mapView;
        this.courierPin = courierPin;
        this.backButton = backButton;
        this.pickUpTab = pickUpTab;
        this.courierTab = courierTab;
        this.searchButton = searchButton;
        this.myLocationButton = myLocationButton;
        this.pickUpDetailsBottomSheet = pickUpDetailsBottomSheet;
        this.pickUpProgress = pickUpProgress;
        this.pickUpAddress = pickUpAddress;
        this.pickUpWorkTime = pickUpWorkTime;
        this.pickUpMessage = pickUpMessage;
        this.courierAddressDetailsBottomSheet = courierAddressDetailsBottomSheet;
        this.courierProgress = courierProgress;
        this.courierAddress = courierAddress;
        this.courierMessage = courierMessage;
        this.deliverHereButtonContainer = deliverHereButtonContainer;
        this.deliverHereButton = deliverHereButton;
        this.searchContainer = searchContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPickUpPointsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout attributes are not applied at inflation. Passing false keeps the call from
        // needing a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickUpPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching is done by hand
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pick_up_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickUpPointsBinding bind(@NonNull View rootView) {
        // id is declared once and reassigned before each lookup, so missing always receives the id
        // that just failed.
        int id;
        id = R.id.mapView;
        // findChildViewById searches the subtrees of rootView's children in child order and never
        // matches rootView itself. If rootView is not a ViewGroup, every lookup returns null and
        // this first check fails naming mapView.
        MapView mapView = ViewBindings.findChildViewById(rootView, id);
        if (mapView == null) {
            // missing never returns normally: with mapView absent it throws naming mapView, and
            // the later lookups never run.
            return missing(rootView, id);
        }
        id = R.id.courierPin;
        // The generic result is cast to the declared type at this assignment. A view with this id
        // but of another type throws ClassCastException here rather than reaching the null check.
        ImageView courierPin = ViewBindings.findChildViewById(rootView, id);
        if (courierPin == null) {
            return missing(rootView, id);
        }
        id = R.id.backButton;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            return missing(rootView, id);
        }
        id = R.id.pickUpTab;
        TextView pickUpTab = ViewBindings.findChildViewById(rootView, id);
        if (pickUpTab == null) {
            return missing(rootView, id);
        }
        id = R.id.courierTab;
        TextView courierTab = ViewBindings.findChildViewById(rootView, id);
        if (courierTab == null) {
            return missing(rootView, id);
        }
        id = R.id.searchButton;
        ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
        if (searchButton == null) {
            return missing(rootView, id);
        }
        id = R.id.myLocationButton;
        ImageView myLocationButton = ViewBindings.findChildViewById(rootView, id);
        if (myLocationButton == null) {
            return missing(rootView, id);
        }
        // The next five lookups cover the pick-up sheet and the views checked with it: its layout,
        // progress bar, address, work time and message.
        id = R.id.pickUpDetailsBottomSheet;
        LinearLayout pickUpDetailsBottomSheet = ViewBindings.findChildViewById(rootView, id);
        if (pickUpDetailsBottomSheet == null) {
            return missing(rootView, id);
        }
        id = R.id.pickUpProgress;
        ProgressBar pickUpProgress = ViewBindings.findChildViewById(rootView, id);
        if (pickUpProgress == null) {
            return missing(rootView, id);
        }
        id = R.id.pickUpAddress;
        TextView pickUpAddress = ViewBindings.findChildViewById(rootView, id);
        if (pickUpAddress == null) {
            return missing(rootView, id);
        }
        id = R.id.pickUpWorkTime;
        TextView pickUpWorkTime = ViewBindings.findChildViewById(rootView, id);
        if (pickUpWorkTime == null) {
            return missing(rootView, id);
        }
        id = R.id.pickUpMessage;
        TextView pickUpMessage = ViewBindings.findChildViewById(rootView, id);
        if (pickUpMessage == null) {
            return missing(rootView, id);
        }
        // The next four lookups cover the courier sheet: its layout, progress bar, address and
        // message.
        id = R.id.courierAddressDetailsBottomSheet;
        LinearLayout courierAddressDetailsBottomSheet = ViewBindings.findChildViewById(rootView, id);
        if (courierAddressDetailsBottomSheet == null) {
            return missing(rootView, id);
        }
        id = R.id.courierProgress;
        ProgressBar courierProgress = ViewBindings.findChildViewById(rootView, id);
        if (courierProgress == null) {
            return missing(rootView, id);
        }
        id = R.id.courierAddress;
        TextView courierAddress = ViewBindings.findChildViewById(rootView, id);
        if (courierAddress == null) {
            return missing(rootView, id);
        }
        id = R.id.courierMessage;
        TextView courierMessage = ViewBindings.findChildViewById(rootView, id);
        if (courierMessage == null) {
            return missing(rootView, id);
        }
        // The container and the button inside it are both required, so a layout that drops either
        // one fails here.
        id = R.id.deliverHereButtonContainer;
        FrameLayout deliverHereButtonContainer = ViewBindings.findChildViewById(rootView, id);
        if (deliverHereButtonContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.deliverHereButton;
        Button deliverHereButton = ViewBindings.findChildViewById(rootView, id);
        if (deliverHereButton == null) {
            return missing(rootView, id);
        }
        id = R.id.searchContainer;
        FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
        if (searchContainer == null) {
            return missing(rootView, id);
        }
        // Reached only after all nineteen checks pass. The argument order must match the
        // constructor's parameters, and rootView must be a CoordinatorLayout or the cast throws.
        return new FragmentPickUpPointsBinding((CoordinatorLayout) rootView, mapView, courierPin, backButton, pickUpTab, courierTab, searchButton, myLocationButton, pickUpDetailsBottomSheet, pickUpProgress, pickUpAddress, pickUpWorkTime, pickUpMessage, courierAddressDetailsBottomSheet, courierProgress, courierAddress, courierMessage, deliverHereButtonContainer, deliverHereButton, searchContainer);
    }

    /**
     * Declared to return the binding but always throws. The return type lets each failing branch
     * in bind end with return missing(...), which the compiler accepts as a complete exit.
     * getResourceName gives the id's resource name for the message.
     */
    private static FragmentPickUpPointsBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
