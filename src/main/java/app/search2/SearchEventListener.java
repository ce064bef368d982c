/*
 * Callbacks for search clearing, suggestion taps and query text changes.
 */
package app.search2;

public interface SearchEventListener {

    void onSearchCleared();

    void onSuggestionClick(SuggestItem item);

    void onQueryChange(String searchText);
}
