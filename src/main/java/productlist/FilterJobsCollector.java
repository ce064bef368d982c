/*
 * Reacts to each new filter string by deciding whether the product list view model must reload its
 * category. The coroutine framework first calls create or invoke to bind a filter to a fresh
 * instance, then runs invokeSuspend on it. invokeSuspend compares the filter with the view model's
 * stored query and reads its productListState. If either check calls for a reload, it shows
 * progress, stores the query and calls loadCategory.
 */
package productlist;

import com.melrovio.il.screens.categories.Category;

import app.checkout.Outcome;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.melrovio.il.screens.productlist.ProductListViewModel$launchFiltersJobs$1", f = "ProductListViewModel.kt", l = {}, m = "invokeSuspend")
public final class FilterJobsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filter value bound by create or invoke and read back as a String in invokeSuspend.
    public Object filter;
    // Owning view model whose query, productListState, progressVisible and category this coroutine
    // reads and updates.
    public final ProductListViewModel this$0;

    public FilterJobsCollector(ProductListViewModel productListViewModel, Continuation<? super FilterJobsCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = productListViewModel;
    }

    // Builds a new instance per emission so each run carries its own filter rather than sharing
    // one across calls.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FilterJobsCollector filterJobsCollector = new FilterJobsCollector(this.this$0, (Continuation) continuation);
        filterJobsCollector.filter = obj;
        return (Continuation<Unit>) (Continuation) filterJobsCollector;
    }

    // Runs the body synchronously through invokeSuspend and returns Unit without suspending, since
    // the body contains no suspension points.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Continuation continuation = (Continuation) obj2;
        FilterJobsCollector filterJobsCollector = new FilterJobsCollector(this.this$0, continuation);
        filterJobsCollector.filter = str;
        Unit unit = Unit.INSTANCE;
        filterJobsCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the continuation was resumed with a failure, before any view model state is
        // touched.
        ResultKt.throwOnFailure(obj);
        String str = (String) this.filter;
        ProductListViewModel productListViewModel = this.this$0;
        productListViewModel.getClass();
        Intrinsics.checkNotNullParameter(str, "filter");
        // Reload when the filter changed or the previous load failed
        if (!Intrinsics.areEqual(productListViewModel.query, str) || productListViewModel.productListState.getValue() instanceof Outcome) {
            // The query is stored before loading, so a repeated identical filter is skipped unless
            // that load ends in an Outcome. Progress shows only when a reload starts.
            this.this$0.progressVisible.setValue(true);
            productListViewModel.query = str;
            Category category = productListViewModel.category;
            // The fourth argument is true only when the category has neither a shardKey nor a
            // query; the two true flags differ from the false, false used by the retry path.
            productListViewModel.loadCategory(category, true, true, category.shardKey == null && category.query == null);
        }
        return Unit.INSTANCE;
    }
}
