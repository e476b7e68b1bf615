package app.attachment.model

/**
 * The kinds of file the app tells apart, each with the MIME types and extensions it stands for.
 * [UNDEFINED] is any other file; its one type is the generic binary type.
 */
enum class FileType(val supportedTypes: List<SupportedType>) {
    IMAGE(
        listOf(
            SupportedType("image/jpeg", "jpg"),
            SupportedType("image/jpeg", "jpeg"),
            SupportedType("image/png", "png"),
            SupportedType("image/gif", "gif"),
            SupportedType("image/heic", "heic"),
            SupportedType("image/webp", "webp"),
        )
    ),
    PDF(listOf(SupportedType("application/pdf", "pdf"))),
    DOC(
        listOf(
            SupportedType("application/msword", "doc"),
            SupportedType("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx"),
            SupportedType("application/vnd.ms-excel", "xls"),
            SupportedType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx"),
            SupportedType("application/vnd.ms-powerpoint", "ppt"),
            SupportedType("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx"),
            SupportedType("text/plain", "txt"),
        )
    ),
    AUDIO(
        listOf(
            SupportedType("audio/mpeg", "mp3"),
            SupportedType("audio/wav", "wav"),
            SupportedType("audio/mp4", "m4a"),
            SupportedType("audio/aac", "aac"),
        )
    ),
    MEDIA(
        listOf(
            SupportedType("video/mp4", "mp4"),
            SupportedType("video/quicktime", "mov"),
        )
    ),
    // Links stand in attachment lists under the MIME type "LINK" (compared in lower case).
    LINK(listOf(SupportedType("link", "url"))),
    // Documents mark a folder by the group "dir" in place of a MIME type.
    FOLDER(listOf(SupportedType("dir", ""))),
    UNDEFINED(listOf(SupportedType("application/octet-stream", "bin")));

    /** One MIME type and the file extension that goes with it. */
    data class SupportedType(val mime: String, val extension: String)

    val mimeTypes: List<String> get() = supportedTypes.map { it.mime }

    val extensions: List<String> get() = supportedTypes.map { it.extension }.filter { it.isNotEmpty() }

    /** [extension] is given without its dot and compared as written. */
    fun hasExtension(extension: String): Boolean = extension in extensions

    fun matchesType(mimeType: String?): Boolean = mimeType != null && mimeType in mimeTypes

    /**
     * True when [mimeType] is of the same family as one of this type's MIME types ("video/webm"
     * for [MEDIA], whose types are all "video/..."), or is one of its extensions in any case: the
     * documents lists give a file's extension where a MIME type stands ("mp4" for [MEDIA]).
     */
    fun matchesAlias(mimeType: String?): Boolean =
        mimeType != null && (hasExtension(mimeType.lowercase()) || mimeType.contains('/') &&
            mimeTypes.any { it.substringBefore('/') == mimeType.substringBefore('/') })

    /** True when [value] is this type's own name, in any case ("pdf" for [PDF]). */
    fun matchesName(value: String): Boolean = name.equals(value, ignoreCase = true)

    /** True when the file name [value] ends in one of this type's extensions, in any case. */
    fun matchesExtension(value: String): Boolean =
        value.substringAfterLast('.', "").lowercase().let { it.isNotEmpty() && hasExtension(it) }

    companion object {
        /** The type that lists [value] as a MIME type or else as an extension; null if none does. */
        fun findFileType(value: String?): FileType? =
            entries.firstOrNull { it.matchesType(value) } ?: entries.firstOrNull { value != null && it.hasExtension(value) }

        /**
         * Whether a file with [extension] can be attached: its type must be known and must be a
         * file, not a [LINK] or a [FOLDER].
         */
        fun isSupported(extension: String?): Boolean {
            val type = entries.firstOrNull { extension != null && it.hasExtension(extension.lowercase()) }
            return type != null && type != LINK && type != FOLDER && type != UNDEFINED
        }
    }
}
