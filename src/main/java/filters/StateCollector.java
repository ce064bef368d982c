/*
 * Coroutine body that FilterViewModel runs for each filter-list emission. It posts the emitted
 * Sentinel, whether loading or loaded items, to the view model's state LiveData.
 */
package filters;

import app.checkout.Sentinel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.melrovio.il.screens.filters.FilterViewModel$1",
   f = "FilterViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class StateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object viewModel;
   public final FilterViewModel filterViewModel;

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine resumed with a failure, before state is touched.
      kotlin.ResultKt.throwOnFailure(result);
      // Emissions must be Sentinel instances; anything else throws ClassCastException here.
      Sentinel filterItems = (Sentinel)this.viewModel;
      // setValue must run on the main thread, so this relies on the flow being collected there.
      this.filterViewModel.state.setValue(filterItems);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      StateCollector collector = new StateCollector(this.filterViewModel, (Continuation)continuation);
      // The emitted value is stored on a fresh instance, which invokeSuspend then reads.
      collector.viewModel = value;
      return (Continuation<Unit>)(Continuation)collector;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each emission builds a new instance through create, so the stored value is never shared
      // between emissions.
      return ((StateCollector)(Continuation)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   public StateCollector(FilterViewModel filterViewModel, Continuation<? super StateCollector> continuation) {
      // Arity 2 marks the lambda as taking the emitted value plus a continuation.
      super(2, (Continuation)continuation);
      this.filterViewModel = filterViewModel;
   }
}
