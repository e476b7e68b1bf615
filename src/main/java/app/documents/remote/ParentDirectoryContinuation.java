/*
 * Carries the state of a suspended DocumentRepository.getParentDirectory call: the value it
 * resumes with, a label and a repository slot. When resumed it stores the value, flags label and
 * calls getParentDirectory with null and itself.
 */
package app.documents.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParentDirectoryContinuation extends ContinuationImpl {
    public DocumentRepository savedRepository;
    public Object result;
    public int label;
    public final DocumentRepository owner;

    public ParentDirectoryContinuation(DocumentRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the call as resumed for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.getParentDirectory(null, this);
    }
}
