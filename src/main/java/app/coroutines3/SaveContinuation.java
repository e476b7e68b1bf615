/*
 * Follows the same resume steps as FetchContinuation for EmitDispatcher.emit. It stores the value
 * in result, sets label's top bit while keeping its low bits, and calls emit with null and itself.
 */
package app.coroutines3;

import app.collect.EmitDispatcher;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SaveContinuation extends ContinuationImpl {

    public final EmitDispatcher owner;

    public Object result;

    public int label;

    public SaveContinuation(EmitDispatcher continuation, Continuation continuation2) {
        super(continuation2);
        this.owner = continuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
