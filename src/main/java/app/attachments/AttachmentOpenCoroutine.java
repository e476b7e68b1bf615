/*
 * Runs a coroutine body that opens the content at a Uri through the dialog's ContentResolver and
 * launches AttachmentUploadStarter on the main dispatcher with the resulting stream. create copies
 * the dialog and Uri into a fresh instance and binds the CoroutineScope it is given. invoke builds
 * that instance and runs the body at once, since invokeSuspend returns without suspending. An
 * exception from opening the stream reaches the caller unchanged.
 */
package app.attachments;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.ResultKt;
import android.content.ContentResolver;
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

public final class AttachmentOpenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Set by create from the receiver; invokeSuspend casts it to CoroutineScope, so it must be set
	 * before the body runs.
	 */
	public Object scope;
	public final AttachmentsBottomSheetDialog dialog;
	public final Uri uri;

	public AttachmentOpenCoroutine(Uri uri, AttachmentsBottomSheetDialog attachmentsBottomSheetDialog, Continuation continuation) {
		super(2, continuation);
		this.dialog = attachmentsBottomSheetDialog;
		this.uri = uri;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		AttachmentsBottomSheetDialog dialog = this.dialog;
		AttachmentOpenCoroutine coroutine = new AttachmentOpenCoroutine(this.uri, dialog, continuation);
		coroutine.scope = obj;
		return coroutine;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		try {
			CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
			// Rethrows if the coroutine was resumed with a failure, before any stream is opened.
			ResultKt.throwOnFailure(obj);
			CoroutineScope coroutineScope = (CoroutineScope) this.scope;
			AttachmentsBottomSheetDialog dialog = this.dialog;
			// requireContext throws if the dialog has no context, so this body must run while the
			// dialog is attached.
			ContentResolver contentResolver = dialog.requireContext().getContentResolver();
			Uri uri = this.uri;
			// openInputStream can throw FileNotFoundException or return null; a null stream is
			// passed on as it is.
			InputStream stream = contentResolver.openInputStream(uri);
			dialog.getDispatchers();
			DefaultScheduler defaultScheduler = (DefaultScheduler) Dispatchers.getDefault();
			// The upload runs as a child of the same scope on the main dispatcher; the stream is
			// handed to it, and this body does not close it.
			BuildersKt.launch(coroutineScope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new AttachmentUploadStarter(dialog, stream, uri, null));
			return Unit.INSTANCE;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final Object invoke(Object receiver, Object completion) {
		AttachmentOpenCoroutine coroutine = (AttachmentOpenCoroutine) create((CoroutineScope) receiver, (Continuation) completion);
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
