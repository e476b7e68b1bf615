/*
 * Keeps the state of a suspended AuthRepository.clearSession call: the resumed value, a label and
 * a repository slot. Resuming records the value, flags label and calls clearSession again with
 * itself as continuation.
 */
package auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthContinuation extends ContinuationImpl {
    public AuthRepository savedRepository;
    public Object result;
    public int label;
    public final AuthRepository owner;

    public AuthContinuation(AuthRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the call as resumed for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.clearSession(this);
    }
}
