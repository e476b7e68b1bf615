/*
 * Continuation that re-enters CoroutineHost.execute: invokeSuspend stores the delivered result,
 * sets the sign bit of label, then calls the owner's execute with zero or null arguments and
 * itself as the continuation.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public int label;
    public final CoroutineHost owner;
    public Object result;
    public CoroutineHost tempOwner;

    public ResumeContinuation(CoroutineHost coroutineHost, Continuation continuation) {
        super(continuation);
        this.owner = coroutineHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(0L, null, null, 0, 0, this);
    }
}
