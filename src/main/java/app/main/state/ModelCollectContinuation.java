/*
 * Suspension state for the view model's loadSections, keeping list and mutableList across steps.
 * On resume it stores the result, sets label's sign bit and calls loadSections again with a null
 * argument and itself.
 */
package app.main.state;

import com.branelor.app.main.activity.MainActivityViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModelCollectContinuation extends ContinuationImpl {
    public List list;
    public ArrayList mutableList;
    public Object result;
    public int label;
    public final MainActivityViewModel model;

    public ModelCollectContinuation(MainActivityViewModel mainActivityViewModel, Continuation continuation) {
        super(continuation);
        this.model = mainActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.model.loadSections(null, this);
    }
}
