package app.documents.model

/**
 * One entry of a documents listing, a file or a folder. The section documents (media) fill the
 * file name, URLs, extension, size and item count; the class materials (files-api) fill name,
 * dates, mime type, owner, groups and the children count. Every field has a default so each
 * source sets only what it has.
 */
data class Document(
    val id: Long = 0L,
    val fileName: String = "",
    val privateUrl: String = "",
    val publicUrl: String = "",
    val fileExtension: String = "",
    val fileSize: String = "",
    val itemCount: Int = 0,
    val isFolder: Boolean = false,
    val name: String = "",
    val created: String = "",
    val lastEdited: String = "",
    val url: String = "",
    val downloadUrl: String = "",
    val mimeType: String = "",
    val owner: DocumentOwner = DocumentOwner(),
    val groups: String = "",
    val size: String = "",
    val childrenCount: Int = 0,
    val isDirectory: Boolean = false,
    /** Whether the signed-in user has read it (class materials and section documents). */
    val isRead: Boolean = false,
)

/** Who owns a class material. */
data class DocumentOwner(
    val arn: String = "",
    val avatar: String = "",
    val email: String = "",
    val name: String = "",
)

/** One step of the path from the root to a folder: its name and its path. */
data class DocumentPath(
    val name: String,
    val path: String,
)

/**
 * The contents of a folder: its id and name, the path to it, its dates, and its subfolders and
 * files. A search result fills only the lists.
 */
data class DocumentListing(
    val folders: List<Document> = emptyList(),
    val id: Long = 0L,
    val name: String = "",
    val path: List<DocumentPath> = emptyList(),
    val created: String = "",
    val updated: String = "",
    val files: List<Document> = emptyList(),
)
