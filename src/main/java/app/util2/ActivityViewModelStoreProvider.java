package app.util2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import z8.j_2;

public final class ActivityViewModelStoreProvider extends z8.l_2 implements y8.a_2 {
    public final ComponentActivity activity;

    /**
     * Reads the activity's store on each call instead of caching it at construction.
     */
    @Override
    public final Object n() {
        ViewModelStore store = this.activity.getViewModelStore();
        j_2.c(store, "viewModelStore");
        return store;
    }

    public ActivityViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
