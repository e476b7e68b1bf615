/*
 * Runs a coroutine body that opens the content at a Uri through the dialog's ContentResolver and
 * launches FileUploadCoroutine on the main dispatcher with that stream, the file name and the Uri.
 * create copies the dialog, Uri and file name into a fresh instance bound to the given
 * CoroutineScope, and invoke runs that instance straight away, since invokeSuspend never suspends.
 * An exception from opening the stream reaches the caller unchanged.
 */
package app.attachments;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.ResultKt;
import android.net.Uri;

import com.branelor.attachments.AttachmentsBottomSheetDialog;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlin.Unit;

import java.io.InputStream;

public final class AttachmentUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object scope;
	public final AttachmentsBottomSheetDialog dialog;
	public final Uri uri;
	/**
	 * Carried unchanged into each copy made by create and on to FileUploadCoroutine; nothing here
	 * checks it for null.
	 */
	public final String fileName;

	public AttachmentUploadCoroutine(AttachmentsBottomSheetDialog attachmentsBottomSheetDialog, Uri uri, String str, Continuation continuation) {
		super(2, continuation);
		this.dialog = attachmentsBottomSheetDialog;
		this.uri = uri;
		this.fileName = str;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		AttachmentUploadCoroutine coroutine = new AttachmentUploadCoroutine(this.dialog, this.uri, this.fileName, continuation);
		coroutine.scope = obj;
		return coroutine;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		try {
			CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
			// Rethrows a failed resumption before the stream is opened.
			ResultKt.throwOnFailure(obj);
			CoroutineScope coroutineScope = (CoroutineScope) this.scope;
			// requireContext throws if the dialog has no context; openInputStream can throw
			// FileNotFoundException or return null, and a null stream is passed on.
			InputStream stream = this.dialog.requireContext().getContentResolver().openInputStream(this.uri);
			this.dialog.getDispatchers();
			DefaultScheduler defaultScheduler = (DefaultScheduler) Dispatchers.getDefault();
			// The upload runs as a child of the same scope on the main dispatcher and takes over
			// the stream, which this body does not close.
			BuildersKt.launch(coroutineScope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new FileUploadCoroutine(this.dialog, stream, this.fileName, this.uri, null));
			return Unit.INSTANCE;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final Object invoke(Object receiver, Object completion) {
		AttachmentUploadCoroutine coroutine = (AttachmentUploadCoroutine) create((CoroutineScope) receiver, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		// The value from invokeSuspend is dropped; invoke always returns Unit.
		coroutine.invokeSuspend(unit);
		return unit;
	}

	// Rethrows the checked exception from openInputStream without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
