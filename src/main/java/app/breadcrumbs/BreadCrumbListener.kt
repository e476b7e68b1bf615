package app.breadcrumbs

/**
 * Told which crumb of a BreadCrumbAdapter was tapped, by its position in the trail.
 */
fun interface BreadCrumbListener {
    fun onBreadcrumbClicked(position: Int)
}
