/*
 * Continuation object for a suspended SuspendBlockHost.subscribe call, with public fields for
 * Subscriptions, a saved result and a Mutex. When resumed, invokeSuspend keeps the incoming value
 * in result and calls subscribe(null, this) again.
 */
package suspend;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import domain.Subscriptions;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendStateTwo extends ContinuationImpl {

	public final SuspendBlockHost host;

	public Object result;

	public Subscriptions subscriptions;

	public Object savedResult;

	public Mutex mutex;

	public int flags;

	public SuspendStateTwo(SuspendBlockHost host, Continuation continuation) {
		super(continuation);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Marks the continuation as resumed before re-entering the host's state machine.
		this.flags |= 0x80000000;
		return this.host.subscribe(null, this);
	}
}
