package app.lists

/** The item a stored message is about (`association_id`, `title`, `association_type`). */
data class AssociationEntity(
    val id: String?,
    val text: String?,
    val type: String?
)
