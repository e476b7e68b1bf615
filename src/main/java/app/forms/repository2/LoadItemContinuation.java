/*
 * Resumes a suspended ImageSource.loadImage call. invokeSuspend stores the awaited value in result
 * and sets the top bit of flags. It then calls loadImage again with a null argument and this
 * object as the continuation.
 */
package app.forms.repository2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadItemContinuation extends ContinuationImpl {

    public ImageSource source;
    public Object result;
    public int flags;
    public final ImageSource owner;

    public LoadItemContinuation(ImageSource imageSource, Continuation continuation) {
        super(continuation);
        this.owner = imageSource;
    }

    @Override
    public final Object invokeSuspend(Object proxyObj) {
        this.result = proxyObj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.loadImage(null, this);
    }
}
