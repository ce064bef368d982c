/*
 * Persists the recently viewed products by turning the list into JSON with the storage's Moshi
 * instance and writing it through a suspending storage call.
 */
package app.recentlyviewed;

import com.melrovio.il.screens.productlist.Product;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.product.ProductDataSource;
import app.storage.LocalStorage;

import java.util.List;

public final class SaveRecentlyViewedUseCase {
    public final LocalStorage localStorage;
    public final ProductDataSource productDataSource;

    public SaveRecentlyViewedUseCase(LocalStorage localStorage, ProductDataSource productDataSource) {
        this.localStorage = localStorage;
        this.productDataSource = productDataSource;
    }

    // Serializes the products to JSON and writes them to local storage.
    public final Object saveRecentlyViewed(List<Product> products, Continuation<? super Unit> continuation) {
        // The parameterized List<Product> type makes Moshi use a list adapter; each call passes
        // the whole list under the fixed name recently_viewed.txt.
        Object writeFile = this.localStorage.writeFile("recently_viewed.txt", this.localStorage.moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List.class, Product.class)).toJson(products), (Continuation) continuation);
        // If the write suspends, the suspended marker goes back up so the caller's coroutine
        // waits; otherwise Unit signals completion.
        if (writeFile == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return writeFile;
        }
        return Unit.INSTANCE;
    }
}
