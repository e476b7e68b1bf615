package com.branelor.attachments;

import androidx.lifecycle.X_2;

import app.ui2.ViewModelEventBase;

/**
 * Exposes its LiveData-style holders as public final fields, each created once in the constructor.
 */
public final class AttachmentViewViewModel extends ViewModelEventBase {
    public final X_2 attachments;
    public final X_2 attachmentsView;
    public final X_2 errorMessage;
    public final X_2 shareUrl;
    public final X_2 downloadUrl;

    public AttachmentViewViewModel() {
        this.attachments = new X_2();
        // An alias, not a second holder: anything written to attachments is seen through
        // attachmentsView.
        this.attachmentsView = this.attachments;
        this.errorMessage = new X_2();
        this.downloadUrl = new X_2();
        this.shareUrl = new X_2();
    }
}
