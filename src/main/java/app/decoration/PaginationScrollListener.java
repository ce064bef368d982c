/*
 * Scroll listener contract for paging: subclasses report loading and last-page state and fetch
 * more items.
 */
package app.decoration;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract void loadMoreItems();
}
