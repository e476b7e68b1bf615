/*
 * Continuation for ListLoader.load. savedLoader, items and the int index keep the loader, a list
 * and a counter across suspensions, and label records the step to resume at.
 */
package listing;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {

    public ListLoader savedLoader;
    public List items;
    public int index;
    public Object result;
    public int label;
    public final ListLoader loader;

    public ListContinuation(ListLoader listLoader, Continuation continuation) {
        super(continuation);
        this.loader = listLoader;
    }

    /**
     * Resumes by calling load again with this same object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspended method that it is being resumed.
        this.label |= 0x80000000;
        return this.loader.load(null, 0, this);
    }
}
