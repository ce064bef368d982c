/*
 * Turns a click on a promo card into a call to the card adapter's onItemClick with the kind of the
 * FilterGroup it was built with. The click's own argument is ignored.
 */
package profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CarouselClickHandler extends Lambda implements Function1 {
    public final ProfileCardsAdapter carouselAdapter;
    public final FilterGroup item;

    public CarouselClickHandler(ProfileCardsAdapter profileCardsAdapter, FilterGroup filterGroup) {
        super(1);
        this.carouselAdapter = profileCardsAdapter;
        this.item = filterGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        // The callback is read when the click happens, so one set after construction still gets
        // the click. With none set, the click is dropped.
        Function1 onItemClick = this.carouselAdapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(this.item.kind);
        }
        return Unit.INSTANCE;
    }
}
