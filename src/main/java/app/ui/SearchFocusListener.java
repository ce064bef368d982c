/*
 * On each focus change of a SearchView's field, this listener first refreshes the search icon. It
 * then passes the new focus state to the view's optional focus-change callback, and skips that
 * step when no callback is set.
 */
package app.ui;

import android.view.View;

import com.melrovio.il.global.customview.SearchView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchFocusListener implements View.OnFocusChangeListener {
	public final SearchView searchView;
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		SearchView this_ = this.searchView;
		this_.updateSearchIcon();
		Function1<Boolean, Unit> it = this_.getFocusChangeListener();
		if (it != null) {
			it.invoke(hasFocus);
		}
	}
	public SearchFocusListener(SearchView searchView) {
		this.searchView = searchView;
	}
}
