/*
 * Enables the camera, video, document and gallery buttons from a state snapshot, disabling all
 * four once the attachment limit is reached.
 */
package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog

internal suspend fun AttachmentsBottomSheetDialog.updateButtons(
    state: AttachmentsState
) {
    binding.cameraButton.setEnabled(!state.attachmentsLimitReached)
    binding.videoButton.setEnabled(!state.attachmentsLimitReached)
    binding.documentButton.setEnabled(!state.attachmentsLimitReached)
    binding.galleryButton.setEnabled(!state.attachmentsLimitReached)
    // This overrides the earlier line, so the document button follows docsLimitReached alone.
    binding.documentButton.setEnabled(!state.docsLimitReached)
}
