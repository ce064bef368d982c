/*
 * A continuation for the view model's suspended loadFromNetwork. On resume it stores the incoming
 * value in result and calls loadFromNetwork again with itself, while label and owner carry state
 * between those calls.
 */
package app.order;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.melrovio.il.screens.order.OrderDetailedViewModel", f = "OrderDetailedViewModel.kt", l = {74}, m = "loadFromNetwork")
public final class LoadFromNetworkContinuation extends ContinuationImpl {
    public OrderDetailedViewModel owner;
    public Object result;
    public int label;
    public final OrderDetailedViewModel viewModel;

    public LoadFromNetworkContinuation(OrderDetailedViewModel orderDetailedViewModel, Continuation<? super LoadFromNetworkContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = orderDetailedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering and leaves its lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return OrderDetailedViewModel.loadFromNetwork(this.viewModel, this);
    }
}
