/*
 * Debounces text changes of a SearchView. Each edit cancels the pending runnable on the view's
 * handler and posts a fresh SearchRunnable after getInputDebounce(), so only the last edit inside
 * the delay runs.
 */
package app.ui;

import android.os.Handler;
import android.text.Editable;

import app.flow2.SearchRunnable;

import com.melrovio.il.global.customview.SearchView;

public final class DebouncedSearchWatcher extends BaseTextWatcher {
	public final SearchView searchView;
	@Override
	public void afterTextChanged(Editable s) {
		SearchView this_ = this.searchView;
		// Removing the old runnable first is what makes this a debounce; without it every
		// keystroke would fire.
		this_.handler.removeCallbacks(this_.debounceRunnable);
		this.searchView.debounceRunnable = new SearchRunnable(s, this.searchView, 2);
		Handler handler = this.searchView.handler;
		Runnable runnable = this.searchView.debounceRunnable;
		handler.postDelayed(runnable, this.searchView.getInputDebounce());
	}
	public DebouncedSearchWatcher(SearchView searchView) {
		this.searchView = searchView;
	}
}
