/*
 * Click action for one FilterItem row. When run, it passes its captured item to the adapter's
 * onItemClick, reading the callback at click time. A null callback makes the tap do nothing.
 */
package profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemClickHandler extends Lambda implements Function1 {
    public final FilterItemAdapter adapter;
    public final FilterItem item;

    @Override
    public final Object invoke(Object it) {
        Function1 onItemClick = this.adapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(this.item);
        }
        return Unit.INSTANCE;
    }

    public ItemClickHandler(FilterItemAdapter adapter, FilterItem item) {
        super(1);
        this.adapter = adapter;
        this.item = item;
    }
}
