/*
 * Holds observable state for an attachment view: the attachment data, an error message, and share
 * and download URLs, each as a separate MutableLiveData.
 */
package com.branelor.attachments;

import androidx.lifecycle.MutableLiveData;

import app.ui2.ViewModelEventBase;

public final class AttachmentViewViewModel extends ViewModelEventBase {
    public final MutableLiveData attachments;
    public final MutableLiveData attachmentsView;
    public final MutableLiveData errorMessage;
    public final MutableLiveData shareUrl;
    public final MutableLiveData downloadUrl;

    public AttachmentViewViewModel() {
        this.attachments = new MutableLiveData();
        // attachmentsView is the same MutableLiveData object as attachments, so observers of
        // either one see every value set on the other.
        this.attachmentsView = this.attachments;
        this.errorMessage = new MutableLiveData();
        this.downloadUrl = new MutableLiveData();
        this.shareUrl = new MutableLiveData();
    }
}
