/*
 * Copies a document's fields into the model its details screen shows, rebuilding the owner as the
 * screen's own Owner type.
 */
package mappers

import app.documents.model.Document
import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.Owner

/** Maps a class material to what its details screen shows. */
class DetailViewMapper {

    /**
     * No value is transformed; created becomes createdAt and isDirectory becomes isFolder.
     */
    fun map(document: Document): DocumentDetail = DocumentDetail(
        name = document.name,
        owner = Owner(
            name = document.owner.name,
            avatar = document.owner.avatar,
            email = document.owner.email,
        ),
        size = document.size,
        createdAt = document.created,
        groups = document.groups,
        mimeType = document.mimeType,
        isFolder = document.isDirectory,
    )
}
