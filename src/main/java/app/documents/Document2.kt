package app.documents

/**
 * A file or folder entry of a documents listing as the mapper reads it.
 */
data class Document2(
    val id: Long,
    val name: String,
    val fileName: String,
    val displayName: String,
    val path: String,
    val size: String?,
    val downloadUrl: String,
    val isFolder: Boolean
)
