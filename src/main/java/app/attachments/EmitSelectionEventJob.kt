/*
 * Sends a ShowSuccessMessage event carrying the given count through the model's event channel.
 */
package app.attachments

import com.branelor.attachments.AttachmentsDialogViewModel

class EmitSelectionEventJob(
    private val model: AttachmentsDialogViewModel,
    private val count: Int
) {
    suspend fun execute() {
        model.eventChannel.emit(ShowSuccessMessage(count))
    }
}
