package app.chat.thread

/** The thread screen downloads the file at [url] to the device's Downloads (ThreadEventHandler). */
class DownloadAttachment(val url: String) : MessageSelection()
