package items

/**
 * A list's content row as the shared item callback's type 11 compares it: the same row when its id
 * matches, unchanged when it is equal. Nothing in the tree lists one yet.
 */
data class ContentItem(val id: Long)
