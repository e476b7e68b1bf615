/*
 * Gives view models a lazily built mutable state and a read-only view of it, plus an event stream
 * whose writable side stays apart from the read-only side handed out. Subclasses supply
 * createInitialState and may override handleAction, which does nothing by default.
 */
package app.ui2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;

public abstract class ScopedViewModel<State, Action> extends ViewModelEventBase {

    public final Lazy stateHolder;
    public final Lazy stateFlowHolder;
    public final MutableSharedFlow<Object> eventChannel;
    public final SharedFlow<Object> eventReceiver;

    public ScopedViewModel() {
        // Argument 0 builds the mutable state and argument 1 its read-only view; swapping them
        // would break the casts in the getters.
        this.stateHolder = LazyKt.lazy(new DialogStateLambda(this, 0));
        this.stateFlowHolder = LazyKt.lazy(new DialogStateLambda(this, 1));
        // With no replay and no extra buffer, an emit suspends until every current subscriber
        // takes the event. With no subscribers it returns at once and the event is lost.
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eventReceiver = FlowKt.asSharedFlow(this.eventChannel);
    }

    @SuppressWarnings("unchecked")
    public final StateFlow<State> getStateFlow() {
        return (StateFlow<State>) this.stateFlowHolder.getValue();
    }

    @SuppressWarnings("unchecked")
    public final MutableStateFlow<State> getState() {
        return (MutableStateFlow<State>) this.stateHolder.getValue();
    }

    public abstract State createInitialState();

    public void handleAction(Action action) {
    }
}
