/*
 * Photo click callback for one review row: it takes a photo position and hands it with the row's
 * FeedbackItem to the adapter's onItemAction, doing nothing when that is null, and always returns
 * Unit.
 */
package app.feedback.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FeedbackPositionCallback extends Lambda implements Function1 {
    public final FeedbackAdapter adapter;
    public final FeedbackItem item;

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Number; PhotoClickHandler passes an Integer adapter position.
        int position = ((Number) o).intValue();
        Function2 onItemAction = adapter.onItemAction;
        if (onItemAction != null) {
            onItemAction.invoke(item, position);
        }
        return Unit.INSTANCE;
    }

    public FeedbackPositionCallback(FeedbackAdapter adapter, FeedbackItem item) {
        super(1);
        this.adapter = adapter;
        this.item = item;
    }
}
