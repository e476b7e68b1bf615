/*
 * Holds the saved state of a suspended fetchLiveFeed call on a LiveFeedRepository. When resumed,
 * it stores the result, sets the sign bit of resumeLabel and calls fetchLiveFeed again, passing
 * zero and null for the other arguments and itself as the continuation.
 */
package app.coroutines.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationImpl {
    public Object pending;
    public int resumeLabel;
    public LiveFeedRepository state;
    public final LiveFeedRepository owner;

    public SuspendContinuation(LiveFeedRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object pending) {
        this.pending = pending;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.fetchLiveFeed(0, 0, 0L, null, this);
    }
}
