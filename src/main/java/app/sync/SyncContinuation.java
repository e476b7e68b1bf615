/*
 * Resumes a suspended SuspendConsumer.consume call. invokeSuspend keeps the awaited value in
 * result and sets the top bit of flags. It then calls consume on the stored consumer with a null
 * argument and this object as the continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SyncContinuation extends ContinuationImpl {

    public SuspendConsumer source;
    public Object result;
    public int flags;
    public final SuspendConsumer repository;

    public SyncContinuation(SuspendConsumer syncUtil, Continuation continuation) {
        super(continuation);
        this.repository = syncUtil;
    }

    @Override
    public final Object invokeSuspend(Object proxyObj) {
        this.result = proxyObj;
        this.flags |= Integer.MIN_VALUE;
        return this.repository.consume(null, this);
    }
}
