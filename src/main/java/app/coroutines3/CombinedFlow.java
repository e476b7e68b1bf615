/*
 * Builds a flow whose collect behaviour is chosen by kind. Kind 0 collects upstream through a
 * RefreshSchoolsAction that wraps the downstream collector. Any other kind merges upstream with a
 * second flow through DefaultViewModelFactories.combineFlows. In both cases a COROUTINE_SUSPENDED
 * marker is passed up so the caller suspends, and any other result becomes Unit.
 */
package app.coroutines3;

import app.expressions.Expression;
import app.flow.FlowMode;
import app.functions.ComposableSlot;
import app.paging.MergeBlock;
import app.sync.SyncState;
import app.viewmodel.DefaultViewModelFactories;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombinedFlow implements Flow {

    /**
     * The meaning of first and second depends on kind: for kind 0 they must be an Expression and a
     * SyncState, and otherwise a Flow and a ComposableSlot. A mismatch only fails, with
     * ClassCastException, when collect runs.
     */
    public final int kind;

    public final Flow upstream;

    public final Object first;

    public final Object second;

    public CombinedFlow(Flow flow, Object obj, Object obj2, int i) {
        this.kind = i;
        this.upstream = flow;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // Collects the upstream through a wrapping collector.
                Object result = upstream.collect(new RefreshSchoolsAction(collector, (Expression) first, (SyncState) second), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            default: {
                // Combines the upstream with the flow held in "first".
                Flow[] flows = {upstream, (Flow) first};
                MergeBlock block = new MergeBlock((ComposableSlot) second, null, 1);
                Object result = DefaultViewModelFactories.combineFlows(continuation, FlowMode.MERGE, block, collector, flows);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
        }
    }
}
