package app.ui2

import app.attachment.model.FileType

/**
 * How the document preview shows a file, by its MIME type or extension. The order counts: the
 * preview binding picks the page by ordinal (web pages and links load as they are, images, audio
 * and video get a page of their own, every other document goes through the online viewer).
 */
enum class PreviewType {
    WEB,
    PDF,
    DOC,
    SPREADSHEET,
    PRESENTATION,
    TEXT,
    IMAGE,
    AUDIO,
    VIDEO,
    FILE,
    LINK;

    companion object {
        private val SPREADSHEETS = setOf("xls", "xlsx", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        private val PRESENTATIONS = setOf("ppt", "pptx", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation")
        private val TEXTS = setOf("txt", "text/plain")
        private val WEB_PAGES = setOf("htm", "html", "text/html")

        /** The preview of a file whose MIME type or extension is [value] (in any case). */
        fun of(value: String?): PreviewType {
            val name = value?.lowercase()
            return when {
                name == null -> FILE
                name in WEB_PAGES -> WEB
                name in SPREADSHEETS -> SPREADSHEET
                name in PRESENTATIONS -> PRESENTATION
                name in TEXTS -> TEXT
                FileType.MEDIA.matchesAlias(name) -> VIDEO
                FileType.AUDIO.matchesAlias(name) -> AUDIO
                FileType.IMAGE.matchesAlias(name) -> IMAGE
                else -> when (FileType.findFileType(name)) {
                    FileType.PDF -> PDF
                    FileType.DOC -> DOC
                    FileType.IMAGE -> IMAGE
                    FileType.AUDIO -> AUDIO
                    FileType.MEDIA -> VIDEO
                    FileType.LINK -> LINK
                    else -> FILE
                }
            }
        }
    }
}
