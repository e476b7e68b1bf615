/*
 * Callback contract for closing the attachment view and for selecting, sharing or opening an
 * attachment identified by its id string.
 */
package app.callbacks;

public interface AttachmentActionListener {

    void onClose();

    void onAttachmentSelected(String attachmemnt_id);

    void onShare(String attachment_id);

    void onOpen(String attachmemnt_id);
}
