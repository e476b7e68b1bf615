/*
 * When collected, this flow wraps the downstream collector and the view model in a new
 * MainActivityStateCollector tagged with a variant number, then collects the upstream flow into
 * it. The branches differ only in the number they pass on; what each variant does is decided
 * inside MainActivityStateCollector. A new collector is built for each collect call, so separate
 * collections share nothing but the model.
 */
package app.main.state;

import com.branelor.app.main.activity.MainActivityViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Collects the upstream flow through a MainActivityStateCollector of the given variant.
public final class FlowSwitchCollector implements Flow {
    /**
     * Values 0 to 5 are passed through unchanged, and any other value, negative or above 5,
     * selects variant 6. Example: variant 9 reaches the default branch and collects with 6.
     */
    public final int variant;
    public final Flow upstream;
    public final MainActivityViewModel model;

    public FlowSwitchCollector(Flow upstream, MainActivityViewModel owner, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        // The model is handed to every collector this flow creates.
        this.model = owner;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        int variant = this.variant;
        Flow upstream = this.upstream;
        MainActivityViewModel model = this.model;
        switch (variant) {
            case 0:
                {
                    // A COROUTINE_SUSPENDED marker is returned as is so the caller suspends; any
                    // completed result is replaced by Unit.
                    Object result = upstream.collect(new MainActivityStateCollector(flowCollector, model, 0), continuation);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            case 1:
                {
                    Object result = upstream.collect(new MainActivityStateCollector(flowCollector, model, 1), continuation);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            case 2:
                {
                    Object result = upstream.collect(new MainActivityStateCollector(flowCollector, model, 2), continuation);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            case 3:
                {
                    Object result = upstream.collect(new MainActivityStateCollector(flowCollector, model, 3), continuation);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            case 4:
                {
                    Object result = upstream.collect(new MainActivityStateCollector(flowCollector, model, 4), continuation);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            case 5:
                {
                    Object result = upstream.collect(new MainActivityStateCollector(flowCollector, model, 5), continuation);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            default:
                {
                    // The default branch also covers variant 6 itself.
                    Object result = upstream.collect(new MainActivityStateCollector(flowCollector, model, 6), continuation);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
        }
    }
}
