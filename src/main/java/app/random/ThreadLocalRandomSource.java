/*
 * Returns the Random held in implStorage; a null from storage fails the not-null check instead of
 * being returned.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends RandomSourceBase {
    public final Storage implStorage = new Storage();

    @Override
    public final Random getRandom() {
        Storage storage = this.implStorage;
        Object obj = storage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
