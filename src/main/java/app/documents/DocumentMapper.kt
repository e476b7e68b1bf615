/*
 * Converts document and inode DTOs from the materials API into the app's Document model, filling
 * missing fields with empty or default values so that even a null DTO still yields a Document.
 * Both converters build their links through the String extension, which can strip the query and,
 * for files not marked public, appends the signed-in user's token as a jwt parameter.
 */
package app.documents

import android.net.Uri
import auth.AuthRepository
import com.branelor.materials.documents.provider.repository.remote.api.models.DocumentDTO
import com.branelor.materials.documents.provider.repository.remote.api.models.InodeDTO
import app.documents.model.Document
import app.documents.model.DocumentOwner
import app.extensions.isNotFalse
import utils.toIntSafe
import utils.toLongSafe
import java.math.BigDecimal

class DocumentMapper(
    val authRepository: AuthRepository
) {

    /**
     * For example, a private link with the query a=1 and keepQuery false ends up carrying only the
     * jwt parameter; with keepQuery true, a=1 stays and jwt is appended after it.
     */
    fun String.buildDownloadUrl(isPublicFile: Boolean, keepQuery: Boolean): String {
        return Uri.parse(this)
            .buildUpon()
            .apply {
                if (!keepQuery) {
                    clearQuery()
                }
            }
            .apply {
                // An empty source stays empty instead of turning into a link that holds only the
                // token.
                if (!isPublicFile && this@buildDownloadUrl.isNotEmpty()) {
                    appendQueryParameter("jwt", authRepository.getUserToken())
                }
            }
            .build()
            .toString()
    }

    // ── DocumentDTO ─────────────────────────────────────────────────
    fun toDocument(dto: DocumentDTO?, isDirectoryDefault: Boolean? = null): Document {
        // url keeps the original query while downloadUrl drops it, and both get the token when the
        // file is not public. A mimeType that is null or empty falls back to mimeGroup, and
        // isDirectoryDefault, when given, overrides the check for a mimeGroup of dir.
        return Document(
            id = dto?.id.toLongSafe(),
            name = dto?.filename ?: "Unknown",
            created = dto?.createdAt ?: "",
            lastEdited = dto?.updatedAt ?: "",
            url = dto?.downloadUrl.orEmpty().buildDownloadUrl(
                isPublicFile = dto?.isFilePublic.isNotFalse(),
                keepQuery = true
            ),
            downloadUrl = dto?.downloadUrl.orEmpty().buildDownloadUrl(
                isPublicFile = dto?.isFilePublic.isNotFalse(),
                keepQuery = false
            ),
            mimeType = dto?.mimeType.orEmpty().let { type -> type.ifEmpty { null } } ?: dto?.mimeGroup ?: "",
            owner = DocumentOwner(
                arn = dto?.owner?.arn ?: "",
                avatar = dto?.owner?.avatar ?: "",
                email = dto?.owner?.email ?: "",
                name = dto?.owner?.name ?: ""
            ),
            groups = dto?.groupNames?.joinToString() ?: "",
            size = dto?.size ?: "",
            childrenCount = dto?.childrenCount.toIntSafe(),
            isDirectory = isDirectoryDefault ?: (dto?.mimeGroup == "dir"),
            isRead = dto?.isRead == true
        )
    }

    // ── InodeDTO ─────────────────────────────────────────────────────
    fun toInodeDocument(dto: InodeDTO?, isDirectory: Boolean): Document {
        return Document(
            id = dto?.id.toLongSafe(),
            name = dto?.filename ?: "Unknown",
            url = dto?.downloadUrl.orEmpty().buildDownloadUrl(
                isPublicFile = dto?.isFilePublic.isNotFalse(),
                keepQuery = true
            ),
            mimeType = dto?.metadata?.mimeType ?: "",
            owner = DocumentOwner(name = dto?.owner?.name ?: ""),
            groups = dto?.groups?.joinToString() ?: "",
            size = (dto?.metadata?.fileSize?.toDouble() ?: BigDecimal.ZERO.toDouble()).let { bytes ->
                when {
                    // For example, 2,621,440 bytes is 2.5 MB and prints as 2.5 MB. A size under
                    // 1024, such as 512, prints as 512.0 bytes because bytes is a Double, and a
                    // missing size gives 0.0 bytes.
                    bytes >= 1024.0 * 1024 * 1024 ->
                        "%.1f GB".format(bytes / (1024 * 1024 * 1024))
                    bytes >= 1024.0 * 1024 ->
                        "%.1f MB".format(bytes / (1024 * 1024))
                    bytes >= 1024.0 ->
                        "%.0f kB".format(bytes / 1024)
                    else ->
                        "$bytes bytes"
                }
            },
            childrenCount = dto?.childrenCount.toIntSafe(),
            isDirectory = isDirectory
        )
    }

}
