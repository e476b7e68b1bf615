package app.sync;

import continuations.ContinuationBase;
import coroutines.Continuation;

/**
 * Saves the suspended state of a SuspendConsumer.consume call so it can resume from the same
 * point.
 */
public final class SyncContinuation extends ContinuationBase {

    public SuspendConsumer source;
    public Object result;
    public int flags;
    public final SuspendConsumer repository;

    public SyncContinuation(SuspendConsumer syncUtil, Continuation continuation) {
        this.repository = syncUtil;
        super(continuation);
    }

    @Override
    public final Object resume(Object proxyObj) {
        this.result = proxyObj;
        // Setting the sign bit marks this frame as resumed, so consume reads the stored result.
        this.flags |= Integer.MIN_VALUE;
        return this.repository.consume(null, this);
    }
}
