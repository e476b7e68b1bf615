// A line of MessagesThreadAttachmentsFragment that waits for its missing piece (ServiceWrapper, the
// DI code's class, is out of the build; the adapter it made is used nowhere): kept here verbatim,
// out of the build.
package com.branelor.chat.ui.attachments

import app.database.ServiceWrapper
    private val loadStateAdapter = ServiceWrapper(12)
