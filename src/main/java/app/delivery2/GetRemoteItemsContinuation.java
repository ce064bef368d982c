/*
 * Carries a suspended DeliveryListViewModel call as a Kotlin continuation: on resume,
 * invokeSuspend stores the outcome in result and re-enters DeliveryListViewModel.loadOrders with
 * this object. Apart from result and label, its public fields are not touched here.
 */
package app.delivery2;

import com.melrovio.il.common.auth.AccountData;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "DeliveryListViewModel.kt", l = {69, 77, 87}, m = "getRemoteItems", c = "com.melrovio.il.screens.orders.DeliveryListViewModel")
public final class GetRemoteItemsContinuation extends ContinuationImpl {
   public DeliveryListViewModel L$0;
   public List L$1;
   public AccountData L$2;
   public List L$3;
   public Object result;
   public int label;
   public final DeliveryListViewModel this$0;

   public GetRemoteItemsContinuation(DeliveryListViewModel viewModel, Continuation<? super GetRemoteItemsContinuation> completion) {
      super((Continuation) completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, and loadOrders gets null for its two middle arguments, so
      // this object carries the state.
      this.label |= Integer.MIN_VALUE;
      return DeliveryListViewModel.loadOrders(this.this$0, null, null, this);
   }
}
