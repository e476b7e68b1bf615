package app.breadcrumbs

/**
 * Tag is compared by equality in the diff callback, so it should implement equals meaningfully.
 */
data class BreadCrumb(
    val title: String?,
    val tag: Any?
) {
    /** A folder's crumb: its name, with its folder id as the tag. */
    constructor(name: String, id: Long) : this(title = name, tag = id)
}
