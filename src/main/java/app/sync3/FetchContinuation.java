/*
 * Holds the suspended state of ImageSource.fetch: the source, the last result and the label.
 * invokeSuspend marks a resumption in label's top bit and re-enters fetch with placeholder
 * arguments.
 */
package app.sync3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public ImageSource host;
    public Object result;
    public int label;
    public final ImageSource owner;

    public FetchContinuation(ImageSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(0L, null, 0, this);
    }
}
