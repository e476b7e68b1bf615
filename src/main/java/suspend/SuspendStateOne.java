/*
 * Continuation object for a suspended SuspendBlockHost.acquire call, with public fields for a
 * saved result, a Mutex and a label. When resumed, invokeSuspend keeps the incoming value in
 * result and calls acquire(0, this) again, passing itself as the continuation.
 */
package suspend;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendStateOne extends ContinuationImpl {

	public final SuspendBlockHost host;

	public Object result;

	public Object savedResult;

	public Mutex lock;

	public int label;

	public int flags;

	public SuspendStateOne(SuspendBlockHost host, Continuation continuation) {
		super(continuation);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Marks the continuation as resumed before re-entering the host's state machine.
		this.flags |= 0x80000000;
		return this.host.acquire(0, this);
	}
}
