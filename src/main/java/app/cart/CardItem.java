/*
 * Immutable cart card holding a non-null id and title; both constructor arguments are checked for
 * null, so neither getter ever returns null.
 */
package app.cart;

import kotlin.jvm.internal.Intrinsics;

public final class CardItem {
    public final String id;
    public final String title;

    public CardItem(String id, String title) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }
}
