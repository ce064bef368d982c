/*
 * Passes each edited text of a SearchView straight to its non-debounced change listener, with no
 * delay. It ignores a null Editable and does nothing when no listener is set.
 */
package app.ui;

import android.text.Editable;

import com.melrovio.il.global.customview.SearchView;

import kotlin.jvm.functions.Function1;

public final class SearchListenerWatcher extends BaseTextWatcher {
	public final SearchView searchView;
	@Override
	public void afterTextChanged(Editable s) {
		if (s != null) {
			Function1 it = this.searchView.getNonDebounceSearchViewChangeListener();
			if (it != null) {
				it.invoke((s.toString()));
			}
		}
	}
	public SearchListenerWatcher(SearchView searchView) {
		this.searchView = searchView;
	}
}
