/*
 * Suspension state for the view model's loadPages: the saved model, argument, current item and
 * iterator survive between steps. On resume it stores the result, sets label's sign bit and
 * re-enters loadPages with null, null, false and itself.
 */
package app.main.state;

import com.branelor.app.main.activity.MainActivityViewModel;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPagesContinuation extends ContinuationImpl {
    public MainActivityViewModel savedModel;
    public Object savedArgument;
    public Object savedItem;
    public Iterator iterator;
    public Object result;
    public int label;
    public final MainActivityViewModel model;

    public LoadPagesContinuation(MainActivityViewModel mainActivityViewModel, Continuation continuation) {
        super(continuation);
        this.model = mainActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.model.loadPages(null, null, false, this);
    }
}
