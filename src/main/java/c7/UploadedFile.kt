package c7

/** A file answer kept on the device until the form is sent: its folder, name and MIME type. */
data class UploadedFile(val directory: String, val fileName: String, val type: String)
