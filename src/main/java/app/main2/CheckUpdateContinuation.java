/*
 * Carries the paused state of MainInteractor.checkForceUpdate between suspensions. When the
 * awaited work completes, invokeSuspend records the outcome and calls checkForceUpdate again with
 * this same object, so it resumes at the stored label.
 */
package app.main2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.melrovio.il.screens.main.fragment.MainInteractor", f = "MainInteractor.kt", l = {33, 37, 47, 57}, m = "checkUpdateFlow")
public final class CheckUpdateContinuation extends ContinuationImpl {

    public MainInteractor interactor;
    public Object result;
    public int label;
    public final MainInteractor interactor2;

    public CheckUpdateContinuation(MainInteractor interactor, Continuation<? super CheckUpdateContinuation> continuation) {
        super((Continuation) continuation);
        this.interactor2 = interactor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this re-entry as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return MainInteractor.checkForceUpdate(this.interactor2, this);
    }
}
