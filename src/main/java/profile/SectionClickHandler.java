/*
 * Click action for a promo section row. When run, it pairs the value it receives with its captured
 * section and passes that Pair to the ProfileAdapter's onItemClick. It does nothing if no callback
 * is set.
 */
package profile;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SectionClickHandler extends Lambda implements Function1 {
    public final ProfileAdapter adapter;
    public final ProfileItem.PromoSection section;

    @Override
    public final Object invoke(Object it) {
        // The callback is read at click time, so one assigned after binding still applies.
        Function1 callback = this.adapter.onItemClick;

        if(callback != null) {
            callback.invoke(new Pair<>(it, section));
        }

        return Unit.INSTANCE;
    }

    public SectionClickHandler(ProfileAdapter adapter, ProfileItem.PromoSection section) {
        super(1);
        this.adapter = adapter;
        this.section = section;
    }
}
