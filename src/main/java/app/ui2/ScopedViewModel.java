package app.ui2;

import app.drawable.DrawableUtils;
import app.flow.ChatHeaderState;
import app.flow.EventFlowEmitter;
import app.flow.ObservableFlag;
import app.flow.PagingSourceFactory;
import app.flow.StateFlowFactory;
import kotlin.Lazy;

/**
 * Both flow holders are lazy, so their values are only created on first access through the
 * getters.
 */
public abstract class ScopedViewModel extends ViewModelEventBase {

    public final Lazy eventFlowHolder;
    public final Lazy stateFlowHolder;
    public final EventFlowEmitter eventChannel;
    public final PagingSourceFactory eventReceiver;

    public ScopedViewModel() {
        // Argument 0 builds the event flow and argument 1 the state flow; swapping them would
        // break the casts in the getters.
        this.eventFlowHolder = DrawableUtils.lazy(new DialogStateLambda(this, 0));
        this.stateFlowHolder = DrawableUtils.lazy(new DialogStateLambda(this, 1));
        this.eventChannel = StateFlowFactory.create(0, 0, null, 7);
        // The receiver wraps the same channel, so it must be built after eventChannel is assigned.
        this.eventReceiver = new PagingSourceFactory(this.eventChannel);
    }

    public final ObservableFlag getStateFlow() {
        return (ObservableFlag) this.stateFlowHolder.getValue();
    }

    public final ChatHeaderState getEventFlow() {
        return (ChatHeaderState) this.eventFlowHolder.getValue();
    }

    public abstract Object loadData();
}
