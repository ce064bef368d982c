/*
 * After each edit to a SearchView, asks the view to refresh its search icon; the text itself is
 * never read.
 */
package app.ui;

import android.text.Editable;

import com.melrovio.il.global.customview.SearchView;

public final class SearchTextWatcher extends BaseTextWatcher {
	public final SearchView searchView;
	@Override
	public void afterTextChanged(Editable s) {
		SearchView this_ = this.searchView;
		this_.updateSearchIcon();
	}
	public SearchTextWatcher(SearchView searchView) {
		this.searchView = searchView;
	}
}
