/*
 * Puts two unrelated roles behind the untyped owner and extra fields. As a Cicerone creator it
 * builds a ProductDetailFragment from a Product and a FavoriteRequest. As a LiveData Observer,
 * type selects between forwarding a SingleLiveEvent value and showing the user's location on the
 * pick-up map. Each path casts the fields, so the caller must supply objects matching the role
 * used, or a ClassCastException follows.
 */
package app.delivery;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.Observer;

import androidx.core.content.ContextCompat;
import app.livedata.SingleLiveEvent;
import app.map.pickup.PickUpMapController;
import com.github.terrakok.cicerone.androidx.Creator;
import app.pickup.PickUpPointsFragment;
import app.productdetail.ProductDetailFragment;
import app.favorites.FavoriteRequest;

import com.melrovio.il.screens.productlist.Product;

public final class ProductFragmentFactory implements Creator<FragmentFactory, Fragment>, Observer {

    /**
     * Read only by onChanged; create ignores it.
     */
    public final int type;

    public final Object owner;
    public final Object extra;

    public ProductFragmentFactory(Object owner, Object extra, int type) {
        this.type = type;

        this.owner = owner;
        this.extra = extra;
    }

    // Type 1 forwards a pending single live event; any other type shows the user's location.
    @Override
    public final void onChanged(Object value) {

        switch(this.type) {

            case 1: {
                SingleLiveEvent event = (SingleLiveEvent) owner;
                Observer observer = (Observer) extra;

                // compareAndSet clears the pending flag atomically, so a value passes only when
                // the event is marked pending, and at most once per marking.
                if (event.pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
                return;
            }

            default: {
                PickUpPointsFragment fragment = (PickUpPointsFragment) owner;
                ActivityResultLauncher<String> launcher = (ActivityResultLauncher<String>) extra;

                // 0 is PackageManager.PERMISSION_GRANTED. With fine location granted, the layer is
                // shown and the map moves to the user; otherwise only the permission request is
                // launched.
                if (ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    PickUpMapController controller = fragment.getMapController();
                    controller.userLocationLayer.setVisible(true);
                    controller.moveToUserLocation();
                } else {
                    launcher.launch("android.permission.ACCESS_FINE_LOCATION");
                }
                return;
            }
        }

    }

    @Override
    public final Fragment create(FragmentFactory argument) {

        Product product = (Product) owner;
        FavoriteRequest tail = (FavoriteRequest) extra;

        Fragment fr = new ProductDetailFragment();
        Bundle args = new Bundle();
        // The id is stored alongside the full product under the same key ProductIdFragmentFactory
        // uses, so the fragment can always read an id.
        args.putInt("arg_product_id", product.id);
        args.putParcelable("arg_product", product);
        args.putParcelable("arg_tail", tail);
        fr.setArguments(args);

        return fr;

    }
}
