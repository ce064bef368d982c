/*
 * Holds the suspended state of a coroutine call on a CategoriesViewModel: result keeps the value
 * it resumes with and label its step. invokeSuspend stores that value, sets the sign bit of label,
 * and calls fetchCategories again with this object as its continuation. this$0 is the view model
 * the call runs on.
 */
package categories;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "CategoriesViewModel.kt",
   l = {135},
   m = "getCategoriesFromCache",
   c = "com.melrovio.il.screens.categories.CategoriesViewModel"
)
public final class GetCategoriesFromCacheContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final CategoriesViewModel this$0;

   public GetCategoriesFromCacheContinuation(CategoriesViewModel viewModel,
         Continuation<? super GetCategoriesFromCacheContinuation> completion) {
      super((Continuation) completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchCategories(this);
   }
}
