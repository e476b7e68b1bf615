/*
 * Continuation for a suspending emit call on a SuspendLambda: on resumption it stores the incoming
 * value in result, sets the sign bit of sp and re-enters the generator's emit with itself as
 * continuation.
 */
package app.media.stream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final SuspendLambda generator;
    public SuspendLambda label;
    public Object result;
    public int sp;

    public SuspendContinuation(SuspendLambda generator, Continuation continuation) {
        super(continuation);
        this.generator = generator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the call as a resumption
        this.sp |= Integer.MIN_VALUE;
        return this.generator.emit(null, this);
    }
}
