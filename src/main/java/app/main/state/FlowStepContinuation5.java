/*
 * Holds result and label for a suspended MainActivityStateCollector.emit step; on resume it calls
 * emit again with a null value and itself.
 */
package app.main.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowStepContinuation5 extends ContinuationImpl {
    public Object result;
    public int label;
    public final MainActivityStateCollector owner;

    public FlowStepContinuation5(MainActivityStateCollector mainActivityStateCollector, Continuation continuation) {
        super(continuation);
        this.owner = mainActivityStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit and leaves the lower label bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
