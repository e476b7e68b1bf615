package app.breadcrumbs

/**
 * Tag is compared by equality in the diff callback, so it should implement equals meaningfully.
 */
data class BreadCrumb(
    val title: String?,
    val tag: Any?
)
