/*
 * Holds the suspended state of FlingBehavior.performFling: the behaviour, the fling velocity, the
 * last result and the label. invokeSuspend stores the result, marks the resumption in label's top
 * bit and re-enters performFling.
 */
package app.ui.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public FlingBehavior host;
    public long velocity;
    public Object result;
    public int label;
    public final FlingBehavior owner;

    public TimedContinuation(FlingBehavior owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.performFling(0L, null, this);
    }
}
