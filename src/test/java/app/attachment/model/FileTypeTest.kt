/*
 * Plain JUnit tests with no Android runner that pin how FileType and AttachmentType classify a
 * file. They cover the lookup by MIME type or extension, the fallback of AttachmentUI to an
 * undefined file, which extensions can be attached, the mapping from file types to attachment
 * kinds, and the name, extension and MIME family matchers.
 */
package app.attachment.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How a file's MIME type or extension decides its type, whether it can be attached, and how it
 * is shown.
 */
class FileTypeTest {

    @Test
    fun findsTypeByMimeTypeOrExtension() {
        // The same lookup takes a MIME type or a bare extension: "mp3" gives AUDIO.
        assertEquals(FileType.PDF, FileType.findFileType("application/pdf"))
        assertEquals(FileType.IMAGE, FileType.findFileType("image/jpeg"))
        assertEquals(FileType.AUDIO, FileType.findFileType("mp3"))
        // An unknown MIME type and null both give null rather than a default type.
        assertNull(FileType.findFileType("application/zip"))
        assertNull(FileType.findFileType(null))
    }

    @Test
    fun attachmentUiOfUnknownOrEmptyMimeTypeIsUndefinedFile() {
        // Unlike findFileType, AttachmentUI does not give null for an unknown MIME type: it falls
        // back to UNDEFINED with the FILE category.
        val unknown = AttachmentUI("1", "a.zip", "u", "application/zip")
        assertEquals(FileType.UNDEFINED, unknown.type)
        assertEquals(AttachmentType.FILE, unknown.category)
        assertEquals(FileType.UNDEFINED, AttachmentUI("2", "b", "u", "").type)
        // The MIME type is matched in lower case
        assertEquals(AttachmentType.IMAGE, AttachmentUI("3", "c.png", "u", "IMAGE/PNG").category)
        // A link in a post's attachment list
        assertEquals(AttachmentType.LINK, AttachmentUI("4", "https://x", "https://x", "LINK").category)
    }

    @Test
    fun onlyKnownFileExtensionsCanBeAttached() {
        // The extension check ignores case: "DOCX" passes like "pdf".
        assertTrue(FileType.isSupported("pdf"))
        assertTrue(FileType.isSupported("DOCX"))
        // "url" is rejected even though a LINK type exists, and so are unknown extensions and
        // null.
        assertFalse(FileType.isSupported("url"))
        assertFalse(FileType.isSupported("bin"))
        assertFalse(FileType.isSupported("exe"))
        assertFalse(FileType.isSupported(null))
    }

    @Test
    fun imagesLinksAndAudioKeepTheirKindOtherFilesAreFiles() {
        assertEquals(AttachmentType.IMAGE, AttachmentType.fileTypeToAttachmentType(FileType.IMAGE))
        assertEquals(AttachmentType.LINK, AttachmentType.fileTypeToAttachmentType(FileType.LINK))
        assertEquals(AttachmentType.AUDIO, AttachmentType.fileTypeToAttachmentType(FileType.AUDIO))
        // Here PDF collapses into FILE, while fromType below keeps PDF and DOC apart.
        assertEquals(AttachmentType.FILE, AttachmentType.fileTypeToAttachmentType(FileType.PDF))
        // Form answers keep documents and PDFs apart for their previews
        assertEquals(AttachmentType.PDF, AttachmentType.fromType("application/pdf"))
        assertEquals(AttachmentType.DOC, AttachmentType.fromType("application/msword"))
        // A null MIME type gives FILE rather than null.
        assertEquals(AttachmentType.FILE, AttachmentType.fromType(null))
    }

    @Test
    fun fileNamesAndMimeFamiliesMatch() {
        // matchesExtension ignores case, but a bare "pdf" with nothing before it does not count as
        // an extension.
        assertTrue(FileType.PDF.matchesExtension("Report.PDF"))
        assertFalse(FileType.PDF.matchesExtension("pdf"))
        // matchesName compares the bare name, so plain "pdf" matches here.
        assertTrue(FileType.PDF.matchesName("pdf"))
        // The MEDIA family covers video MIME types but not audio ones.
        assertTrue(FileType.MEDIA.matchesAlias("video/webm"))
        assertFalse(FileType.MEDIA.matchesAlias("audio/mpeg"))
        // A documents list gives the extension where the MIME type stands
        assertTrue(FileType.MEDIA.matchesAlias("MP4"))
        assertFalse(FileType.MEDIA.matchesAlias("mp3"))
        // The FOLDER type matches the "dir" type value.
        assertTrue(FileType.FOLDER.matchesType("dir"))
    }
}
