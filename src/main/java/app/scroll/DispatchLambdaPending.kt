/*
 * Each branch casts the untyped eventType and eventName to the types its kind needs and acts on
 * them. buildMessage formats log text for kinds 16 and 18 and, in its else case, for an OkHttp
 * instrumentation lookup. The other kinds download or remove an attachment, grow a delay and
 * release a latch, pick a rectangle, or name a datastore file. Only the kind chooses the casts, so
 * values of other types throw ClassCastException.
 */
package app.scroll

// DispatchLambda's kinds that stay out of the build (lines unchanged; README, "Pieces of files
// moved beside their file"): library internals under minified names (Compose, lifecycle, the
// Datadog and datastore SDKs) and the app kinds 11 and 15, whose classes nothing holds.

import attachments.Attachment
import app.attachment.model.AttachmentType
import java.io.File
import java.util.Locale
import android.content.Context
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.launchIn
import androidx.lifecycle.viewModelScope
import app.chat.adapter.AttachmentViewHolder
import viewer.AttachmentViewerFragment

    fun buildMessage(): String = when (kind) {
        16 -> {
            val instanceName = eventType as String?
            val stackCapture = eventName as Throwable
            // The first element of the captured sequence is dropped, and the rest are joined one
            // per line.
            val trace = com.bumptech.glide.c_2.s(stackCapture).toList().drop(1).joinToString("\n")
            "SDK instance with name %s is not found, returning no-op implementation. Please make sure to call Datadog.initialize([instanceName]) before getting the instance. SDK instance was requested from:\n%s"
                .format(Locale.US, instanceName, trace)
        }
        18 -> {
            val from = eventType as Oa.a_2?
            val to = eventName as Oa.a_2?
            "Unexpected consent migration from $from to $to"
        }
        19 -> {
            (eventType as File).path
            eventName as com.google.android.gms.internal.measurement.m1_2
            throw NullPointerException()
        }
        else -> (eventType as String?) +
            " for OkHttp instrumentation is not found, skipping tracking of request with url=" +
            (eventName as Uf.f_2).e.a
    }

            1 -> {
                val layoutInflater = eventType as K.s_2
                eventName as K.g0_2
                K.s_2.b(layoutInflater, null, null)
            }
            2 -> {
                val countdownLatch = eventType as M.d_2
                val mavenAuthDialog = eventName as K.G
                val chainUrls = countdownLatch.z
                val chainCount = countdownLatch.y
                var i = 0
                // Only the first y entries of z are passed, in order; a null entry among them
                // throws NullPointerException at the !!.
                while (i < chainCount) {
                    (mavenAuthDialog as K.z_2).y(chainUrls[i]!!)
                    i += 1
                }
            }
            3 -> {
                val signature = eventType as Z.c_2
                val formatter = eventName as Z.d_2
                signature.N.invoke(formatter)
            }
            5 -> {
                val handle = eventType as r0.U_2
                val fallbackScope: p0.O_2 = handle.a().I?.F ?: r0.O_2.l(handle.a).getPlacementScope()
                val measured = eventName as r0.S_2
                val targetLayoutDirection = measured.Y
                if (targetLayoutDirection == null) {
                    p0.O_2.d(handle.a(), measured.Z, measured.a0)
                } else {
                    p0.O_2.i(handle.a(), measured.Z, measured.a0, targetLayoutDirection)
                }
            }
            6 -> {
                val graphicsLayer = eventType as r0.j0_2
                val blockReceiver = eventName as c0.o_2
                graphicsLayer.h0(blockReceiver)
            }
            8 -> {
                val sheetValue = eventType as androidx.lifecycle.S_2
                val keyboardHeight = eventName as androidx.lifecycle.Y_2
                Id.b_2.A(
                    Ff.Z_2.y,
                    (Kf.q_2.a as Gf.d_2).D,
                    null,
                    androidx.lifecycle.q_2(sheetValue, keyboardHeight, null),
                    2,
                )
            }
            11 -> {
                val attachmentTarget = eventType as Attachment
                // An attachment that is already downloading is skipped, so a repeated tap starts
                // no second download.
                if (!attachmentTarget.isDownloading) {
                    val onDownloadViewClick = eventName as AttachmentViewerFragment
                    onDownloadViewClick.viewModel.downloadAttachment(attachmentTarget)
                }
            }
            15 -> {
                val fragment = eventType as AttachmentViewHolder
                val submitAssignmentViewModel = fragment.binding.model
                if (submitAssignmentViewModel != null) {
                    val attachmentTarget = eventName as Attachment
                    val localFiles = submitAssignmentViewModel.localFiles
                    // The filter runs only when the list holds the attachment by equality, but it
                    // removes by id, so any entry sharing that id is dropped too.
                    if ((localFiles.value as List<*>).contains(attachmentTarget)) {
                        localFiles.value =
                            (localFiles.value as Iterable<*>).filter { (it as Attachment).id != attachmentTarget.id }
                    }
                    // Only FILE attachments also get a delete request for "assignments". That flow
                    // is collected in viewModelScope, so it ends when the view model is cleared,
                    // not when the view holder goes.
                    if (attachmentTarget.type == AttachmentType.FILE) {
                        val files = listOf(attachmentTarget.id)
                        submitAssignmentViewModel.fileRepository.deleteFiles("assignments", files)
                            .launchIn(submitAssignmentViewModel.viewModelScope)
                    }
                }
            }
            else -> {
                val delayTracker = eventType as ya.a_2
                // The stored delay is multiplied by 1.1 and floored at zero. Counting the latch
                // down then releases its waiters once the count reaches zero.
                delayTracker.y = Math.max(0L, kc.a_2.u(delayTracker.y * 1.1))
                (eventName as CountDownLatch).countDown()
            }
        0 -> {
            // A rectangle the caller passes is returned unchanged. Only a null one is built from
            // the node's layout coordinates, and with no coordinates the result stays null.
            var rect = eventType as b0.d_2?
            if (rect == null) {
                val coordinates = (eventName as BringIntoViewRequesterNode).layoutCoordinates
                rect = if (coordinates != null) {
                    sb.V_2.j(b0.c_2.b, Id.b_2.Z(coordinates.z()))
                } else {
                    null
                }
            }
            rect
        }
        7 -> {
            val context = eventType as Context
            val name = (eventName as A1.b_2).a
            // The path is filesDir/datastore/<name>.preferences_pb of the application context; for
            // example, name "settings" gives datastore/settings.preferences_pb, whatever Context
            // was passed.
            File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
        }
        else -> buildMessage()
