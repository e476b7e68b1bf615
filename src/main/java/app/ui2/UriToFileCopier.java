/*
 * Copies the bytes behind a content uri into a new file from AppUtilsKtKt.getPicturesFile and
 * returns that File. The copy runs entirely inside invokeSuspend without suspending, so it blocks
 * whichever thread runs the block. The descriptor, input stream and output stream open in that
 * order and close in reverse, each through closeFinally.
 */
package app.ui2;

import kotlin.ResultKt;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlin.io.CloseableKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class UriToFileCopier extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public final Uri uri;

    public UriToFileCopier(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation _c) {
        return new UriToFileCopier(context, uri, _c);
    }

    // Copies the content behind the uri into a new file; null if the uri cannot be opened.
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons val = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the block was resumed with a failed result.
            ResultKt.throwOnFailure(obj);
            File outFile = null;
            ParcelFileDescriptor descriptor;
            try {
                // Opens the uri read-only; a null descriptor or a FileNotFoundException ends the
                // copy with null before any file is created.
                descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                if (descriptor == null) {
                    return outFile;
                }
            } catch (FileNotFoundException exc) {
                return outFile;
            }
            // Each exc variable records the throwable that leaves its try block, so closeFinally
            // adds a failure during close as suppressed instead of hiding the first one.
            Throwable exc1 = null;
            try {
                FileInputStream inStream = new FileInputStream(descriptor.getFileDescriptor());
                Throwable exc2 = null;
                try {
                    // For example, at 1234 milliseconds the name is photo1234.jpg.
                    String fileName = "photo" + System.currentTimeMillis() + ".jpg";
                    outFile = AppUtilsKtKt.getPicturesFile(context, fileName);
                    String path = outFile.getAbsolutePath();
                    // Creates the file, or truncates it if it already exists.
                    FileOutputStream outStream = new FileOutputStream(path);
                    Throwable exc3 = null;
                    try {
                        byte[] buffer = new byte[4096];
                        while (true) {
                            // read returns -1 only at end of stream; for example, a 10000-byte
                            // source can give reads of 4096, 4096 and 1808, then -1.
                            int count = inStream.read(buffer);
                            if (count == -1) {
                                break;
                            }
                            // Writes only the count bytes just read, not the whole buffer.
                            outStream.write(buffer, 0, count);
                        }
                    } catch (Throwable exc) {
                        exc3 = exc;
                        throw exc;
                    } finally {
                        CloseableKt.closeFinally(outStream, exc3);
                    }
                } catch (Throwable exc) {
                    exc2 = exc;
                    throw exc;
                } finally {
                    CloseableKt.closeFinally(inStream, exc2);
                }
            } catch (Throwable exc) {
                exc1 = exc;
                throw exc;
            } finally {
                CloseableKt.closeFinally(descriptor, exc1);
            }
            // Reached only after all three resources are closed.
            return outFile;
        } catch (Throwable exc) {
            // Any throwable, checked or not, leaves unchanged through rethrow.
            throw rethrow(exc);
        }
    }

    @Override
    public final Object invoke(Object coroutine_scope, Object _c) {
        return ((UriToFileCopier) create((CoroutineScope) coroutine_scope, (Continuation) _c)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast performs no check, so the original throwable is thrown as is and the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
