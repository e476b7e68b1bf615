/*
 * Holds result and label for a suspended MainActivityStateCollector.emit call; on resume it
 * re-enters emit with a null value and itself.
 */
package app.main.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WrapperContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MainActivityStateCollector owner;

    public WrapperContinuation(MainActivityStateCollector mainActivityStateCollector, Continuation continuation) {
        super(continuation);
        this.owner = mainActivityStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit while keeping the lower label bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
