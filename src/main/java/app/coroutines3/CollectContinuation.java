/*
 * Holds the suspended state of an owner's collect call. On resume, invokeSuspend stores the value
 * in result, sets the top bit of label while keeping its low bits, and calls collect again with
 * null arguments and itself.
 */
package app.coroutines3;

import app.flow.SourceFlow;
import app.sync.ImageSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {

    public final CollectOwner owner;

    public Object result;

    public int label;

    public ImageSource source;

    public SourceFlow flow;

    public CollectContinuation(CollectOwner emitOwner, Continuation continuation) {
        super(continuation);
        this.owner = emitOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, null, this);
    }
}
