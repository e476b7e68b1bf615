/*
 * Holds the suspended state of NodeHost.runSecondStage: the host, the last result and the label.
 * invokeSuspend stores the result, sets label's top bit to mark a resumption and re-enters
 * runSecondStage with itself.
 */
package app.ui.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStageContinuation extends ContinuationImpl {
    public NodeHost host;
    public Object result;
    public int label;
    public final NodeHost owner;

    public SecondStageContinuation(NodeHost owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.runSecondStage(this);
    }
}
