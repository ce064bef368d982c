/*
 * Forwards a click on a filter row inside a menu section to the profile adapter's onItemClick. It
 * sends a pair of the row's type and the enclosing MenuSection, so the receiver learns both.
 */
package profile;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GroupClickHandler extends Lambda implements Function1 {
    public final ProfileAdapter adapter;
    public final ProfileItem.MenuSection item;

    public GroupClickHandler(ProfileAdapter profileAdapter, ProfileItem.MenuSection menuSection) {
        super(1);
        this.adapter = profileAdapter;
        this.item = menuSection;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a FilterItem or the cast throws. The adapter's callback is read at
        // click time and may be null.
        FilterItem filterItem = (FilterItem) obj;
        Function1 onItemClick = this.adapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(new Pair(filterItem.type, this.item));
        }
        return Unit.INSTANCE;
    }
}
