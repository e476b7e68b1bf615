/*
 * Stores the suspended state of a call to AttachmentUploadProcessor.handleUploadResult and
 * re-enters that method when the coroutine resumes.
 */
package app.attachments;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.state.Resource;

public final class AttachmentEventContinuation extends ContinuationImpl {
	public AttachmentUploadProcessor ownerState;
	public Resource event;
	public Object result;
	public int labelFlags;
	public final AttachmentUploadProcessor owner;

	public AttachmentEventContinuation(AttachmentUploadProcessor owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the top bit of labelFlags and keeps its low bits, then passes null as the event and
		// this object as the continuation.
		this.labelFlags |= Integer.MIN_VALUE;
		return this.owner.handleUploadResult(null, this);
	}
}
