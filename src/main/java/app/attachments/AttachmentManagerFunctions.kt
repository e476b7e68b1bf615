package app.attachments

/** The attachment manager's functions that the modules receive; the modules only check that it is given. */
interface AttachmentManagerFunctions
