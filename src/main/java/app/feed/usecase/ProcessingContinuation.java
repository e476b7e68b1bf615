/*
 * Holds the suspended state of FeedPageLoader.loadFeedPage: the loader, id, page and page size it
 * works with, the last resumed result and the label recording its progress.
 */
package app.feed.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessingContinuation extends ContinuationImpl {
    public FeedPageLoader host;
    public Long id;
    public int page;
    public int pageSize;
    public Object result;
    public int label;
    public final FeedPageLoader owner;

    public ProcessingContinuation(FeedPageLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this call as a resumption, so loadFeedPage is re-entered with
        // placeholder arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadFeedPage(null, 0, 0, this);
    }
}
