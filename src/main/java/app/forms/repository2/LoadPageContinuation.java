/*
 * Resumes a suspended FormsRepositoryImpl.getActiveSurveys call. invokeSuspend stores the awaited
 * value in result and sets the top bit of flags2, not flags. It then re-enters getActiveSurveys
 * with null or zero arguments and this object as the continuation.
 */
package app.forms.repository2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadPageContinuation extends ContinuationImpl {

    public FormsRepositoryImpl source;
    public int flags;
    public Object result;
    public int flags2;
    public final FormsRepositoryImpl owner;

    public LoadPageContinuation(FormsRepositoryImpl formsRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.owner = formsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object proxyObj) {
        this.result = proxyObj;
        this.flags2 |= Integer.MIN_VALUE;
        return this.owner.getActiveSurveys(null, 0L, null, 0, 0, null, this);
    }
}
