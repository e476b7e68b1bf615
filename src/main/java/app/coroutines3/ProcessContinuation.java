/*
 * Keeps suspended state for RefreshSchoolsAction.process. Resuming stores the value in result,
 * sets label's top bit while keeping its low bits, and re-enters process with a null first
 * argument and itself.
 */
package app.coroutines3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ProcessContinuation extends ContinuationImpl {

    public final RefreshSchoolsAction owner;

    public Object result;

    public int label;

    public ProcessContinuation(RefreshSchoolsAction refreshSchoolsAction, Continuation continuation) {
        super(continuation);
        this.owner = refreshSchoolsAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
