/*
 * Keeps the state of a suspended getFolderContents call on DocumentRepository: its resumed value,
 * a label and a repository slot. Resuming stores the value, flags label and re-enters
 * getFolderContents with three zero arguments and itself.
 */
package app.documents.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FolderContentsContinuation extends ContinuationImpl {
    public DocumentRepository savedRepository;
    public Object result;
    public int label;
    public final DocumentRepository owner;

    public FolderContentsContinuation(DocumentRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the call as resumed for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFolderContents(0L, 0L, 0L, this);
    }
}
