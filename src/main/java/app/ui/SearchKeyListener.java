package app.ui;

import android.view.KeyEvent;
import android.view.View;

import com.melrovio.il.global.customview.SearchView;

import kotlin.jvm.functions.Function1;

import app.util.CommonUtilsKt;

/**
 * Enter on key-down hides the keyboard but returns false, leaving the event
 * unconsumed. Key-up runs the search and consumes it. Other keys pass through.
 */
public final class SearchKeyListener implements View.OnKeyListener {
	public final SearchView searchView;
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		SearchView this_ = this.searchView;
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			CommonUtilsKt.hideKeyboard(this_);
		}
		else {
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
				Function1 it = this_.searchClickListener;
				if (it != null) {
					it.invoke((this_.getInput().getText().toString()));
				}
				return true;
			}
		}
		return false;
	}
	public SearchKeyListener(SearchView searchView) {
		this.searchView = searchView;
	}
}
