/*
 * Holds a screen made of a CoordinatorLayout root, a Toolbar and a RecyclerView list. The
 * constructor stores them as given, and getRoot returns the coordinator layout.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final CoordinatorLayout rootLayout;
    public final Toolbar toolbar;

    public MainScreenBinding(CoordinatorLayout coordinatorLayout, androidx.recyclerview.widget.RecyclerView recyclerView, Toolbar toolbar) {
        this.rootLayout = coordinatorLayout;
        this.listView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
