/*
 * Receives upload Resource values through emit and applies each one to the attachments dialog view
 * model. A success adds the attachment to the view model's list, refreshes the selection and shows
 * a warning message with a fixed id. An error shows an error message with a fixed id, and any
 * other Resource sets uiEventLiveData to true. Kind 0 handles a single upload; any other kind also
 * lowers pendingUploadCount on success and shows the message only when StringUtils.isZero accepts
 * the new count.
 */
package app.attachments;

import com.branelor.attachments.AttachmentsDialogViewModel;
import com.branelor.attachments.provider.domain.Attachment;

import kotlin.coroutines.Continuation;
import flows.DeviceResult;
import app.state.ApiResultError;
import app.state.ApiResultSuccess;
import app.state.Resource;
import kotlin.Unit;
import app.utils.StringUtils;

public final class AttachmentEventHandler implements DeviceResult {
	/**
	 * Picks the branch in handleEvent: 0 for a single upload, any other value for the counted path
	 * that decrements pendingUploadCount.
	 */
	public final int kind;
	public final AttachmentsDialogViewModel viewModel;
	public final Attachment attachment;

	public AttachmentEventHandler(AttachmentsDialogViewModel viewModel, Attachment attachment, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
		this.attachment = attachment;
	}

	/** A single upload (kind 0), as AttachmentUploadProcessor collects it. */
	public AttachmentEventHandler(AttachmentsDialogViewModel viewModel, Attachment attachment) {
		this(viewModel, attachment, 0);
	}

	@Override
	public final Object emit(Object obj, Continuation continuation) {
		int kind = this.kind;
		Unit unit = Unit.INSTANCE;
		switch (kind) {
			case 0:
				// Both branches hand off to handleEvent, which switches on kind again; emit
				// returns Unit whatever the outcome.
				handleEvent((Resource) obj, continuation);
				return unit;
			default:
				handleEvent((Resource) obj, continuation);
				return unit;
		}
	}

	public final Object handleEvent(Resource resource, Continuation continuation) {
		Unit unit = Unit.INSTANCE;
		int kind = this.kind;
		Attachment attachment = this.attachment;
		AttachmentsDialogViewModel viewModel = this.viewModel;
		switch (kind) {
			case 0:
				boolean isSuccess = resource instanceof ApiResultSuccess;
				if (isSuccess) {
					viewModel.attachmentList.add(attachment);
					viewModel.updateSelection(viewModel.attachmentList);
					viewModel.showWarningMessage(2132018052);
				}
				boolean isError = resource instanceof ApiResultError;
				if (isError) {
					ApiResultError error = (ApiResultError) resource;
					viewModel.showErrorMessage(2132017454);
				}
				// A Resource that is neither ApiResultSuccess nor ApiResultError only raises the
				// UI event and leaves the list untouched.
				if (!isError && !isSuccess) {
					viewModel.uiEventLiveData.setValue(Boolean.TRUE);
				}
				return unit;
			default:
				boolean isProgress = resource instanceof ApiResultSuccess;
				if (isProgress) {
					viewModel.attachmentList.add(attachment);
					viewModel.updateSelection(viewModel.attachmentList);
					// The count drops only on success: with 2 pending, a success stores 1, while
					// an error leaves it at 2.
					int pendingUploadCount = viewModel.pendingUploadCount;
					int pendingUploadCount2 = pendingUploadCount - 1;
					viewModel.pendingUploadCount = pendingUploadCount2;
					if (StringUtils.isZero(new Integer(pendingUploadCount2))) {
						viewModel.showWarningMessage(2132018052);
					}
				}
				boolean isDialog =  resource instanceof ApiResultError;
				if (isDialog) {
					ApiResultError error = (ApiResultError) resource;
					viewModel.showErrorMessage(2132017454);
				}
				if (!isDialog && !isProgress) {
					viewModel.uiEventLiveData.setValue(Boolean.TRUE);
				}
				return unit;
		}
	}
}
