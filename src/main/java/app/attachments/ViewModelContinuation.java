/*
 * Stores the suspended state of AttachmentsDialogViewModel.checkSubscription and calls that method
 * again with this object when the coroutine resumes.
 */
package app.attachments;

import com.branelor.attachments.AttachmentsDialogViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ViewModelContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final AttachmentsDialogViewModel viewModel;

	public ViewModelContinuation(AttachmentsDialogViewModel attachmentsDialogViewModel, Continuation continuation) {
		super(continuation);
		this.viewModel = attachmentsDialogViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the top bit of label and keeps its low bits before re-entry; result holds the value
		// the coroutine was resumed with.
		this.label |= Integer.MIN_VALUE;
		return this.viewModel.checkSubscription(this);
	}
}
