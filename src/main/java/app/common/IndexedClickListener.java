package app.common;

import android.view.View;

import productlist.ProductAdapter;

/**
 * A click listener of a list adapter whose action is chosen by index. Index 9: the retry footer of
 * the product list ([ProductAdapter]) asks the list's listener to load the failed page again.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public IndexedClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 9: {
                ProductAdapter.ProductListener listener = ((ProductAdapter) target).listener;
                // Without a listener the tap does nothing.
                if (listener != null) {
                    listener.onRetryClick();
                }
                break;
            }
            default:
                throw new IllegalStateException("no click action for index " + index);
        }
    }
}
