/*
 * Function0 that returns the ViewModelStore of whatever owner ownerProducer yields at invoke time,
 * so the owner is looked up on each call rather than when the provider is built. A null store
 * fails the Kotlin null check.
 */
package app.util2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda<ViewModelStore> implements kotlin.jvm.functions.Function0<ViewModelStore> {
    public final kotlin.jvm.functions.Function0<ViewModelStoreOwner> ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = ownerProducer.invoke().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(kotlin.jvm.functions.Function0<? extends ViewModelStoreOwner> ownerProducer) {
        super(0);
        this.ownerProducer = (kotlin.jvm.functions.Function0<ViewModelStoreOwner>) ownerProducer;
    }
}
