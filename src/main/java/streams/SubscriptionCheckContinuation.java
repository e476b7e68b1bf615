/*
 * Continuation for StreamsViewModel.isSubscriptionEligible that holds only the resumed value and
 * the step label, so no other local state of that method is carried here. Resuming re-enters
 * isSubscriptionEligible with this object.
 */
package streams;

import com.branelor.rooms.streams.ui.StreamsViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SubscriptionCheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StreamsViewModel viewModel;

    public SubscriptionCheckContinuation(StreamsViewModel streamsViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = streamsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspended method that it is being resumed.
        this.label |= 0x80000000;
        return this.viewModel.isSubscriptionEligible(this);
    }
}
