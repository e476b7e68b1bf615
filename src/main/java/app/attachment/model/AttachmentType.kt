package app.attachment.model

/**
 * How an attachment is shown: as an image, a link, an audio clip, a document, a PDF or any other
 * file.
 */
enum class AttachmentType {
    IMAGE,
    LINK,
    AUDIO,
    DOC,
    PDF,
    FILE;

    companion object {
        /** Images, links and audio keep their own kind; every other file is shown as a [FILE]. */
        fun fileTypeToAttachmentType(fileType: FileType?): AttachmentType =
            when (fileType) {
                FileType.IMAGE -> IMAGE
                FileType.LINK -> LINK
                FileType.AUDIO -> AUDIO
                else -> FILE
            }

        /** The attachment kind of a file with [mimeType], as [fileTypeToAttachmentType] gives it. */
        fun findFileType(mimeType: String?): AttachmentType =
            fileTypeToAttachmentType(FileType.findFileType(mimeType?.lowercase()))

        /**
         * The kind of a form answer's file from its content type; documents and PDFs keep their
         * own kinds here, so a preview can be picked for them.
         */
        fun fromType(contentType: String?): AttachmentType =
            when (FileType.findFileType(contentType?.lowercase())) {
                FileType.IMAGE -> IMAGE
                FileType.LINK -> LINK
                FileType.AUDIO -> AUDIO
                FileType.DOC -> DOC
                FileType.PDF -> PDF
                else -> FILE
            }
    }
}
