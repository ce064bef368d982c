/*
 * Binds the order list screen: inflate creates the layout, and bind finds nine required children
 * by id, failing on the first one that is missing. The last three are wrapped in ErrorGroup, which
 * shows or hides the error block and sets its description text. The root and the refresh layout
 * are each exposed under a second field name, and each pair points to the same view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melrovio.il.R;

/**
 * fragment_delivery_list: the "my orders" screen. vgError is the error group (retry text first,
 * then the description and the button to the shop).
 */
public final class FragmentDeliveryListBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /** The root and the refresh layout again, under the names the state observers read. */
    public final CoordinatorLayout root;
    public final SwipeRefreshLayout swipeRefresh;
    public final View orderListStub;
    public final RecyclerView rvDelivery;
    public final View moveToShopButton;
    public final ErrorGroup vgError;

    /** The error group: firstView is the retry text, errorContainer the group itself. */
    public static final class ErrorGroup {
        public final View errorContainer;
        public final View firstView;
        public final TextView descriptionView;

        public ErrorGroup(View errorContainer, View firstView, TextView descriptionView) {
            this.errorContainer = errorContainer;
            this.firstView = firstView;
            this.descriptionView = descriptionView;
        }

        public View getErrorContainer() {
            return errorContainer;
        }

        public View getFirstView() {
            return firstView;
        }

        public void setVisible(boolean visible) {
            // Uses GONE rather than INVISIBLE, so a hidden error block takes no space in the
            // layout.
            errorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setDescriptionText(int textId) {
            // textId is passed to TextView.setText(int), so it must be a string resource id; any
            // other value throws a resource-not-found exception at runtime.
            descriptionView.setText(textId);
        }
    }

    private FragmentDeliveryListBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, Toolbar toolbar,
            SwipeRefreshLayout swipeRefreshLayout, View orderListStub, RecyclerView rvDelivery,
            View moveToShopButton, ErrorGroup vgError) {
        this.rootView = rootView;
        this.root = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.swipeRefresh = swipeRefreshLayout;
        this.orderListStub = orderListStub;
        this.rvDelivery = rvDelivery;
        this.moveToShopButton = moveToShopButton;
        this.vgError = vgError;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach set to false and adds the view by hand only when asked, so bind always
     * receives the new root. parent must be non-null when attachToParent is true, or addView
     * throws NullPointerException.
     */
    public static FragmentDeliveryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_delivery_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDeliveryListBinding bind(View rootView) {
        // The order of the ids matters, because the constructor call below reads the views by
        // index. views[6], views[7] and views[8] (vgError, errorButton and errorText) become the
        // ErrorGroup's container, first view and description, so adding an id means updating those
        // indexes.
        int[] ids = {R.id.appBarLayout, R.id.toolbar, R.id.swipeRefreshLayout, R.id.orderListStub, R.id.rvDelivery,
                R.id.moveToShopButton, R.id.vgError, R.id.errorButton, R.id.errorText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first missing id, and the message names it through getResourceName. Ids
            // later in the array are not checked.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast throws ClassCastException if a view with the right id has another type.
        // views[3] and views[5] are kept as plain Views and are not cast.
        return new FragmentDeliveryListBinding((CoordinatorLayout) rootView, (AppBarLayout) views[0], (Toolbar) views[1],
                (SwipeRefreshLayout) views[2], views[3], (RecyclerView) views[4], views[5],
                new ErrorGroup(views[6], views[7], (TextView) views[8]));
    }
}
