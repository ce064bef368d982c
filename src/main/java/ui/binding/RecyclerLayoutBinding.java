/*
 * Holds a LinearLayout root with a RecyclerView and a message TextView, stored as given. getRoot
 * returns the layout, so the list and the message are reached only through their fields.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {
    public final TextView messageText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final LinearLayout rootLayout;

    public RecyclerLayoutBinding(LinearLayout linearLayout, androidx.recyclerview.widget.RecyclerView recyclerView, TextView textView) {
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.messageText = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
