/*
 * Coroutine body that FilterViewModel runs for each boolean emitted by the reset-visibility flow.
 * It posts that value to the view model's loadingEvent.
 */
package filters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.melrovio.il.screens.filters.FilterViewModel$2",
   f = "FilterViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LoadingCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public boolean flag;
   public final FilterViewModel filterViewModel;

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine resumed with a failure, before any value is posted.
      kotlin.ResultKt.throwOnFailure(result);
      boolean visible = this.flag;
      // setValue must run on the main thread, so this relies on the flow being collected there.
      this.filterViewModel.loadingEvent.setValue(visible);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      LoadingCollector collector = new LoadingCollector(this.filterViewModel, (Continuation)continuation);
      // The emitted value is copied into a fresh instance before invokeSuspend reads it. The cast
      // unboxes, so a null emission would throw.
      collector.flag = (Boolean)value;
      return (Continuation<Unit>)(Continuation)collector;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each emission builds a new instance through create, so flag is never shared between
      // emissions.
      return ((LoadingCollector)(Continuation)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   public LoadingCollector(FilterViewModel filterViewModel, Continuation<? super LoadingCollector> continuation) {
      // Arity 2 marks the lambda as taking the emitted value plus a continuation.
      super(2, (Continuation)continuation);
      this.filterViewModel = filterViewModel;
   }
}
