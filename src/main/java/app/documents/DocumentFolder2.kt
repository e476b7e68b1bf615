package app.documents

/**
 * A folder of a documents listing with the entries directly inside it.
 */
data class DocumentFolder2(
    val id: Long,
    val name: String,
    val folders: List<Document2>,
    val files: List<Document2>
)
