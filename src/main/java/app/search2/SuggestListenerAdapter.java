/*
 * Passes search events on to a SuggestsView. It reads the view's callback properties each time an
 * event arrives and invokes them only when set, so an event that comes before a callback is
 * assigned is dropped.
 */
package app.search2;

import com.melrovio.il.global.suggests.SuggestsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SuggestListenerAdapter implements SearchEventListener {
    public final SuggestsView view;

    public SuggestListenerAdapter(SuggestsView view) {
        this.view = view;
    }

    @Override
    public final void onSearchCleared() {
        Function0<Unit> it = this.view.getOnSearchClearCallback();
        if (it != null) {
            it.invoke();
        }
    }

    @Override
    public final void onQueryChange(String name) {
        // Query changes go to whatever getOnSearchRemoveCallback returns, with the string passed
        // unchanged.
        Function1<String, Unit> it = this.view.getOnSearchRemoveCallback();
        if (it != null) {
            it.invoke(name);
        }
    }

    @Override
    public final void onSuggestionClick(SuggestItem suggest) {
        Function1<SuggestItem, Unit> it = this.view.getOnClickCallback();
        if (it != null) {
            it.invoke(suggest);
        }
    }
}
