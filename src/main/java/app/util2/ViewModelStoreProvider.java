package app.util2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import z8.j_2;

public final class ViewModelStoreProvider extends z8.l_2 implements y8.a_2 {
    public final y8.a_2<ViewModelStoreOwner> ownerProducer;

    /**
     * Asks ownerProducer for the owner on every call, so the store always belongs to whatever
     * owner is current at that moment.
     */
    @Override
    public final Object n() {
        ViewModelStore store = ownerProducer.n().getViewModelStore();
        j_2.c(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(y8.a_2<? extends ViewModelStoreOwner> ownerProducer) {
        super(0);
        this.ownerProducer = (y8.a_2<ViewModelStoreOwner>) ownerProducer;
    }
}
