/*
 * Keeps suspended state for EmitDispatcher.emit. Resuming stores the value in result, sets the top
 * bit of label while keeping its low bits, and re-enters emit with a null value and itself.
 */
package app.coroutines3;

import app.collect.EmitDispatcher;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuation extends ContinuationImpl {

    public final EmitDispatcher owner;

    public Object result;

    public int label;

    public FetchContinuation(EmitDispatcher emitDispatcher, Continuation continuation) {
        super(continuation);
        this.owner = emitDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
