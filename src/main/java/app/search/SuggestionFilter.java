/*
 * Filters search suggestions for a SuggestionsAdapter passed in as owner. performFiltering queries
 * the search manager on the filter's worker thread. publishResults then hands the resulting cursor
 * to the owner on the UI thread. owner is cast to SuggestionsAdapter, and in publishResults also
 * to SuggestionOwner, so it must be both.
 */
package app.search;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

import java.util.Objects;

public final class SuggestionFilter extends Filter {
    public Owner owner;

    public interface Owner {

    }

    public SuggestionFilter(Owner owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) owner;

        return suggestionsAdapter.convertToString((Cursor) resultValue);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter owner = (SuggestionsAdapter) this.owner;
        Objects.requireNonNull(owner);
        Cursor cursor;
        if (constraint == null) {
            constraint = "";
        }
        // 0 is View.VISIBLE. While the search view or its window is not visible, no query runs and
        // the result is empty.
        if (owner.mSearchView.getVisibility() != 0 || owner.mSearchView.getWindowVisibility() != 0) {
            cursor = null;
        } else {
            try {
                cursor = owner.getSearchManagerSuggestions(owner.mSearchable, constraint.toString(), 50);
                if (cursor != null) {
                    // getCount makes the cursor run its query now, on the worker thread, rather
                    // than later on the UI thread.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A runtime failure in the query is logged and turned into an empty result instead
                // of propagating.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        SuggestionOwner owner = (SuggestionOwner) this.owner;
        Cursor oldCursor = owner.cursor;
        // A null result, or the cursor already in use, leaves the adapter unchanged. Otherwise
        // changeCursor swaps in the new cursor and closes the old one.
        if (results.values != null && results.values != oldCursor) {
            Cursor cursor = (Cursor) results.values;
            ((SuggestionsAdapter) this.owner).changeCursor(cursor);
        }
    }
}
