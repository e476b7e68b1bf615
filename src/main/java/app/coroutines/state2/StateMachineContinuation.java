/*
 * Keeps the state of a suspended ValsaLinPagingSource.load call: the resume result, a label, a
 * LoadParams, an index and a paging source. When resumed, it records the result, sets the label's
 * sign bit and re-enters load with null params and itself as continuation.
 */
package app.coroutines.state2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import androidx.paging.PagingSource.LoadParams;

public final class StateMachineContinuation extends ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public LoadParams lock;
    public int index;
    public ValsaLinPagingSource stepper;
    public final ValsaLinPagingSource owner;

    public StateMachineContinuation(ValsaLinPagingSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
