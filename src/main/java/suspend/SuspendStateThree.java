/*
 * Continuation object for a suspended SuspendBlockHost.execute call. When resumed, invokeSuspend
 * keeps the incoming value in result and calls execute again, with null for both leading arguments
 * and itself as the continuation.
 */
package suspend;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateThree extends ContinuationImpl {

	public final SuspendBlockHost host;

	public Object result;

	public int flags;

	public SuspendStateThree(SuspendBlockHost host, Continuation continuation) {
		super(continuation);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Marks the continuation as resumed before re-entering the host's state machine.
		this.flags |= 0x80000000;
		return this.host.execute(null, null, this);
	}
}
