/*
 * Holds the suspended state of NodeHost.runFirstStage: the host and ItemAddedEvent it works with,
 * the last result and the label. invokeSuspend records the result, flags the resumption in label's
 * top bit and re-enters runFirstStage.
 */
package app.ui.core;

import interaction.ItemAddedEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStageContinuation extends ContinuationImpl {
    public NodeHost host;
    public ItemAddedEvent event;
    public Object result;
    public int label;
    public final NodeHost owner;

    public FirstStageContinuation(NodeHost owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runFirstStage(this);
    }
}
