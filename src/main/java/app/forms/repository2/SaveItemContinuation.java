/*
 * Resumes a suspended FormsRepositoryImpl.getFormElements call. invokeSuspend stores the awaited
 * value in result and sets the top bit of flags. It then calls getFormElements again with a null
 * argument and this object as the continuation.
 */
package app.forms.repository2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SaveItemContinuation extends ContinuationImpl {

    public FormsRepositoryImpl source;
    public Object result;
    public final FormsRepositoryImpl owner;
    public int flags;

    public SaveItemContinuation(FormsRepositoryImpl formsRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.owner = formsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object proxyObj) {
        this.result = proxyObj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.getFormElements(null, this);
    }
}
