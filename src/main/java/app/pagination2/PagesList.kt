package app.pagination2

import pagemodel.PageItem

/** The custom pages of a section. */
data class PagesList(
    val pages: List<PageItem>,
)
