package app.forms.repository2;

import continuations.ContinuationBase;
import coroutines.Continuation;

/**
 * Saves the suspended state of ImageSource.loadImage between suspension points.
 */
public final class LoadItemContinuation extends ContinuationBase {

    public ImageSource source;
    public Object result;
    public int flags;
    public final ImageSource owner;

    public LoadItemContinuation(ImageSource imageSource, Continuation continuation) {
        this.owner = imageSource;
        super(continuation);
    }

    @Override
    public final Object resume(Object proxyObj) {
        this.result = proxyObj;
        // The sign bit tells loadImage that this is a resume and not a fresh call.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.loadImage(null, this);
    }
}
