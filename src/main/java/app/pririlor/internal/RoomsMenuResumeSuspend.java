/*
 * Continuation frame for SuspendDispatcher.invoke: on resume it records the incoming result, flags
 * label, and re-enters invoke with null and itself.
 */
package app.pririlor.internal;

import app.dispatch.SuspendDispatcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes {@link SuspendDispatcher#invoke} with the result it receives.
 */
public final class RoomsMenuResumeSuspend extends ContinuationImpl {
    public final SuspendDispatcher $source;
    public Object result;
    public int label;

    public RoomsMenuResumeSuspend(SuspendDispatcher suspendDispatcher, Continuation continuation) {
        super(continuation);
        this.$source = suspendDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label and keeps the lower bits, so label 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.$source.invoke(null, this);
    }
}
