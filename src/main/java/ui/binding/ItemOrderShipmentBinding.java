/*
 * Groups a shipment cell's LinearLayout root with its name text, two MaterialButtons and the
 * RecyclerView that lists its products. The views come ready through the public constructor, and
 * getRoot returns the root as a LinearLayout.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * item_cell_order_shipment: a shipment of an order (name, tracking number, track link, products).
 */
public final class ItemOrderShipmentBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final MaterialButton btnTrack;
    public final MaterialButton btnTrackNumber;
    /**
     * A nested list of the shipment's products; it needs its own adapter and layout manager before
     * it shows any rows.
     */
    public final RecyclerView rvShipmentProducts;
    public final TextView tvShipmentName;

    public ItemOrderShipmentBinding(LinearLayout rootLayout, MaterialButton btnTrack, MaterialButton btnTrackNumber, RecyclerView rvShipmentProducts, TextView tvShipmentName) {
        this.rootLayout = rootLayout;
        this.btnTrack = btnTrack;
        this.btnTrackNumber = btnTrackNumber;
        this.rvShipmentProducts = rvShipmentProducts;
        this.tvShipmentName = tvShipmentName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
