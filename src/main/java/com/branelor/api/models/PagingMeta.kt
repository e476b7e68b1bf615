package com.branelor.api.models

/**
 * Paging of a list read from its "last" link: [page] is the last page's number, so it is also the
 * number of pages; [total] is the number of items.
 */
data class PagingMeta(val page: Int, val total: Int) {
    val totalPages: Int
        get() = page
}
