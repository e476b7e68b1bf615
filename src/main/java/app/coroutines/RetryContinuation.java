/*
 * Holds the locals and resume point of a suspended ActiveFormsLoader.load call, and re-enters load
 * when the coroutine is resumed.
 */
package app.coroutines;

import androidx.paging.PagingSource.LoadParams;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state that ActiveFormsLoader.load keeps across suspension points.
public final class RetryContinuation extends ContinuationImpl {
    public ActiveFormsLoader loader;
    public LoadParams request;
    public int savedInt;
    public Object result;
    public int label;
    public final ActiveFormsLoader owner;

    public RetryContinuation(ActiveFormsLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then calls load again with this
        // object and no new parameters.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
