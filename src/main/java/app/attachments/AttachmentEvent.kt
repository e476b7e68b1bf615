package app.attachments

/** What an upload in the attachments sheet ends with (ShowSuccessMessage, ShowErrorMessage), heard by AttachmentEventCollector. */
interface AttachmentEvent
