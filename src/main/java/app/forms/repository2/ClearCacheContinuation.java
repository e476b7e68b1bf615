/*
 * Resumes a suspended FormsRepositoryImpl.verifyOtp call. When the awaited value arrives,
 * invokeSuspend stores it in result and sets the top bit of flags. It then calls verifyOtp again,
 * passing this object as the continuation and null for the other arguments.
 */
package app.forms.repository2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ClearCacheContinuation extends ContinuationImpl {

    public FormsRepositoryImpl source;
    public Object result;
    public final FormsRepositoryImpl owner;
    public int flags;

    public ClearCacheContinuation(FormsRepositoryImpl formsRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.owner = formsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object proxyObj) {
        this.result = proxyObj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.verifyOtp(null, null, this);
    }
}
